/*
 * Butter Knife binder for ProductListActivity. The InnerUnbinder constructor looks up the
 * ViewPager and the caption TextView in source and assigns them to the activity. unbind clears
 * both fields and the binder's target, and a second unbind throws IllegalStateException.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class ProductListActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.ProductListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.ProductListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fails if images_view is absent from the layout or is not a ViewPager. The same holds for
      // tv below.
      target.mImagesView = finder.findRequiredViewAsType(source, R.id.images_view, "field 'mImagesView'", ViewPager.class);
      target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference is cleared at the end of unbind, so this check rejects a repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImagesView = null;
      target.tv = null;

      this.target = null;
    }
  }
}
