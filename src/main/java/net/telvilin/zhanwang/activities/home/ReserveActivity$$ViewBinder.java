/*
 * Binds ReserveActivity's title bar and form fields by id and connects btn_go to its no-argument
 * onViewClicked; unbind clears the fields and the listener. The button has no field on the target,
 * so its view is referenced only from here.
 */
package net.telvilin.zhanwang.activities.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ReserveActivity$$ViewBinder<T extends ReserveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReserveActivity> implements Unbinder {
    protected T target;

    private View btnGoView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etCompanyPhone = finder.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
      target.etCompanyEmail = finder.findRequiredViewAsType(source, R.id.et_company_email, "field 'etCompanyEmail'", EditText.class);
      target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
      target.etSize = finder.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", EditText.class);
      target.etCompanyProfile = finder.findRequiredViewAsType(source, R.id.et_company_profile, "field 'etCompanyProfile'", EditText.class);
      // btn_go is looked up only for its click handler, so the description names the method rather
      // than a field.
      view = finder.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
      btnGoView = view;
      // Debounced: taps that arrive before the main thread re-enables the listener are dropped, so
      // a double tap sends one reservation request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.etName = null;
      target.etCompanyPhone = null;
      target.etCompanyEmail = null;
      target.etCompanyName = null;
      target.etSize = null;
      target.etCompanyProfile = null;

      // btnGoView is the only reference to the button here, so the listener must be removed
      // through it.
      btnGoView.setOnClickListener(null);
      btnGoView = null;

      this.target = null;
    }
  }
}
