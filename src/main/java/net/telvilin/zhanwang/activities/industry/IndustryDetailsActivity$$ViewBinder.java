/*
 * Looks up each annotated view field of an IndustryDetailsActivity by its resource id and assigns
 * it, then lets the caller undo those assignments later. ViewBinder.bind does all the lookups at
 * once by constructing an InnerUnbinder, which keeps only the target activity. Calling unbind
 * nulls every field that was set and drops the target, so the bind/unbind pair has to be called in
 * that order, and unbind only once.
 */
package net.telvilin.zhanwang.activities.industry;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.AutoScrollViewPager;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.ExpandableTextView;

public class IndustryDetailsActivity$$ViewBinder<T extends IndustryDetailsActivity> implements ViewBinder<T> {
  /**
   * Returns a fresh InnerUnbinder whose constructor performs every lookup; the finder and source
   * are used only during that construction and are not stored.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target marks an unbinder that has
   * already been used.
   */
  protected static class InnerUnbinder<T extends IndustryDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call resolves the id in source and casts it to the given class;
     * in ButterKnife a missing view or a wrong type throws here, and the quoted field name appears
     * in that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The assignments write straight into the activity's package-visible fields, which is why
      // the binder lives in the same package as the activity.
      target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mCvp = finder.findRequiredViewAsType(source, R.id.cvp, "field 'mCvp'", AutoScrollViewPager.class);
      target.mTvInstructions = finder.findRequiredViewAsType(source, R.id.tv_instructions, "field 'mTvInstructions'", ExpandableTextView.class);
      target.mTvXuqiu = finder.findRequiredViewAsType(source, R.id.tv_xuqiu, "field 'mTvXuqiu'", TextView.class);
      target.mTvProducts = finder.findRequiredViewAsType(source, R.id.tv_products, "field 'mTvProducts'", ExpandableTextView.class);
      target.mTvReading = finder.findRequiredViewAsType(source, R.id.tv_reading, "field 'mTvReading'", TextView.class);
      target.mRvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
      target.mRvDynamic = finder.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRvDynamic'", RecyclerView.class);
      target.mRvContact = finder.findRequiredViewAsType(source, R.id.rv_contact, "field 'mRvContact'", RecyclerView.class);
      target.mRvIndustry = finder.findRequiredViewAsType(source, R.id.rv_industry, "field 'mRvIndustry'", RecyclerView.class);
      target.mllParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'mllParent'", LinearLayout.class);
      target.mTvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
      target.mTvDowning = finder.findRequiredViewAsType(source, R.id.tv_downing, "field 'mTvDowning'", TextView.class);
      target.ivTip = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
      target.tvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
      target.tvProduct = finder.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
      // tvDynamic is looked up as a LinearLayout despite its prefix, matching the declared type of
      // the activity field; changing one without the other breaks the cast.
      target.tvDynamic = finder.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", LinearLayout.class);
      target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
      target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
      target.ivExhibitionLogo = finder.findRequiredViewAsType(source, R.id.iv_exhibition_logo, "field 'ivExhibitionLogo'", ImageView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvExhibitorVip = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_vip, "field 'tvExhibitorVip'", TextView.class);
      target.tvCollection = finder.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
      target.tvExhibitorTelephone = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_telephone, "field 'tvExhibitorTelephone'", TextView.class);
      target.tvExhibitorEmail = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_email, "field 'tvExhibitorEmail'", TextView.class);
      // This field is bound from the id tv_tv_exhibitor_web, so a layout change must keep that
      // exact id name.
      target.tvExhibitorWeb = finder.findRequiredViewAsType(source, R.id.tv_tv_exhibitor_web, "field 'tvExhibitorWeb'", TextView.class);
      target.tvExhibitorAddress = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_address, "field 'tvExhibitorAddress'", TextView.class);
    }

    /**
     * Releases the activity's view references so they no longer hold onto the view tree after the
     * screen goes away.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance hits this check, because the first call set target to
      // null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCtb = null;
      target.mRefreshLayout = null;
      target.mCvp = null;
      target.mTvInstructions = null;
      target.mTvXuqiu = null;
      target.mTvProducts = null;
      target.mTvReading = null;
      target.mRvProduct = null;
      target.mRvDynamic = null;
      target.mRvContact = null;
      target.mRvIndustry = null;
      target.mllParent = null;
      target.mTvMore = null;
      target.mTvDowning = null;
      target.ivTip = null;
      target.tvIndustry = null;
      target.tvProduct = null;
      target.tvDynamic = null;
      target.tvContact = null;
      target.ivNo = null;
      target.ivExhibitionLogo = null;
      target.tvCompanyName = null;
      target.tvExhibitorVip = null;
      target.tvCollection = null;
      target.tvExhibitorTelephone = null;
      target.tvExhibitorEmail = null;
      target.tvExhibitorWeb = null;
      target.tvExhibitorAddress = null;

      // Clearing the stored target last means a failure partway through the field clearing leaves
      // the unbinder usable for another attempt.
      this.target = null;
    }
  }
}
