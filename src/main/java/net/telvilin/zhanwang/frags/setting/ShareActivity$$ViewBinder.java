/*
 * Binds ShareActivity's title bar and image view by id and routes a click on the image to
 * onViewClicked. bind returns an InnerUnbinder, whose constructor does the lookups; its unbind
 * later clears both fields and the click listener.
 */
package net.telvilin.zhanwang.frags.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ShareActivity$$ViewBinder<T extends net.telvilin.zhanwang.frags.setting.ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.frags.setting.ShareActivity> implements Unbinder {
    protected T target;

    private View ivView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The findRequired lookups throw if the id is missing, and the field name goes into the
      // error message.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
      target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
      ivView = view;
      // DebouncingOnClickListener drops rapid repeat clicks before it calls onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails fast, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.iv = null;

      // The listener is removed from the stored view, so the view no longer refers back to the
      // activity.
      ivView.setOnClickListener(null);
      ivView = null;

      this.target = null;
    }
  }
}
