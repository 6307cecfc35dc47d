/*
 * Binds the exhibitor detail screen's views and click handlers onto an ExhibitionDetailsActivity,
 * and later releases them. bind hands the finder, activity and source to a new InnerUnbinder. Its
 * constructor looks up each required view by id and assigns it to the matching activity field. On
 * four of those views it also installs a debouncing listener that forwards to the activity's
 * onViewClicked. The unbinder keeps the activity and those four views so that unbind can null the
 * fields and detach the listeners, once per binding.
 */
package net.telvilin.zhanwang.activities.cata;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ExhibitionDetailsActivity$$ViewBinder<T extends ExhibitionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder owns this binding, so a caller that needs to release the views must
    // keep it and call unbind exactly once.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what is needed to undo one binding: the target activity and the views whose click
   * listeners were set here.
   */
  protected static class InnerUnbinder<T extends ExhibitionDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener on the exhibitor-details view; the next three
     * view fields do the same for the manuals, collection and card views.
     */
    private View view2131297235;

    private View view2131297238;

    private View view2131297156;

    private View view2131297144;

    /**
     * Every lookup here is a required one, so a layout missing any of these ids fails at binding
     * time instead of leaving a null field. The description strings are what the finder reports in
     * that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.ivExhibitionLogo = finder.findRequiredViewAsType(source, R.id.iv_exhibition_logo, "field 'ivExhibitionLogo'", ImageView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCompanyNum = finder.findRequiredViewAsType(source, R.id.tv_company_num, "field 'tvCompanyNum'", TextView.class);
      // Clickable views are fetched as a plain View first, so that one reference can be cast into
      // the field, stored for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.tv_exhibitor_details, "field 'tvExhibitorDetails' and method 'onViewClicked'");
      target.tvExhibitorDetails = finder.castView(view, R.id.tv_exhibitor_details, "field 'tvExhibitorDetails'");
      view2131297235 = view;
      // All four listeners route to the same onViewClicked, which tells them apart by view id; the
      // debouncing base class decides when doClick is called.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_exhibitor_manuals, "field 'tvExhibitorManuals' and method 'onViewClicked'");
      target.tvExhibitorManuals = finder.castView(view, R.id.tv_exhibitor_manuals, "field 'tvExhibitorManuals'");
      view2131297238 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvExhibitorNature = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_nature, "field 'tvExhibitorNature'", TextView.class);
      target.tvExhibitorVip = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_vip, "field 'tvExhibitorVip'", TextView.class);
      target.rvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
      target.rvProductHot = finder.findRequiredViewAsType(source, R.id.rv_product_hot, "field 'rvProductHot'", RecyclerView.class);
      target.rvContacts = finder.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
      target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
      view2131297156 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivTip = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
      target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
      view2131297144 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.rvServiceImg = finder.findRequiredViewAsType(source, R.id.rv_service_img, "field 'rvServiceImg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.ivExhibitionLogo = null;
      target.tvCompanyName = null;
      target.tvCompanyNum = null;
      target.tvExhibitorDetails = null;
      target.tvExhibitorManuals = null;
      target.tvExhibitorNature = null;
      target.tvExhibitorVip = null;
      target.rvProduct = null;
      target.rvProductHot = null;
      target.rvContacts = null;
      target.tvCollection = null;
      target.ivTip = null;
      target.tvCard = null;
      target.refreshLayout = null;
      target.rvServiceImg = null;

      // Removing the listeners drops the references these views hold to the anonymous classes,
      // which in turn reference the activity.
      view2131297235.setOnClickListener(null);
      view2131297235 = null;
      view2131297238.setOnClickListener(null);
      view2131297238 = null;
      view2131297156.setOnClickListener(null);
      view2131297156 = null;
      view2131297144.setOnClickListener(null);
      view2131297144 = null;

      // target is cleared last because it is the marker that the start of unbind checks.
      this.target = null;
    }
  }
}
