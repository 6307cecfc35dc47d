/*
 * Binds the upload activity's annotated view fields and its click handler to the views in its
 * layout. bind creates an InnerUnbinder, whose constructor looks up each required view by id and
 * stores it in the matching field on the target. For the back and upload views it also installs a
 * click listener that forwards to onViewClicked. unbind later detaches those listeners and nulls
 * every field it set.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class UploadExhibitorActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.UploadExhibitorActivity>
implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.UploadExhibitorActivity> implements Unbinder {
    protected T target;

    /**
     * The back view is kept here so unbind can remove its listener after the target's field has
     * been nulled.
     */
    private View view2131297132;

    private View view2131296362;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is not in the inflated layout, so binding can only
      // succeed after the content view is set; the string names the field and method in that
      // error.
      view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
      target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
      view2131297132 = view;
      // The debouncing listener lets rapid repeated taps reach onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
      target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
      view2131296362 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views get no listener; each is found and checked against the given class
      // before assignment.
      target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      target.etBody = finder.findRequiredViewAsType(source, R.id.et_body, "field 'etBody'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBack = null;
      target.btnUpload = null;
      target.recycler = null;
      target.etTitle = null;
      target.etBody = null;

      // Listeners are removed through the stored views because the target's fields were nulled
      // just above.
      view2131297132.setOnClickListener(null);
      view2131297132 = null;
      view2131296362.setOnClickListener(null);
      view2131296362 = null;

      this.target = null;
    }
  }
}
