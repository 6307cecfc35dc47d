/*
 * Butter Knife binder for CreateSpellActivity. bind creates an InnerUnbinder, whose constructor
 * looks up the title bar, tab layout and view pager in source and writes them straight into the
 * activity's package-private fields. unbind nulls those fields and its own target reference, so it
 * can run only once per bind; a second call throws. The field names and view ids here must stay in
 * step with the @BindView annotations on the activity.
 */
package net.telvilin.zhanwang.activities.shop;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;

public class CreateSpellActivity$$ViewBinder<T extends CreateSpellActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateSpellActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing or wrongly typed view fails at bind time,
      // with the quoted field description used to identify which binding failed.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", CustomViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call is rejected instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.tabLayout = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
