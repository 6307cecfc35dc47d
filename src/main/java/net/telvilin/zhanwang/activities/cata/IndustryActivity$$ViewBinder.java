/*
 * Butter Knife binding for IndustryActivity. Creating the unbinder looks up the title bar, the
 * pager and the tab layout by id and stores them in the activity's fields; each lookup fails if
 * the view is missing or has another type.
 */
package net.telvilin.zhanwang.activities.cata;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;

public class IndustryActivity$$ViewBinder<T extends IndustryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity until unbind, then drops it along with the view references.
   */
  protected static class InnerUnbinder<T extends IndustryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
      target.mCvp = finder.findRequiredViewAsType(source, R.id.cvp, "field 'mCvp'", CustomViewPager.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since the target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCtb = null;
      target.mCvp = null;
      target.mTabLayout = null;

      this.target = null;
    }
  }
}
