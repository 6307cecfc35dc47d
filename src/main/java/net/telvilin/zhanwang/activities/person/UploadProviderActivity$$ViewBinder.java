/*
 * Binds eight views of the product list screen to the activity's fields and sends clicks on the
 * select-all row and the delete button to its onViewClicked. Those two views are also kept here so
 * unbind can detach their listeners as well as null every field, and unbind may run only once per
 * bind.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class UploadProviderActivity$$ViewBinder<T extends UploadProviderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UploadProviderActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener set on this view.
     */
    private View llAllSelectView;

    private View btnCommitOrderView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
      target.llAdd = finder.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.ivGoodSelect = finder.findRequiredViewAsType(source, R.id.iv_good_select, "field 'ivGoodSelect'", ImageView.class);
      // The view is looked up once, then both cast into the field and given the listener, so the
      // field and the clickable view are the same object.
      view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onViewClicked'");
      target.llAllSelect = (LinearLayout) finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
      llAllSelectView = view;
      // Both listeners call the same onViewClicked, which tells the two views apart by the clicked
      // view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit_order, "field 'btnCommitOrder' and method 'onViewClicked'");
      target.btnCommitOrder = (Button) finder.castView(view, R.id.btn_commit_order, "field 'btnCommitOrder'");
      btnCommitOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llRootCommit = finder.findRequiredViewAsType(source, R.id.ll_root_commit, "field 'llRootCommit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws because the first already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAdd = null;
      target.llAdd = null;
      target.ctb = null;
      target.rv = null;
      target.ivGoodSelect = null;
      target.llAllSelect = null;
      target.btnCommitOrder = null;
      target.llRootCommit = null;

      // Removing the listeners drops the anonymous classes that capture target, so these views
      // stop referencing the activity.
      llAllSelectView.setOnClickListener(null);
      llAllSelectView = null;
      btnCommitOrderView.setOnClickListener(null);
      btnCommitOrderView = null;

      this.target = null;
    }
  }
}
