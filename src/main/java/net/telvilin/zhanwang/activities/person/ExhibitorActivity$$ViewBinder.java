/*
 * Connects ExhibitorActivity's title bar, grid list and add button to its fields by looking each
 * up as a required view of the expected type; no listeners are attached here. unbind nulls the
 * three fields and drops the target, and a second call throws because the target is already gone.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ExhibitorActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.ExhibitorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ExhibitorActivity$$ViewBinder.InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.ExhibitorActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the layout lacks the id or the view has another type, so the layout
      // must declare all three.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.btn = finder.findRequiredViewAsType(source, R.id.btn_go, "field 'btn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;
      target.btn = null;

      this.target = null;
    }
  }
}
