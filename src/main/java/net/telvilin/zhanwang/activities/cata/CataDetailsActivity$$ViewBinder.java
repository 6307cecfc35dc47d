/*
 * Binds and clears the detail screen's views for the activity. bind returns an InnerUnbinder whose
 * constructor looks up each required view in source by its resource id and stores it, cast, in the
 * matching field of the target. unbind later nulls those same fields. A second unbind on the same
 * instance throws.
 */
package net.telvilin.zhanwang.activities.cata;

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

/**
 * The generic bound keeps target typed as the activity or a subclass, so the direct writes below
 * compile against its package-private fields in the same package.
 */
public class CataDetailsActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.cata.CataDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, so every bind looks the views up again and overwrites the
    // target's fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind; a null target marks an unbinder that has already run.
   */
  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.cata.CataDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from source or the view is not of the
      // given class. The quoted text names the field in that failure, so a layout that drops or
      // retypes one of these ids fails here at bind time.
      target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
      target.mllParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'mllParent'", LinearLayout.class);
      target.mCvp = finder.findRequiredViewAsType(source, R.id.cvp, "field 'mCvp'", AutoScrollViewPager.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mTvProductName = finder.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductName'", TextView.class);
      target.mRvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
      target.mTvContactName = finder.findRequiredViewAsType(source, R.id.tv_contact_title, "field 'mTvContactName'", TextView.class);
      target.mRvContact = finder.findRequiredViewAsType(source, R.id.rv_contact, "field 'mRvContact'", RecyclerView.class);
      target.mIvNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'mIvNo'", ImageView.class);
      target.mTvNoPerson = finder.findRequiredViewAsType(source, R.id.tv_no_person, "field 'mTvNoPerson'", TextView.class);
      target.mTvNoProduct = finder.findRequiredViewAsType(source, R.id.tv_no_product, "field 'mTvNoProduct'", TextView.class);
      target.mTvExhibitorDetails = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_details, "field 'mTvExhibitorDetails'", TextView.class);
      target.mTvExhibitorOur = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_our, "field 'mTvExhibitorOur'", TextView.class);
      target.ivTip = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a repeat call lands here and
      // throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCtb = null;
      target.mllParent = null;
      target.mCvp = null;
      target.mRefreshLayout = null;
      target.mTvProductName = null;
      target.mRvProduct = null;
      target.mTvContactName = null;
      target.mRvContact = null;
      target.mIvNo = null;
      target.mTvNoPerson = null;
      target.mTvNoProduct = null;
      target.mTvExhibitorDetails = null;
      target.mTvExhibitorOur = null;
      target.ivTip = null;

      // Releasing the reference keeps the activity from being held by this unbinder and arms the
      // check above for any later call.
      this.target = null;
    }
  }
}
