/*
 * Connects SmsActivity to its layout. The constructor fills the countdown text, next button, title
 * bar and code input fields, and routes next button clicks through a debouncing listener to
 * onViewTouch. unbind nulls the four fields and detaches that listener. A second unbind throws
 * because target is already null.
 */
package net.telvilin.zhanwang.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class SmsActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.login.SmsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.login.SmsActivity> implements Unbinder {
    protected T target;

    private View viewLoginSmsNext;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
      // The next button both fills mBtnLoginSmsNext and gets a listener, so it is found once as a
      // View and then cast for the field.
      viewLoginSmsNext = finder.findRequiredView(source, R.id.btn_login_sms_next, "field 'mBtnLoginSmsNext' and method 'onViewTouch'");
      target.mBtnLoginSmsNext = finder.castView(viewLoginSmsNext, R.id.btn_login_sms_next, "field 'mBtnLoginSmsNext'");
      viewLoginSmsNext.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewTouch(view);
        }
      });
      // The title bar and code input are looked up after the button. Each still has to exist, or
      // the finder reports the quoted field.
      target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
      target.mEtVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCountDown = null;
      target.mBtnLoginSmsNext = null;
      target.mCtb = null;
      target.mEtVerify = null;

      // The listener captures target, so it is removed before the view reference is dropped.
      viewLoginSmsNext.setOnClickListener(null);
      viewLoginSmsNext = null;

      this.target = null;
    }
  }
}
