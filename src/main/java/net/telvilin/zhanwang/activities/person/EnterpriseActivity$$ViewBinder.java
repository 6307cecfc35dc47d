/*
 * Connects each view field of an EnterpriseActivity to its view in the layout, and sends clicks on
 * five of those views to the activity's onViewClicked. bind creates an InnerUnbinder, and its
 * constructor does every lookup in one pass. Each clickable view is also kept in a private field
 * so that unbind can detach its listener later. unbind clears the target's fields, then the
 * listeners, then the target reference itself, so a second call on the same unbinder throws
 * IllegalStateException.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

/**
 * Generic over T so that any EnterpriseActivity subtype can be bound through the same field
 * assignments.
 */
public class EnterpriseActivity$$ViewBinder<T extends EnterpriseActivity> implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // All lookups happen inside the InnerUnbinder constructor, so bind returns only after
        // every required view has been found and assigned.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target and the clickable views from bind until unbind.
     */
    protected static class InnerUnbinder<T extends EnterpriseActivity> implements Unbinder
    {
        /**
         * Set to null at the end of unbind; unbind checks it to reject a repeated call.
         */
        protected T target;

        /**
         * The clickable views are kept here as well as in the target's fields, because unbind
         * nulls the target's fields first and still needs these references to detach the
         * listeners.
         */
        private View viewAddLogo;

        private View viewAddLicense;

        private View viewCompanyCountry;

        private View viewSelectIndustry;

        private View viewSetting;

        protected InnerUnbinder(T target, Finder finder, Object source)
        {
            this.target = target;

            // findRequiredViewAsType fails with the given description if the id is missing or the
            // view has the wrong type, so a layout lacking any of these ids stops binding at that
            // point.
            target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
            // Clickable views are first found as a plain View so that one instance receives both
            // the typed field and the listener; the description names both the field and the
            // handler method.
            View view = finder.findRequiredView(source, R.id.iv_add_logo, "field 'ivAddLogo' and method 'onViewClicked'");
            target.ivAddLogo = finder.castView(view, R.id.iv_add_logo, "field 'ivAddLogo'");
            this.viewAddLogo = view;
            // DebouncingOnClickListener ignores further clicks until it re-enables itself on the
            // main thread, so a burst of taps reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    // All five clickable views call the same handler, and the activity tells them
                    // apart by view id.
                    target.onViewClicked(view);
                }
            });
            View view1 = finder.findRequiredView(source, R.id.iv_add_license, "field 'ivAddLicense' and method 'onViewClicked'");
            target.ivAddLicense = finder.castView(view1, R.id.iv_add_license, "field 'ivAddLicense'");
            this.viewAddLicense = view1;
            view1.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onViewClicked(view);
                }
            });
            target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
            target.etCompanyMail = finder.findRequiredViewAsType(source, R.id.et_company_mail, "field 'etCompanyMail'", EditText.class);
            target.etCompanyNet = finder.findRequiredViewAsType(source, R.id.et_company_net, "field 'etCompanyNet'", EditText.class);
            target.etCompanyTelephone = finder.findRequiredViewAsType(source, R.id.et_company_telephone, "field 'etCompanyTelephone'", EditText.class);
            View view2 = finder.findRequiredView(source, R.id.tv_company_country, "field 'tvCompanyCountry' and method 'onViewClicked'");
            target.tvCompanyCountry = finder.castView(view2, R.id.tv_company_country, "field 'tvCompanyCountry'");
            this.viewCompanyCountry = view2;
            view2.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onViewClicked(view);
                }
            });
            target.etCompanyAddress = finder.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
            target.etCompanyProduct = finder.findRequiredViewAsType(source, R.id.et_company_product, "field 'etCompanyProduct'", EditText.class);
            target.etCompanyRequirement = finder.findRequiredViewAsType(source, R.id.et_company_requirement, "field 'etCompanyRequirement'", EditText.class);
            target.etCompanyProfile = finder.findRequiredViewAsType(source, R.id.et_company_profile, "field 'etCompanyProfile'", EditText.class);
            target.etServiceType = finder.findRequiredViewAsType(source, R.id.et_service_type, "field 'etServiceType'", EditText.class);
            target.rvIndustry = finder.findRequiredViewAsType(source, R.id.rv_industry, "field 'rvIndustry'", RecyclerView.class);
            target.rvCover = finder.findRequiredViewAsType(source, R.id.rv_cover, "field 'rvCover'", RecyclerView.class);
            // The field is named rcServiceType but is bound to id rv_service_type; the description
            // string follows the field name.
            target.rcServiceType = finder.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rcServiceType'", RecyclerView.class);
            View view3 = finder.findRequiredView(source, R.id.btn_select_industry, "field 'btnSelectIndustry' and method 'onViewClicked'");
            target.btnSelectIndustry = finder.castView(view3, R.id.btn_select_industry, "field 'btnSelectIndustry'");
            this.viewSelectIndustry = view3;
            view3.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onViewClicked(view);
                }
            });
            target.llService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
            target.llProduct = finder.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
            View view4 = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
            target.tvSetting = finder.castView(view4, R.id.tv_setting, "field 'tvSetting'");
            this.viewSetting = view4;
            view4.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onViewClicked(view);
                }
            });
            target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
        }

        @Override
        public void unbind()
        {
            // A local copy is used so the null check and the clearing below act on the same
            // reference.
            T target = this.target;
            if (target == null)
            {
                // Reached when unbind runs a second time, because the first call set target to
                // null.
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Clearing the fields keeps the activity from holding views after unbind.
            target.ctb = null;
            target.ivAddLogo = null;
            target.ivAddLicense = null;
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
            target.rvIndustry = null;
            target.rvCover = null;
            target.rcServiceType = null;
            target.btnSelectIndustry = null;
            target.llService = null;
            target.llProduct = null;
            target.tvSetting = null;
            target.etSearch = null;

            // Detaching the listeners drops the anonymous listeners that capture target, so the
            // views no longer call back into the activity.
            viewAddLogo.setOnClickListener(null);
            viewAddLogo = null;
            viewAddLicense.setOnClickListener(null);
            viewAddLicense = null;
            viewCompanyCountry.setOnClickListener(null);
            viewCompanyCountry = null;
            viewSelectIndustry.setOnClickListener(null);
            viewSelectIndustry = null;
            viewSetting.setOnClickListener(null);
            viewSetting = null;

            // Done last because this null is the marker that the check at the top relies on.
            this.target = null;
        }
    }
}
