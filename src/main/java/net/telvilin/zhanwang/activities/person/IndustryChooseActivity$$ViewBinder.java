/*
 * Binds the six view fields of an IndustryChooseActivity to views looked up by id in the given
 * source, and returns an unbinder that later sets the same fields back to null. bind does no
 * lookups itself; they all run in the InnerUnbinder constructor, so creating the unbinder is what
 * performs the binding.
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

public class IndustryChooseActivity$$ViewBinder<T extends IndustryChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IndustryChooseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and type-checked; the quoted text names the field in the error
      // ButterKnife raises when the view is missing or has another type.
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
      // target is nulled at the end of the first call, so a second unbind fails here instead of
      // clearing an already released activity.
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
