/*
 * Wires the activity's view fields to views found in a source by resource id, and clears them
 * again. bind hands the work to InnerUnbinder. Its constructor looks up each view and casts it to
 * the field's type, and its unbind nulls those same fields. unbind can run only once per binding:
 * a second call finds no target and throws.
 */
package net.telvilin.zhanwang.activities.shop;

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
import net.telvilin.zhanwang.common.view.custom.ExpandableTextView;

public class ServiceCompanyActivity$$ViewBinder<T extends ServiceCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between binding and unbind; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends ServiceCompanyActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup goes through findRequiredViewAsType. If a view is absent from the layout or is
     * of another class, binding stops with an exception naming the field in the quoted
     * description.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvCompanyPhone = finder.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
      target.tvCompanyAddress = finder.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
      target.tvCompanyDetails = finder.findRequiredViewAsType(source, R.id.tv_company_details, "field 'tvCompanyDetails'", ExpandableTextView.class);
      target.ivNoData = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.mllParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'mllParent'", LinearLayout.class);
      target.ivTip = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every view field lets the views be collected even while the activity object itself
      // is still referenced.
      target.banner = null;
      target.tvCompanyName = null;
      target.tvCompanyPhone = null;
      target.tvCompanyAddress = null;
      target.tvCompanyDetails = null;
      target.ivNoData = null;
      target.ctb = null;
      target.rv = null;
      target.smartRefreshLayout = null;
      target.mllParent = null;
      target.ivTip = null;

      // Dropping the reference releases the activity and makes any later unbind call throw.
      this.target = null;
    }
  }
}
