/*
 * Binds the views of a CompanyInfoActivity to its fields and clears them again. bind returns an
 * InnerUnbinder. Its constructor looks up each view by resource id in source through the Finder
 * and assigns it to the matching field on the target. unbind nulls the same fields and then drops
 * the target. The two lists of fields must stay in step: a field assigned in the constructor but
 * left out of unbind keeps its view referenced after unbinding.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

/**
 * Generic over CompanyInfoActivity and its subclasses, so one binder serves them all. It holds no
 * state itself; everything lives in the returned unbinder.
 */
public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens in the constructor, so every view is set on the target before bind
        // returns.
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Holds the target between binding and unbinding; a null target marks an unbinder that has
     * already run.
     */
    protected static class InnerUnbinder<T extends CompanyInfoActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails instead of returning null when the id is absent from
            // source or the view is not of the requested class. The quoted field name only labels
            // that failure's message. Every lookup below follows the same rule.
            target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.ivLogo = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
            target.tvStatus = (TextView) finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
            target.ctb = (CustomTitleBar) finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
            target.tvCompanyName = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
            target.tvCompanyPhone = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
            target.tvCompanyEmail = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_email, "field 'tvCompanyEmail'", TextView.class);
            target.tvCompanyWeb = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_web, "field 'tvCompanyWeb'", TextView.class);
            target.tvCompanyAddress = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
            target.banner = (Banner) finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
            target.tvCompanyProfile = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_profile, "field 'tvCompanyProfile'", TextView.class);
            target.tvCompanyProduct = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_product, "field 'tvCompanyProduct'", TextView.class);
            target.tvCompanyRequirement = (TextView) finder.findRequiredViewAsType(source, R.id.tv_company_requirement, "field 'tvCompanyRequirement'", TextView.class);
            target.llExhibitor = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_exhibitor, "field 'llExhibitor'", LinearLayout.class);
            target.tvTitle = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvAdd = (TextView) finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
            target.rv = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
            target.tvCard = (TextView) finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
            target.rvCard = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
            target.tvAddCard = (TextView) finder.findRequiredViewAsType(source, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
            // The field name and the id differ here; the lookup goes by id alone, so the field
            // name plays no part in finding the view.
            target.rcServiceType = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rcServiceType'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of passing silently, because the first call cleared
            // the target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRefreshLayout = null;
            target.ivLogo = null;
            target.tvStatus = null;
            target.ctb = null;
            target.tvCompanyName = null;
            target.tvCompanyPhone = null;
            target.tvCompanyEmail = null;
            target.tvCompanyWeb = null;
            target.tvCompanyAddress = null;
            target.banner = null;
            target.tvCompanyProfile = null;
            target.tvCompanyProduct = null;
            target.tvCompanyRequirement = null;
            target.llExhibitor = null;
            target.tvTitle = null;
            target.tvAdd = null;
            target.rv = null;
            target.tvCard = null;
            target.rvCard = null;
            target.tvAddCard = null;
            target.rcServiceType = null;

            // Clearing the target last makes the check above fire on any later call.
            this.target = null;
        }
    }
}
