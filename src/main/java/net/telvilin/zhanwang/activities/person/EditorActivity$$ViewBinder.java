/*
 * Connects EditorActivity's layout views to its fields and its click handler. The constructor
 * looks up each required view by id and casts it into the matching field on the target. It gives
 * the back and upload views a debouncing click listener that forwards to onViewClicked, so both
 * clicks share one handler that switches on the view id. unbind reverses this: it nulls the four
 * fields, detaches both listeners and drops the target, and it can run only once.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class EditorActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.EditorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new EditorActivity$$ViewBinder.InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.EditorActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvBack so unbind can still reach the view to remove its listener
     * after the target's fields are nulled.
     */
    private View viewTvBack;

    private View viewTvUpload;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent, so the layout must contain every id bound
      // here.
      view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
      target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
      viewTvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
      target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
      viewTvUpload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds the target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBack = null;
      target.tvTitle = null;
      target.tvUpload = null;
      target.vp = null;

      viewTvBack.setOnClickListener(null);
      viewTvBack = null;
      viewTvUpload.setOnClickListener(null);
      viewTvUpload = null;

      this.target = null;
    }
  }
}
