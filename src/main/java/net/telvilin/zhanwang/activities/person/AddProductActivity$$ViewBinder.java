/*
 * Binds the four views of the product screen into the activity's fields and clears them again.
 * bind creates an InnerUnbinder, whose constructor looks up each view in source by id and assigns
 * it to the target. The returned Unbinder's unbind sets those same four fields back to null.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class AddProductActivity$$ViewBinder<T extends AddProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddProductActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of the wrong class fails right here.
      // The quoted field name goes into that error.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'rv'", RecyclerView.class);
      target.etProductName = finder.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
      target.etProductIntroduce = finder.findRequiredViewAsType(source, R.id.et_product_introduce, "field 'etProductIntroduce'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;
      target.etProductName = null;
      target.etProductIntroduce = null;

      this.target = null;
    }
  }
}
