/*
 * Connects the activity's view fields to the views of its layout, and later clears them. bind
 * hands the finder, target and source to InnerUnbinder. Its constructor looks up each view by
 * resource id, casts it to the field's type and assigns it. The returned Unbinder holds the target
 * until unbind nulls every field and then its own reference, so it can be cleared only once.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.UIndicator;

public class MyPublishActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.MyPublishActivity> implements ViewBinder<T> {
  /**
   * The caller must keep the returned Unbinder to release these views later. It is the only object
   * here that holds the target reference.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.MyPublishActivity> implements Unbinder {
    protected T target;

    /**
     * Views are looked up in field order with findRequiredViewAsType. The quoted field name goes
     * into the exception Butter Knife throws when a view is missing or has the wrong type. A
     * failure stops binding there, so fields after it keep their old values.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.ivExhibitionLogo = finder.findRequiredViewAsType(source, R.id.iv_exhibition_logo, "field 'ivExhibitionLogo'", ImageView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCompanyNum = finder.findRequiredViewAsType(source, R.id.tv_company_num, "field 'tvCompanyNum'", TextView.class);
      target.tvExhibitorNature = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_nature, "field 'tvExhibitorNature'", TextView.class);
      target.tvCollection = finder.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
      target.ultraViewpager = finder.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
      target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", UIndicator.class);
      target.fl = finder.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
      target.rvProductHot = finder.findRequiredViewAsType(source, R.id.rv_product_hot, "field 'rvProductHot'", RecyclerView.class);
      target.rvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
      target.rvContacts = finder.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.tvExhibitorProduct = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_product, "field 'tvExhibitorProduct'", TextView.class);
      target.tvExhibitorDetails = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_details, "field 'tvExhibitorDetails'", TextView.class);
      target.tvExhibitorManuals = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_manuals, "field 'tvExhibitorManuals'", TextView.class);
      target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
      target.ivTip = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once, so a second call fails fast instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here, so the activity no longer refers to
      // views from a layout that may be destroyed.
      target.ctb = null;
      target.ivExhibitionLogo = null;
      target.tvCompanyName = null;
      target.tvCompanyNum = null;
      target.tvExhibitorNature = null;
      target.tvCollection = null;
      target.rl = null;
      target.ultraViewpager = null;
      target.indicator = null;
      target.fl = null;
      target.rvProductHot = null;
      target.rvProduct = null;
      target.rvContacts = null;
      target.refreshLayout = null;
      target.tvExhibitorProduct = null;
      target.tvExhibitorDetails = null;
      target.tvExhibitorManuals = null;
      target.tvCard = null;
      target.ivTip = null;

      // The reference is dropped last, both to mark the bindings as cleared for the check above
      // and to let the activity be collected.
      this.target = null;
    }
  }
}
