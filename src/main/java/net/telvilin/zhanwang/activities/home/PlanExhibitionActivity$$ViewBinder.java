/*
 * Puts the views of a PlanExhibitionActivity layout into that activity's fields and sends taps on
 * three filter rows to its onViewClicked method. unbind later undoes all of it. bind creates an
 * InnerUnbinder, and its constructor runs every lookup through the Finder against source. The
 * returned Unbinder keeps the target and the three clickable views so that unbind can clear them.
 * unbind works once only: a second call finds target null and throws.
 */
package net.telvilin.zhanwang.activities.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class PlanExhibitionActivity$$ViewBinder<T extends PlanExhibitionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Unbinder returned here is the only handle that can later clear these bindings and
    // listeners.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlanExhibitionActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the three view fields exists only so that unbind can detach the click listener set
     * on that view.
     */
    private View view2131296699;

    private View view2131296733;

    private View view2131296768;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is missing from source or the view is not of the
      // given class. The quoted string names the field or method in that failure message.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.ivAddress = finder.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
      target.ivIndustry = finder.findRequiredViewAsType(source, R.id.iv_industry, "field 'ivIndustry'", ImageView.class);
      target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
      target.llParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
      view2131296699 = finder.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
      // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
      view2131296699.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three rows call the same method, and onViewClicked tells them apart by the view's
          // id.
          target.onViewClicked(p0);
        }
      });
      view2131296733 = finder.findRequiredView(source, R.id.ll_industry, "method 'onViewClicked'");
      view2131296733.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296768 = finder.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
      view2131296768.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws instead of writing to a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;
      target.swipeRefresh = null;
      target.tvAddress = null;
      target.tvIndustry = null;
      target.tvTime = null;
      target.ivAddress = null;
      target.ivIndustry = null;
      target.ivTime = null;
      target.llParent = null;

      // Removing the listeners drops the anonymous classes' hold on target, which would otherwise
      // keep the activity reachable from its views.
      view2131296699.setOnClickListener(null);
      view2131296699 = null;
      view2131296733.setOnClickListener(null);
      view2131296733 = null;
      view2131296768.setOnClickListener(null);
      view2131296768 = null;

      // Cleared last; the field resets above use the local copy read at the start.
      this.target = null;
    }
  }
}
