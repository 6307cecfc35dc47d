/*
 * Binds MemberPayActivity's views for ButterKnife: bind returns an InnerUnbinder, and its
 * constructor does all the work. The constructor looks up each view by id in source and stores it
 * into the activity's fields. Three of those views also get debounced click listeners that forward
 * to onViewClicked. The unbinder keeps those three views in its own fields, so unbind can clear
 * their listeners, null every activity field, and refuse to run a second time.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class MemberPayActivity$$ViewBinder<T extends MemberPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen inside the unbinder's constructor, so the findRequired calls run at bind
    // time and a view missing from source fails binding then rather than later.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemberPayActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already released.
     */
    protected T target;

    /**
     * view2131296608, view2131297353 and view2131296339 hold the back icon, the pay-type label and
     * the commit button, so unbind can detach their click listeners.
     */
    private View view2131296608;

    private View view2131297353;

    private View view2131296339;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The same looked-up view fills the field and receives the click listener, so each clickable
      // view is looked up once.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296608 = view;
      // DebouncingOnClickListener drops clicks that come in quick succession, which stops rapid
      // taps from calling onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handling are looked up and cast to their declared type in a single
      // call.
      target.ivMember = finder.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
      target.tvMemberName = finder.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
      target.tvMemberType = finder.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
      target.tvMemberPrice = finder.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
      target.tvMemberNum = finder.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
      target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
      view2131297353 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvPayPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_commit_order, "field 'btnCommitOrder' and method 'onViewClicked'");
      target.btnCommitOrder = finder.castView(view, R.id.btn_commit_order, "field 'btnCommitOrder'");
      view2131296339 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
      target.mSwitch = finder.findRequiredViewAsType(source, R.id.sw, "field 'mSwitch'", Switch.class);
      target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
      target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind with no new bind throws here instead of running on views that are already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.ivMember = null;
      target.tvMemberName = null;
      target.tvMemberType = null;
      target.tvMemberPrice = null;
      target.tvMemberNum = null;
      target.tvPayType = null;
      target.tvPayPrice = null;
      target.btnCommitOrder = null;
      target.tvOrderNum = null;
      target.mSwitch = null;
      target.tvScore = null;
      target.tvDiscount = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks into the activity.
      view2131296608.setOnClickListener(null);
      view2131296608 = null;
      view2131297353.setOnClickListener(null);
      view2131297353 = null;
      view2131296339.setOnClickListener(null);
      view2131296339 = null;

      // Nulling target last is what makes the check at the top reject a repeated unbind.
      this.target = null;
    }
  }
}
