/*
 * Binds RegistrationActivity's view fields by id and routes clicks on tv_code and btn_go to its
 * onViewClicked(View); unbind undoes both. bind creates an InnerUnbinder whose constructor does
 * every lookup, and the returned Unbinder is the only handle for clearing them. The target's
 * fields must not be private, or the direct assignments here would not compile.
 */
package net.telvilin.zhanwang.activities.home;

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

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegistrationActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are held here so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View tvCodeView;

    private View btnGoView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is absent from the layout, and the description
      // string names the field in that error.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etCompanyPhone = finder.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
      target.etCompanyEmail = finder.findRequiredViewAsType(source, R.id.et_company_email, "field 'etCompanyEmail'", EditText.class);
      target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
      target.etPost = finder.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      // tv_code is fetched once as a View, then cast for the field and reused for the listener, so
      // both refer to the same view.
      view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
      target.tvCode = (TextView) finder.castView(view, R.id.tv_code, "field 'tvCode'");
      tvCodeView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
      // fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.etId = finder.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
      target.btnGo = (Button) finder.castView(view, R.id.btn_go, "field 'btnGo'");
      btnGoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.etName = null;
      target.etCompanyPhone = null;
      target.etCompanyEmail = null;
      target.etCompanyName = null;
      target.etPost = null;
      target.etCode = null;
      target.tvCode = null;
      target.etId = null;
      target.btnGo = null;

      // Clearing the listeners stops the views from holding references to the target.
      tvCodeView.setOnClickListener(null);
      tvCodeView = null;
      btnGoView.setOnClickListener(null);
      btnGoView = null;

      this.target = null;
    }
  }
}
