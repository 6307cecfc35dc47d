/*
 * Wires LoginPhonePwdActivity's views. It fills the title bar, the two text inputs and the three
 * text links, and sends clicks on the three links and the login button to target.onViewTouch. The
 * constructor keeps each clicked view in a private field so that unbind can remove the listeners
 * as well as null the activity's fields. unbind may run only once.
 */
package net.telvilin.zhanwang.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class LoginPhonePwdActivity$$ViewBinder<T extends LoginPhonePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginPhonePwdActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the views that get click listeners, kept so that unbind can detach
     * them.
     */
    private View view2131297299;

    private View view2131297297;

    private View view2131297355;

    private View view2131296347;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      View view;
      // findRequiredView returns a plain View because that view is needed both for the field and
      // for the listener; castView then converts it to the field's TextView type.
      view = finder.findRequiredView(source, R.id.tv_login_sms, "field 'tvLoginSMS' and method 'onViewTouch'");
      target.tvLoginSMS = finder.castView(view, R.id.tv_login_sms, "field 'tvLoginSMS'");
      view2131297299 = view;
      // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
      // a fast double tap does not run onViewTouch twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onViewTouch'");
      target.tvLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
      view2131297297 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      target.etLoginPhone = finder.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_phone_address, "field 'mTvPhoneAddress' and method 'onViewTouch'");
      target.mTvPhoneAddress = finder.castView(view, R.id.tv_phone_address, "field 'mTvPhoneAddress'");
      view2131297355 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      // The login button has no field in the activity, so only its view is looked up and given the
      // listener.
      view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewTouch'");
      view2131296347 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.tvLoginSMS = null;
      target.tvLoginForgetPassword = null;
      target.etLoginPhone = null;
      target.etPassword = null;
      target.mTvPhoneAddress = null;

      // Removing the listeners stops these views from keeping the activity reachable through the
      // anonymous listeners after unbind.
      view2131297299.setOnClickListener(null);
      view2131297299 = null;
      view2131297297.setOnClickListener(null);
      view2131297297 = null;
      view2131297355.setOnClickListener(null);
      view2131297355 = null;
      view2131296347.setOnClickListener(null);
      view2131296347 = null;

      this.target = null;
    }
  }
}
