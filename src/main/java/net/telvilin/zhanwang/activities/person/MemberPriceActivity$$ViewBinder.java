/*
 * Binds the member-price screen's views and click handling. bind returns an InnerUnbinder whose
 * constructor looks up each required view by id in the source and stores it in the target's
 * matching field. For the five clickable views it also attaches a debouncing listener that
 * forwards to target.onViewClicked, and it keeps those five views in its own fields. unbind nulls
 * every target field, detaches the listeners through the kept views, then clears its own target,
 * so it can run only once.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class MemberPriceActivity$$ViewBinder<T extends MemberPriceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen at once in the constructor, so a missing required view fails at bind time
    // rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemberPriceActivity> implements Unbinder {
    /**
     * Kept only for views that received a click listener, so unbind can still reach them after the
     * target's fields are nulled.
     */
    private View viewBack;

    private View viewAuthentication;

    private View viewSelectVip;

    private View viewSelectSvip;

    private View viewOpenMember;

    /**
     * Null after unbind; unbind uses that to detect a second call.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // This view backs both a field and the click handler, so it is fetched once untyped and then
      // cast to the field's declared type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewBack = view;
      // The debouncing listener stops a burst of rapid taps from running onViewClicked several
      // times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // Views with no click handler are found and cast in one step.
      target.ivUserHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_authentication, "field 'ivAuthentication' and method 'onViewClicked'");
      target.ivAuthentication = finder.castView(view, R.id.iv_authentication, "field 'ivAuthentication'");
      viewAuthentication = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvAuthenticationStatus = finder.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
      target.tvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_select_vip, "field 'tvSelectVip' and method 'onViewClicked'");
      target.tvSelectVip = finder.castView(view, R.id.tv_select_vip, "field 'tvSelectVip'");
      viewSelectVip = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_svip, "field 'tvSelectSvip' and method 'onViewClicked'");
      target.tvSelectSvip = finder.castView(view, R.id.tv_select_svip, "field 'tvSelectSvip'");
      viewSelectSvip = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_open_member, "field 'tvOpenMember' and method 'onViewClicked'");
      target.tvOpenMember = finder.castView(view, R.id.tv_open_member, "field 'tvOpenMember'");
      viewOpenMember = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.rvPrice = finder.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
      target.rvEquity = finder.findRequiredViewAsType(source, R.id.rv_equity, "field 'rvEquity'", RecyclerView.class);
      target.tvUpgradePrice = finder.findRequiredViewAsType(source, R.id.tv_upgrade_price, "field 'tvUpgradePrice'", TextView.class);
      target.llUpgrade = finder.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
      target.tvCostPrice = finder.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
      target.llSwitch = finder.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each unbinder is single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared so the activity holds no view references after unbind.
      target.ivBack = null;
      target.ivUserHead = null;
      target.tvUserName = null;
      target.ivAuthentication = null;
      target.tvAuthenticationStatus = null;
      target.tvTips = null;
      target.tvSelectVip = null;
      target.tvSelectSvip = null;
      target.tvOpenMember = null;
      target.rvPrice = null;
      target.rvEquity = null;
      target.tvUpgradePrice = null;
      target.llUpgrade = null;
      target.tvCostPrice = null;
      target.llSwitch = null;

      // Listeners are detached through the stored views, because the target's fields were nulled
      // just above.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewAuthentication.setOnClickListener(null);
      viewAuthentication = null;
      viewSelectVip.setOnClickListener(null);
      viewSelectVip = null;
      viewSelectSvip.setOnClickListener(null);
      viewSelectSvip = null;
      viewOpenMember.setOnClickListener(null);
      viewOpenMember = null;

      // Cleared last, so an exception from any earlier step leaves the unbinder still marked as
      // bound.
      this.target = null;
    }
  }
}
