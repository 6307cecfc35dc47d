/*
 * Binds DeliveryMessageActivity's title bar and four text fields to their layout views, and sends
 * go-button clicks, together with the clicked view, to onViewTouch. All lookups happen in the
 * InnerUnbinder constructor, and unbind clears the fields and the click listener once.
 */
package net.telvilin.zhanwang.activities.cata;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class DeliveryMessageActivity$$ViewBinder<T extends DeliveryMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DeliveryMessageActivity> implements Unbinder {
    protected T target;

    /**
     * The button has no field on the activity, so this reference is what lets unbind remove its
     * listener.
     */
    private View view2131296345;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at bind time if the id is not in the inflated layout, rather
      // than leaving a null field.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
      target.etInfo = finder.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
      view2131296345 = finder.findRequiredView(source, R.id.btn_go, "method 'onViewTouch'");
      ((View) view2131296345).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewTouch(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.etRemark = null;
      target.etPhone = null;
      target.etCompanyName = null;
      target.etInfo = null;

      ((View) view2131296345).setOnClickListener(null);
      view2131296345 = null;

      this.target = null;
    }
  }
}
