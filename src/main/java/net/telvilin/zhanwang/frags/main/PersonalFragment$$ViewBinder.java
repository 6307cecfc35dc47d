/*
 * Connects PersonalFragment's view fields to the views of its layout, and can later disconnect
 * them. bind creates an InnerUnbinder whose constructor looks up each view by id and assigns it to
 * the matching fragment field. The caller keeps the returned Unbinder; calling unbind sets every
 * one of those fields back to null, so the fragment no longer refers to the old view tree. Each
 * view must be bound in the constructor and cleared in unbind, so adding or removing a view means
 * changing both lists.
 */
package net.telvilin.zhanwang.frags.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

/**
 * Binds PersonalFragment's @BindView fields, in the form ButterKnife 8.1's processor writes.
 */
public class PersonalFragment$$ViewBinder<T extends net.telvilin.zhanwang.frags.main.PersonalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the object that the views are looked up in, and the Finder decides how an id is
    // resolved against it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.frags.main.PersonalFragment> implements Unbinder {
    /**
     * The bound fragment while its bindings are live. It becomes null after unbind, which is how a
     * second unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from source or the view found is not
      // of the given class. The quoted field name goes into that error, so a mismatch with the
      // layout shows up here at bind time, not later as a null field.
      target.tvBianji = finder.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
      target.ivTouxiang = finder.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvIntegral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
      target.tvCataMount = finder.findRequiredViewAsType(source, R.id.tv_cata_mount, "field 'tvCataMount'", TextView.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
      // Ids are matched exactly as spelled here, so renaming this one in the layout or in this
      // call alone makes binding fail.
      target.tvMyOrader = finder.findRequiredViewAsType(source, R.id.tv_my_Orader, "field 'tvMyOrader'", TextView.class);
      target.tvMyCollections = finder.findRequiredViewAsType(source, R.id.tv_my_collections, "field 'tvMyCollections'", TextView.class);
      target.tvMyPub = finder.findRequiredViewAsType(source, R.id.tv_my_pub, "field 'tvMyPub'", TextView.class);
      target.tvMyIdentity = finder.findRequiredViewAsType(source, R.id.tv_my_identity, "field 'tvMyIdentity'", TextView.class);
      target.tvMyIdcard = finder.findRequiredViewAsType(source, R.id.tv_my_idcard, "field 'tvMyIdcard'", TextView.class);
      target.tvMyShare = finder.findRequiredViewAsType(source, R.id.tv_my_share, "field 'tvMyShare'", TextView.class);
      target.tvMyCompany = finder.findRequiredViewAsType(source, R.id.tv_my_company, "field 'tvMyCompany'", TextView.class);
      target.tvMySpell = finder.findRequiredViewAsType(source, R.id.tv_my_spell, "field 'tvMySpell'", TextView.class);
      // The class argument is checked against the view found, so the field's declared type, this
      // argument and the view in the layout must all agree.
      target.llList2 = finder.findRequiredViewAsType(source, R.id.ll_list_2, "field 'llList2'", LinearLayoutCompat.class);
      target.tvExhibitorVip = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_vip, "field 'tvExhibitorVip'", TextView.class);
      target.tvExhibitorType = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_type, "field 'tvExhibitorType'", TextView.class);
      target.rlExhibitorVip = finder.findRequiredViewAsType(source, R.id.rl_exhibitor_vip, "field 'rlExhibitorVip'", RelativeLayout.class);
      target.tvServiceVip = finder.findRequiredViewAsType(source, R.id.tv_service_vip, "field 'tvServiceVip'", TextView.class);
      target.tvServiceType = finder.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
      target.rlServiceVip = finder.findRequiredViewAsType(source, R.id.rl_service_vip, "field 'rlServiceVip'", RelativeLayout.class);
      target.llMember = finder.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
      // This id is bound as a TextView, so the lookup fails if the layout puts any other class
      // under it.
      target.ibSetting = finder.findRequiredViewAsType(source, R.id.ib_setting, "field 'ibSetting'", TextView.class);
      target.llSetting = finder.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
      target.tvMemberCenter = finder.findRequiredViewAsType(source, R.id.tv_member_center, "field 'tvMemberCenter'", TextView.class);
      // Some ids whose names begin with tv are bound as LinearLayout, here and for tv_my_cata. The
      // lookup checks only the class argument, not the name.
      target.tvIntegralExchange = finder.findRequiredViewAsType(source, R.id.tv_integral_exchange, "field 'tvIntegralExchange'", LinearLayout.class);
      target.tvMyInvit = finder.findRequiredViewAsType(source, R.id.tv_my_invit, "field 'tvMyInvit'", TextView.class);
      target.tvMyCata = finder.findRequiredViewAsType(source, R.id.tv_my_cata, "field 'tvMyCata'", LinearLayout.class);
      target.tvMyVisiter = finder.findRequiredViewAsType(source, R.id.tv_my_visiter, "field 'tvMyVisiter'", TextView.class);
      // Lookups run in this order, and the first failing one throws. Fields assigned before it
      // stay set, and the ones after it are never assigned.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.ivBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
      target.llNoVip = finder.findRequiredViewAsType(source, R.id.ll_no_vip, "field 'llNoVip'", LinearLayout.class);
      target.ivMsg = finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
      target.tvSubuserManagement = finder.findRequiredViewAsType(source, R.id.tv_subuser_management, "field 'tvSubuserManagement'", TextView.class);
      target.rlPersonCard = finder.findRequiredViewAsType(source, R.id.rl_person_card, "field 'rlPersonCard'", LinearLayout.class);
      target.tvVip = finder.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because the first one nulled target at
      // its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears the same fields the constructor bound, in the same order.
      target.tvBianji = null;
      target.ivTouxiang = null;
      target.tvName = null;
      target.tvIntegral = null;
      target.tvCataMount = null;
      target.tvCode = null;
      target.tvMyOrader = null;
      target.tvMyCollections = null;
      target.tvMyPub = null;
      target.tvMyIdentity = null;
      target.tvMyIdcard = null;
      target.tvMyShare = null;
      target.tvMyCompany = null;
      target.tvMySpell = null;
      target.llList2 = null;
      target.tvExhibitorVip = null;
      target.tvExhibitorType = null;
      target.rlExhibitorVip = null;
      target.tvServiceVip = null;
      target.tvServiceType = null;
      target.rlServiceVip = null;
      target.llMember = null;
      target.ibSetting = null;
      target.llSetting = null;
      target.tvMemberCenter = null;
      target.tvIntegralExchange = null;
      target.tvMyInvit = null;
      target.tvMyCata = null;
      target.tvMyVisiter = null;
      target.refreshLayout = null;
      target.ivBg = null;
      target.llNoVip = null;
      target.ivMsg = null;
      target.tvNum = null;
      target.tvSubuserManagement = null;
      target.rlPersonCard = null;
      target.tvVip = null;

      // Dropping the fragment reference last is what marks this unbinder as used.
      this.target = null;
    }
  }
}
