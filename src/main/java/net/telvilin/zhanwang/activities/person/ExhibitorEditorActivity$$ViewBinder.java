/*
 * Binds the views of an ExhibitorEditorActivity to its fields and routes taps on the back and
 * upload views to the activity's onViewClicked. bind hands the work to an InnerUnbinder, whose
 * constructor does every lookup and listener setup at once. The same object later undoes it. The
 * "required" lookups fail at bind time when an id is missing from the layout. unbind clears the
 * four fields and both listeners, and it may run only once.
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

public class ExhibitorEditorActivity$$ViewBinder<T extends ExhibitorEditorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExhibitorEditorActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener it set here; the tvBack field alone is
     * cleared on the target.
     */
    private View tvBackView;

    private View tvUploadView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
      target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
      tvBackView = view;
      // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
      // onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
      target.tvUpload = (TextView) finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
      tvUploadView = view;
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
      // target is nulled at the end of this method, so a second call lands here and throws instead
      // of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBack = null;
      target.tvTitle = null;
      target.tvUpload = null;
      target.vp = null;

      tvBackView.setOnClickListener(null);
      tvBackView = null;
      tvUploadView.setOnClickListener(null);
      tvUploadView = null;

      this.target = null;
    }
  }
}
