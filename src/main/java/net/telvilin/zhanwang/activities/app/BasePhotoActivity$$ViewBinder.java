/*
 * Fills BasePhotoActivity's pager and text fields by looking up the required views in the source
 * through Finder, and clears them again on unbind. bind only creates an InnerUnbinder, whose
 * constructor does the lookups, so binding and unbinding share that one target reference.
 */
package net.telvilin.zhanwang.activities.app;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class BasePhotoActivity$$ViewBinder<T extends BasePhotoActivity>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BasePhotoActivity>
      implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mImagesView = finder.findRequiredViewAsType(source, R.id.images_view, "field 'mImagesView'", ViewPager.class);
      target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImagesView = null;
      target.tv = null;

      // Dropping the reference marks this binding as cleared for the check above.
      this.target = null;
    }
  }
}
