/*
 * Looks up the five views of the product upload screen by id and stores them in the activity's
 * fields, then clears those fields on unbind. Each lookup is required, so a layout missing one of
 * these ids fails at bind time instead of leaving a null field to break later code.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class UploadProductActivity$$ViewBinder<T extends UploadProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UploadProductActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rv = finder.findRequiredViewAsType(source, R.id.recycler, "field 'rv'", RecyclerView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      target.etBody = finder.findRequiredViewAsType(source, R.id.et_body, "field 'etBody'", EditText.class);
      target.btnUpload = finder.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws, so each bind can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv = null;
      target.tvBack = null;
      target.etTitle = null;
      target.etBody = null;
      target.btnUpload = null;

      // Dropping the reference lets the activity be collected and marks this unbinder as used up.
      this.target = null;
    }
  }
}
