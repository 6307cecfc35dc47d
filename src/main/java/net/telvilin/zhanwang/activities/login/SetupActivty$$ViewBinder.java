/*
 * Connects SetupActivty to its layout. The constructor fills the title bar and password fields,
 * then attaches a debouncing listener to the next button that calls onViewTouch. The button has no
 * field on the activity, so its view is kept here so that unbind can detach the listener. unbind
 * clears the fields and throws if it is called a second time.
 */
package net.telvilin.zhanwang.activities.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class SetupActivty$$ViewBinder<T extends net.telvilin.zhanwang.activities.login.SetupActivty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.login.SetupActivty> implements Unbinder {
    protected T target;

    private View viewLoginPwdNext;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text is the description the finder uses if this required view is missing or of
      // the wrong type.
      target.customTitleBar = finder.findRequiredViewAsType(source, R.id.ctb, "field 'customTitleBar'", CustomTitleBar.class);
      target.mEtPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
      viewLoginPwdNext = finder.findRequiredView(source, R.id.btn_login_pwd_next, "method 'onViewTouch'");
      viewLoginPwdNext.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewTouch(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.customTitleBar = null;
      target.mEtPassword = null;

      // The listener captures target, so it is detached here to stop the button keeping the
      // activity reachable.
      viewLoginPwdNext.setOnClickListener(null);
      viewLoginPwdNext = null;

      this.target = null;
    }
  }
}
