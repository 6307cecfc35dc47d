/*
 * Generated Butter Knife binder for ShowNavigationActivity. bind creates an InnerUnbinder whose
 * constructor finds six views by id and assigns them straight into the activity's package-private
 * fields. unbind sets those same six fields back to null and drops its reference to the activity.
 */
package net.telvilin.zhanwang.activities.cata;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.youth.banner.Banner;

import net.telvilin.zhanwang.R;

public class ShowNavigationActivity$$ViewBinder<T extends ShowNavigationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShowNavigationActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if a view id is missing from the layout or has another type,
     * and names the field in the message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvExhibitionTime = finder.findRequiredViewAsType(source, R.id.tv_exhibition_time, "field 'tvExhibitionTime'", TextView.class);
      target.tvExhibitionName = finder.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'tvExhibitionName'", TextView.class);
      target.tvExhibitionNumber = finder.findRequiredViewAsType(source, R.id.tv_exhibition_number, "field 'tvExhibitionNumber'", TextView.class);
      target.tvExhibitionNew = finder.findRequiredViewAsType(source, R.id.tv_exhibition_new, "field 'tvExhibitionNew'", TextView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.llImages = finder.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once: the first call clears target at its end, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvExhibitionTime = null;
      target.tvExhibitionName = null;
      target.tvExhibitionNumber = null;
      target.tvExhibitionNew = null;
      target.banner = null;
      target.llImages = null;

      // Clearing the reference lets the activity be collected even while this unbinder is still
      // held.
      this.target = null;
    }
  }
}
