/*
 * Finds each bound view of a CompanyEditerActivity inside a source and stores it in the activity's
 * matching field. It also wires three of those views, the logo image, the country text and the
 * setting text, to the activity's onViewClicked. bind only creates an InnerUnbinder, and that
 * constructor does every lookup and listener setup. The unbinder keeps the target and the three
 * clickable views so that unbind can null every field and detach those listeners. unbind works
 * once: it clears target, so a second call fails its null check.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

// Generated code from Butter Knife. Do not modify!
public class CompanyEditerActivity$$ViewBinder<T extends CompanyEditerActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle to these bindings, so a caller must keep it in order
   * to release them later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompanyEditerActivity> implements Unbinder {
    /**
     * Non-null only while the bindings are live. unbind nulls it and tests it to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Keeps the logo view found in the constructor so that unbind can remove its click listener.
     */
    private View view2131296604;

    /**
     * Keeps the setting view so that unbind can remove its click listener.
     */
    private View view2131297399;

    /**
     * Keeps the country view so that unbind can remove its click listener.
     */
    private View view2131297159;

    /**
     * Each clickable view is found with findRequiredView, cast to the field's type and stored for
     * unbind, then given a listener. Plain fields use findRequiredViewAsType in one step. target
     * is final so that the anonymous listeners can capture it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      view = finder.findRequiredView(source, R.id.iv_add_logo, "field 'ivAddLogo' and method 'onViewClicked'");
      target.ivAddLogo = finder.castView(view, R.id.iv_add_logo, "field 'ivAddLogo'");
      view2131296604 = view;
      // The debouncing listener filters rapid repeat taps before they reach onViewClicked, which
      // is the method all three clickable views share.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The name field is bound as a TextView, which matches the activity's declared field type.
      target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", TextView.class);
      target.etCompanyMail = finder.findRequiredViewAsType(source, R.id.et_company_mail, "field 'etCompanyMail'", EditText.class);
      target.etCompanyNet = finder.findRequiredViewAsType(source, R.id.et_company_net, "field 'etCompanyNet'", EditText.class);
      target.etCompanyTelephone = finder.findRequiredViewAsType(source, R.id.et_company_telephone, "field 'etCompanyTelephone'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_company_country, "field 'tvCompanyCountry' and method 'onViewClicked'");
      target.tvCompanyCountry = finder.castView(view, R.id.tv_company_country, "field 'tvCompanyCountry'");
      view2131297159 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCompanyAddress = finder.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
      target.etCompanyProduct = finder.findRequiredViewAsType(source, R.id.et_company_product, "field 'etCompanyProduct'", EditText.class);
      target.etCompanyRequirement = finder.findRequiredViewAsType(source, R.id.et_company_requirement, "field 'etCompanyRequirement'", EditText.class);
      target.etCompanyProfile = finder.findRequiredViewAsType(source, R.id.et_company_profile, "field 'etCompanyProfile'", EditText.class);
      target.etServiceType = finder.findRequiredViewAsType(source, R.id.et_service_type, "field 'etServiceType'", EditText.class);
      target.llRequirement = finder.findRequiredViewAsType(source, R.id.ll_requirement, "field 'llRequirement'", LinearLayout.class);
      target.rvCover = finder.findRequiredViewAsType(source, R.id.rv_cover, "field 'rvCover'", RecyclerView.class);
      // The field rcServiceType is filled from the view with id rv_service_type, so the field name
      // and the id differ.
      target.rcServiceType = finder.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rcServiceType'", RecyclerView.class);
      target.llService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
      target.llProduct = finder.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
      target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
      view2131297399 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this throw, because the first call set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.ivAddLogo = null;
      target.etCompanyName = null;
      target.etCompanyMail = null;
      target.etCompanyNet = null;
      target.etCompanyTelephone = null;
      target.tvCompanyCountry = null;
      target.etCompanyAddress = null;
      target.etCompanyProduct = null;
      target.etCompanyRequirement = null;
      target.etCompanyProfile = null;
      target.etServiceType = null;
      target.llRequirement = null;
      target.rvCover = null;
      target.rcServiceType = null;
      target.llService = null;
      target.llProduct = null;
      target.tvSetting = null;
      target.tvStatus = null;

      // Removing the listeners drops the anonymous objects that captured the activity, so the
      // views no longer refer to it.
      view2131296604.setOnClickListener(null);
      view2131296604 = null;
      view2131297399.setOnClickListener(null);
      view2131297399 = null;
      view2131297159.setOnClickListener(null);
      view2131297159 = null;

      // Cleared last, after every field and listener is released, so the null check above only
      // trips once all cleanup has run.
      this.target = null;
    }
  }
}
