/*
 * Connects LoginRegisterActivity to its login layout: it fills five view fields and sends clicks
 * on four views to the activity's single onViewTouch handler. bind passes the finder, target and
 * source to InnerUnbinder. Its constructor looks up each required view by id, casts it when a
 * field needs it, and attaches a debouncing click listener. The four clickable views stay in
 * private fields so that unbind can detach their listeners. Call unbind at most once: a second
 * call finds target null and throws.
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

public class LoginRegisterActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.login.LoginRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new InnerUnbinder is built for each bind call, so each returned Unbinder clears only the
    // bindings it made.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.login.LoginRegisterActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields exist so that unbind can reach the views whose listeners it must remove.
     */
    private View viewLoginNext;

    private View viewCode;

    private View viewLoginPhonePwd;

    private View viewLoginAgreement;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text is the description the finder uses when it reports that a required view
      // cannot be found or cast.
      target.mTvPhoneAddress = finder.findRequiredViewAsType(source, R.id.tv_phone_address, "field 'mTvPhoneAddress'", TextView.class);
      target.mEtLoginPhone = finder.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
      // This view both fills a field and gets a listener, so it is found once as a plain View and
      // then cast for the field.
      viewLoginPhonePwd = finder.findRequiredView(source, R.id.tv_login_phone_pwd, "field 'mTvLoginPhonePwd' and method 'onViewTouch'");
      target.mTvLoginPhonePwd = finder.castView(viewLoginPhonePwd, R.id.tv_login_phone_pwd, "field 'mTvLoginPhonePwd'");
      viewLoginPhonePwd.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewTouch(view);
        }
      });
      viewLoginNext = finder.findRequiredView(source, R.id.btn_login_next, "field 'mBtnLoginNext' and method 'onViewTouch'");
      target.mBtnLoginNext = finder.castView(viewLoginNext, R.id.btn_login_next, "field 'mBtnLoginNext'");
      viewLoginNext.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewTouch(view);
        }
      });
      viewLoginAgreement = finder.findRequiredView(source, R.id.tv_login_agreement, "field 'mTvLoginAgreement' and method 'onViewTouch'");
      target.mTvLoginAgreement = finder.castView(viewLoginAgreement, R.id.tv_login_agreement, "field 'mTvLoginAgreement'");
      viewLoginAgreement.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewTouch(view);
        }
      });
      // The ll_code view has no field on the activity, so viewCode is this binder's only reference
      // to it.
      viewCode = finder.findRequiredView(source, R.id.ll_code, "method 'onViewTouch'");
      viewCode.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewTouch(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard makes a repeated unbind fail loudly rather than clear fields that are already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvPhoneAddress = null;
      target.mEtLoginPhone = null;
      target.mTvLoginPhonePwd = null;
      target.mBtnLoginNext = null;
      target.mTvLoginAgreement = null;

      // Each listener captures target, so it is detached here; otherwise the views would keep the
      // activity reachable after unbinding.
      viewLoginPhonePwd.setOnClickListener(null);
      viewLoginPhonePwd = null;
      viewLoginNext.setOnClickListener(null);
      viewLoginNext = null;
      viewLoginAgreement.setOnClickListener(null);
      viewLoginAgreement = null;
      viewCode.setOnClickListener(null);
      viewCode = null;

      this.target = null;
    }
  }
}
