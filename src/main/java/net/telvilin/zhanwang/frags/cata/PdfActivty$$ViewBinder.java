/*
 * Connects the views of a PdfActivty layout to its fields and later releases them. bind creates an
 * InnerUnbinder, whose constructor looks each view up by id in the source and stores it in the
 * target. unbind clears those same fields and drops the target, and it may run only once.
 */
package net.telvilin.zhanwang.frags.cata;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class PdfActivty$$ViewBinder<T extends PdfActivty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PdfActivty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error if the id is not found in the source or the view is not of
      // the given class; the error uses the field description in the third argument.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.pdfViewPager = finder.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
      target.rlParent = finder.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
      target.pbBar = finder.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.pdfViewPager = null;
      target.rlParent = null;
      target.pbBar = null;
      target.mTvNum = null;

      this.target = null;
    }
  }
}
