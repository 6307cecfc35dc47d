/*
 * Binds ChoiceCountryActivity's title bar and three lists to their views: the letter index, all
 * countries and hot countries. unbind clears them. Every lookup is required, so the layout must
 * contain all four ids with the expected types.
 */
package net.telvilin.zhanwang.activities.login;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ChoiceCountryActivity$$ViewBinder<T extends ChoiceCountryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoiceCountryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The view id is ctb while the field is named customTitleBar; the quoted text names the
      // field for error messages.
      target.customTitleBar = finder.findRequiredViewAsType(source, R.id.ctb, "field 'customTitleBar'", CustomTitleBar.class);
      target.mRvCode = finder.findRequiredViewAsType(source, R.id.rv_code, "field 'mRvCode'", RecyclerView.class);
      target.mRvCountryList = finder.findRequiredViewAsType(source, R.id.rv_country_list, "field 'mRvCountryList'", RecyclerView.class);
      target.mRvCountryHotList = finder.findRequiredViewAsType(source, R.id.rv_country_hot_list, "field 'mRvCountryHotList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a repeated call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.customTitleBar = null;
      target.mRvCode = null;
      target.mRvCountryList = null;
      target.mRvCountryHotList = null;

      this.target = null;
    }
  }
}
