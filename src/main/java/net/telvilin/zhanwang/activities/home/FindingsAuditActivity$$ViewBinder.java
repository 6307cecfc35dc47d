/*
 * Looks up the title bar, status image, the two texts and the retry image of a
 * FindingsAuditActivity by view id and stores them in its fields. unbind clears them again. The
 * InnerUnbinder returned by bind does all five lookups in its constructor, so a missing id fails
 * during bind itself, not later when a field is used.
 */
package net.telvilin.zhanwang.activities.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class FindingsAuditActivity$$ViewBinder<T extends FindingsAuditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindingsAuditActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
      target.tvFaild = finder.findRequiredViewAsType(source, R.id.tv_faild, "field 'tvFaild'", TextView.class);
      // imgToExamine is bound from R.id.img_to_examine. The activity attaches its retry click to
      // this view, so it must exist in every layout this activity uses.
      target.imgToExamine = finder.findRequiredViewAsType(source, R.id.img_to_examine, "field 'imgToExamine'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once target has been nulled, any later unbind call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.image = null;
      target.tv = null;
      target.tvFaild = null;
      target.imgToExamine = null;

      // Dropping the reference lets the activity be collected even if this unbinder is kept.
      this.target = null;
    }
  }
}
