/*
 * Binds InvoiceActivity's title bar, two invoice-type checkboxes and five text fields, and routes
 * clicks on both checkboxes to its onViewTouch method. The constructor looks up each required
 * view, casts it and stores it in the target's field. For the two checkboxes it also keeps the
 * view in this unbinder so the click listener can be removed later. unbind nulls every field,
 * detaches both listeners and forgets the target.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvoiceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this checkbox's click listener.
     */
    private View view2131296371;

    private View view2131296373;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
      // findRequiredView throws if the id is missing, and castView throws if the view is not a
      // CheckBox. In each case the error names the field or method from the description string.
      view = finder.findRequiredView(source, R.id.cb_enterprise, "field 'mCbEnterprise' and method 'onViewTouch'");
      target.mCbEnterprise = (CheckBox) finder.castView(view, R.id.cb_enterprise, "field 'mCbEnterprise'");
      view2131296371 = view;
      // DebouncingOnClickListener drops a click that comes right after another, so a quick double
      // tap reaches onViewTouch once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      view = finder.findRequiredView(source, R.id.cb_personal, "field 'mCbPersonal' and method 'onViewTouch'");
      target.mCbPersonal = (CheckBox) finder.castView(view, R.id.cb_personal, "field 'mCbPersonal'");
      view2131296373 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      target.mEtInvoicePayable = finder.findRequiredViewAsType(source, R.id.et_invoice_payable, "field 'mEtInvoicePayable'", EditText.class);
      target.mEtInvoiceContent = finder.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'mEtInvoiceContent'", EditText.class);
      target.mEtInvoicePrice = finder.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'mEtInvoicePrice'", EditText.class);
      target.mEtEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
      target.mEtBuyerInformation = finder.findRequiredViewAsType(source, R.id.et_buyer_information, "field 'mEtBuyerInformation'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws here, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCtb = null;
      target.mCbEnterprise = null;
      target.mCbPersonal = null;
      target.mEtInvoicePayable = null;
      target.mEtInvoiceContent = null;
      target.mEtInvoicePrice = null;
      target.mEtEmail = null;
      target.mEtBuyerInformation = null;

      // Detaching the listeners stops the checkboxes from holding on to the target after
      // unbinding.
      view2131296371.setOnClickListener(null);
      view2131296371 = null;
      view2131296373.setOnClickListener(null);
      view2131296373 = null;

      this.target = null;
    }
  }
}
