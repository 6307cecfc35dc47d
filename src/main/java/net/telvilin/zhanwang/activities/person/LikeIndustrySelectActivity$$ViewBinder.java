/*
 * Binds the six views of the industry selection screen to the activity's fields, and later
 * releases them. bind creates an InnerUnbinder. Its constructor looks up each view by resource id
 * in the given source through the Finder and assigns it to the matching field. unbind sets those
 * same fields to null and drops its target, so calling unbind a second time throws
 * IllegalStateException.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class LikeIndustrySelectActivity$$ViewBinder<T extends LikeIndustrySelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LikeIndustrySelectActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup uses the required variant, so a layout that lacks one of these ids fails
      // during binding. The quoted text names the field for that failure's message.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rvIndustry = finder.findRequiredViewAsType(source, R.id.rv_industry, "field 'rvIndustry'", RecyclerView.class);
      target.rvIndustryList = finder.findRequiredViewAsType(source, R.id.rv_industry_list, "field 'rvIndustryList'", RecyclerView.class);
      target.rvCode = finder.findRequiredViewAsType(source, R.id.rv_code, "field 'rvCode'", RecyclerView.class);
      target.tvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
      target.mLvView = finder.findRequiredViewAsType(source, R.id.lv, "field 'mLvView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the bound flag, since it becomes null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rvIndustry = null;
      target.rvIndustryList = null;
      target.rvCode = null;
      target.tvTips = null;
      target.mLvView = null;

      this.target = null;
    }
  }
}
