/*
 * Shows membership packages for three tabs and lets the user buy, renew or upgrade one through a
 * bottom popup. getMemberSuccess stores the package list and derives the current tier and tab from
 * the roleId extra. changeBottomIcon then fills icons, texts, prices, goodsId and vipIndex from
 * fixed list positions. Tab taps and the tier toggle rerun it, and the join button opens the
 * popup. There, quantity changes reprice the order, and pay sends a MemberRequest chosen by tier.
 * A successful purchase or a true ScoreUpdateEvent closes the screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.pay.MemberOrderActivity;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MemberPresent;
import net.telvilin.zhanwang.view.IMemberView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP会员界面
 */
public class MembersActivity extends BaseActivity<IMemberView, MemberPresent> implements IMemberView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv_zhanhui)
    ImageView ivZhanhui;
    @BindView(R.id.iv_zhanshang)
    ImageView ivZhanshang;
    @BindView(R.id.iv_sheji)
    ImageView ivSheji;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_join_vip)
    TextView tvJoinVip;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_top_price)
    TextView tvTopPrice;
    @BindView(R.id.cl_bg)
    ConstraintLayout clBg;
    /**
     * Built once in showPopwindow and reused for every opening; its child views below are looked
     * up from contentView rather than bound.
     */
    private PopupWindow popupWindow;
    private ImageView ivReduce;
    private int memberNum = 1; //所要购买的会员数量
    private View contentView;
    private ImageView ivAdd;
    private TextView tvPay;
    private TextView tvPrice;
    private TextView tvMemberNum;
    private TextView tvMemberTime;
    private TextView tvMoney;
    /**
     * Read by fixed position in changeBottomIcon: pairs (2,3), (0,1) and (4,5) serve tabs 0, 1 and
     * 2, the even index for VIP and the odd one for SVIP. A non-empty list therefore needs at
     * least six entries.
     */
    private List<MemberBean.Data> datas;
    private int bottomIndex = 0; //所处的Tab下标
    private boolean isSVip = false; //是否购买SVIP
    private boolean isUserVip = false; //是否已经开通过VIP
    private int roleId; //用户身份
    private int goodsId; //所选择套餐的id
    private LinearLayout llTime;
    private int vipIndex = 0; //所选套餐在datas中的下标
    private int memberType; //当前用户的VIP类型 1 VIP  2 SVIP

    @Override
    protected void init() {
        // initEvent calls into ctb, so ctb must already be bound when init runs.
        initEvent();
        roleId = getIntent().getIntExtra("roleId", 0);
        // Registered here and unregistered in onDestroy, so getPayResult receives events while the
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        ImageUtils.setCircleBitmap(mActivity, getIntent().getStringExtra("headImages"), ivHead);
        // changeBottomIcon, reached from getMemberSuccess, writes to the popup's tvPrice, llTime
        // and tvMoney, so showPopwindow must have built them before the member list arrives.
        mPresenter.getMember();
        showPopwindow();
    }

    @Override
    protected MemberPresent createPresenter() {
        return new MemberPresent();
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getMemberSuccess(MemberBean memberBean) {
        datas = memberBean.getData();
        // Only these six role ids count as existing members, and each fixes memberType and the
        // opening tab. For example, roleId 9 gives memberType 1 and tab 2, while roleId 7 gives
        // memberType 2, tab 0 and isSVip true. Any other id leaves isUserVip false and opens tab
        // 0.
        if (roleId == 3 || roleId == 4 || roleId == 6 || roleId == 7 || roleId == 9 || roleId == 10) {
            isUserVip = true;
            // Members lose the bottom tab bar and the tier toggle; the toggle is shown again only
            // for the memberType 1 ids 3, 6 and 9, letting them switch to the SVIP upgrade.
            tvJoinVip.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            if (roleId == 3) {
                memberType = 1;
                bottomIndex = 1;
                changeBottomIcon(1);
                tvJoinVip.setVisibility(View.VISIBLE);
            } else if (roleId == 4) {
                memberType = 2;
                bottomIndex = 1;
                isSVip = true;
                changeBottomIcon(1);
            } else if (roleId == 6) {
                memberType = 1;
                bottomIndex = 0;
                changeBottomIcon(0);
                tvJoinVip.setVisibility(View.VISIBLE);
            } else if (roleId == 7) {
                memberType = 2;
                bottomIndex = 0;
                isSVip = true;
                changeBottomIcon(0);
            } else if (roleId == 9) {
                memberType = 1;
                bottomIndex = 2;
                changeBottomIcon(2);
                tvJoinVip.setVisibility(View.VISIBLE);
            } else if (roleId == 10) {
                memberType = 2;
                bottomIndex = 2;
                isSVip = true;
                changeBottomIcon(2);
            }
        } else {
            changeBottomIcon(0);
        }
        // tvMemberTime sits in the popup; the label reads renewal time for members and opening
        // time otherwise.
        tvMemberTime.setText(isUserVip ? "续费时间 ：" : "开通时间：");
    }

    @Override
    public void getMemberFaild(String error) {
        T.showShort(error);
        // A failed price-difference request also lands here; only a screen without packages
        // closes.
        if (datas == null) {
            finish();
        }
    }

    @Override
    public void payMemberSuccess(MemberPayBean bean) {
        // Re-enables the button disabled on the first-purchase path; the order screen receives
        // bean.getData() under the key params.
        tvPay.setEnabled(true);
        Intent intent = new Intent(this, MemberOrderActivity.class);
        intent.putExtra("params", bean.getData());
        startActivity(intent);
        finish();
    }

    /**
     * Delivered on the main thread; a true param closes this screen and a false one leaves it
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(ScoreUpdateEvent event) {
        if (event.getParam())
            finish();
    }

    @Override
    public void payMemberFaild(String error) {
        tvPay.setEnabled(true);
        T.showShort(error);
    }

    @Override
    public void getdifferenceSuccess(String differenceNum) {
        // The difference comes as whole units and is scaled tenfold like every price, so "35"
        // shows as 350会展币. A non-integer string makes parseInt throw NumberFormatException.
        tvPrice.setText(Integer.parseInt(differenceNum) * 10 + "会展币");
    }

    @Override
    public void getdifferenceFaild(String error) {
        T.showShort(error);
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /*底部导航Tab切换的方法*/
    public void changeBottomIcon(int index) {
        // Tab taps can arrive before getMemberSuccess has stored data, and in that case the call
        // changes nothing.
        if (datas == null || datas.size() == 0)
            return;
        // All three icons return to unselected first, so only the chosen tab ends highlighted.
        ImageUtils.setBitmap(R.drawable.hui_wei_zhan, ivZhanhui);
        ImageUtils.setBitmap(R.drawable.hui_wei_shang, ivZhanshang);
        ImageUtils.setBitmap(R.drawable.hui_wei_she, ivSheji);
        // The time row and price label are reset on each call, so leaving the upgrade case
        // restores them.
        llTime.setVisibility(View.VISIBLE);
        tvMoney.setText("价格");
        if (memberType == 1 && isSVip) {//如果当前已经是普通会员购买的SVIP 再追费 则价格为差价、并且不需要显示到期时间
            llTime.setVisibility(View.GONE);
            tvMoney.setText("差价");
        }
        switch (index) {
            case 0:
                ImageUtils.setBitmap(R.drawable.hui_xuan_zhan_blue, ivZhanhui);
                // Semicolons in the description become line breaks. The toggle text always names
                // the tier opposite to the one shown.
                tvExplain.setText(isSVip ? datas.get(3).getDescription().replaceAll(";", "\n") : datas.get(2).getDescription().replaceAll(";", "\n"));
                tvJoinVip.setText(isSVip ? "加入展会VIP" : "加入展会SVIP");
                tvMember.setText(isSVip ? datas.get(3).getName() : datas.get(2).getName());
                // Prices show newPrice times ten: a newPrice of 30 passes 300 through
                // RegexUtils.getDoubleString. tvPrice is the popup's copy and tvTopPrice the
                // page's.
                tvPrice.setText(isSVip ? RegexUtils.getDoubleString(datas.get(3).getNewPrice() * 10) + "会展币" :
                        RegexUtils.getDoubleString(datas.get(2).getNewPrice() * 10) + "会展币");
                tvTopPrice.setText(isSVip ? RegexUtils.getDoubleString(datas.get(3).getNewPrice() * 10) + "会展币" :
                        RegexUtils.getDoubleString(datas.get(2).getNewPrice() * 10) + "会展币");
                clBg.setBackgroundResource(isSVip ? R.drawable.svip_zhanhui : R.drawable.vip_zhanhui);
                // goodsId feeds the pay request and vipIndex the popup's quantity repricing, so
                // both must follow the package on display.
                goodsId = isSVip ? datas.get(3).getId() : datas.get(2).getId();
                vipIndex = isSVip ? 3 : 2;
                // A memberType 1 member sees open for the SVIP package and renew for the VIP one.
                // A memberType 2 member always sees renew with the SVIP name, and non-members
                // always see open.
                if (isUserVip) {
                    if (memberType == 1) {
                        tvJoin.setText(isSVip ? "开通" + datas.get(3).getName() : "续费" + datas.get(2).getName());
                    } else {
                        tvJoin.setText("续费" + datas.get(3).getName());
                    }
                } else {
                    tvJoin.setText(isSVip ? "开通" + datas.get(3).getName() : "开通" + datas.get(2).getName());
                }
                break;
            case 1:
                ImageUtils.setBitmap(R.drawable.hui_xuan_shang_blue, ivZhanshang);
                // Same steps as tab 0, using packages 0 and 1.
                tvExplain.setText(isSVip ? datas.get(1).getDescription().replaceAll(";", "\n") : datas.get(0).getDescription().replaceAll(";", "\n"));
                tvJoinVip.setText(isSVip ? "加入展商VIP" : "加入展商SVIP");
                tvMember.setText(isSVip ? datas.get(1).getName() : datas.get(0).getName());
                tvPrice.setText(isSVip ? RegexUtils.getDoubleString(datas.get(1).getNewPrice() * 10) + "会展币" :
                        RegexUtils.getDoubleString(datas.get(0).getNewPrice() * 10) + "会展币");
                tvTopPrice.setText(isSVip ? RegexUtils.getDoubleString(datas.get(1).getNewPrice() * 10) + "会展币" :
                        RegexUtils.getDoubleString(datas.get(0).getNewPrice() * 10) + "会展币");
                clBg.setBackgroundResource(isSVip ? R.drawable.svip_fuwu : R.drawable.vip_fuwu);
                goodsId = isSVip ? datas.get(1).getId() : datas.get(0).getId();
                vipIndex = isSVip ? 1 : 0;
                if (isUserVip) {
                    if (memberType == 1) {
                        tvJoin.setText(isSVip ? "开通" + datas.get(1).getName() : "续费" + datas.get(0).getName());
                    } else {
                        tvJoin.setText("续费" + datas.get(1).getName());
                    }
                } else {
                    tvJoin.setText(isSVip ? "开通" + datas.get(1).getName() : "开通" + datas.get(0).getName());
                }
                break;
            case 2:
                ImageUtils.setBitmap(R.drawable.hui_xuan_she_blue, ivSheji);
                // Same steps as tab 0, using packages 4 and 5.
                tvExplain.setText(isSVip ? datas.get(5).getDescription().replaceAll(";", "\n") : datas.get(4).getDescription().replaceAll(";", "\n"));
                tvJoinVip.setText(isSVip ? "加入设计公司VIP" : "加入设计公司SVIP");
                tvMember.setText(isSVip ? datas.get(5).getName() : datas.get(4).getName());
                tvPrice.setText(isSVip ? RegexUtils.getDoubleString(datas.get(5).getNewPrice() * 10) + "会展币" :
                        RegexUtils.getDoubleString(datas.get(4).getNewPrice() * 10) + "会展币");
                tvTopPrice.setText(isSVip ? RegexUtils.getDoubleString(datas.get(5).getNewPrice() * 10) + "会展币" :
                        RegexUtils.getDoubleString(datas.get(4).getNewPrice() * 10) + "会展币");
                clBg.setBackgroundResource(isSVip ? R.drawable.svip_desing : R.drawable.vip_desing);
                goodsId = isSVip ? datas.get(5).getId() : datas.get(4).getId();
                vipIndex = isSVip ? 5 : 4;
                if (isUserVip) {
                    if (memberType == 1) {
                        tvJoin.setText(isSVip ? "开通" + datas.get(5).getName() : "续费" + datas.get(4).getName());
                    } else {
                        tvJoin.setText("续费" + datas.get(5).getName());
                    }
                } else {
                    tvJoin.setText(isSVip ? "开通" + datas.get(5).getName() : "开通" + datas.get(4).getName());
                }
                break;
        }
    }

    @OnClick({R.id.ll_zhanhui, R.id.ll_zhanshang, R.id.ll_sheji, R.id.tv_join_vip,
            R.id.tv_join})
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case R.id.ll_zhanhui:
                bottomIndex = 0;
                changeBottomIcon(bottomIndex);
                break;
            case R.id.ll_zhanshang:
                bottomIndex = 1;
                changeBottomIcon(bottomIndex);
                break;
            case R.id.ll_sheji:
                bottomIndex = 2;
                changeBottomIcon(bottomIndex);
                break;
            case R.id.tv_join_vip:
                // Flips the shown tier and redraws the current tab.
                isSVip = !isSVip;
                changeBottomIcon(bottomIndex);
                break;
            case R.id.tv_join:
                // Only a memberType 1 member viewing SVIP asks for the upgrade difference; its
                // result reaches getdifferenceSuccess and replaces the popup price.
                if (isUserVip && memberType == 1 && isSVip) {
                    mPresenter.getdifference(String.valueOf(goodsId));
                }
                // Quantity returns to 1 each time the popup opens, and the price is redrawn only
                // when the quantity had been changed.
                if (memberNum != 1) {
                    memberNum = 1;
                    tvMemberNum.setText(String.valueOf(memberNum));
                    tvPrice.setText(RegexUtils.getDoubleString(datas.get(vipIndex).getNewPrice() * 10) + "会展币");
                }
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Dims the activity window while the popup is up; the dismiss listener restores
                // full alpha.
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                break;
        }
    }

    /*弹出PopuWindow后用到的数据*/
    private void showPopwindow() {
        // Inflated without a parent because it becomes the popup's content view.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_member, null);
        tvPrice = contentView.findViewById(R.id.tv_price);
        ivReduce = contentView.findViewById(R.id.iv_reduce);
        ivAdd = contentView.findViewById(R.id.iv_add);
        tvMemberNum = contentView.findViewById(R.id.tv_member_num);
        tvPay = contentView.findViewById(R.id.tv_pay);
        tvMemberTime = contentView.findViewById(R.id.tv_member_time);
        llTime = contentView.findViewById(R.id.ll_time);
        tvMoney = contentView.findViewById(R.id.tv_money);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable, here transparent, is given because PopupWindow relies on one for
        // outside taps and the back key to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);//点击PopuWindow外 可以dismiss
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1. The price is unit price times quantity times ten,
                // so newPrice 30 and quantity 3 give 900.
                if (memberNum == 1)
                    return;
                memberNum--;
                tvMemberNum.setText(String.valueOf(memberNum));
                tvPrice.setText(RegexUtils.getDoubleString(datas.get(vipIndex).getNewPrice() * memberNum * 10) + "会展币");
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity has no upper limit.
                memberNum++;
                tvMemberNum.setText(String.valueOf(memberNum));
                tvPrice.setText(RegexUtils.getDoubleString(datas.get(vipIndex).getNewPrice() * memberNum * 10) + "会展币");
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also restores window alpha through onDismiss. The second
                // MemberRequest argument is 4 for a memberType 1 member buying SVIP, 3 for other
                // renewals and 2 for a first purchase.
                popupWindow.dismiss();
                if (isUserVip) {//如果当前用户已经是VIP 则在续费的基础上调支付接口 这里进行判断
                    if (memberType == 1 && isSVip) {//这里判断当前用户为普通会员 并且要购买的是SVIP
                        MemberRequest request = new MemberRequest(goodsId, 4, memberNum);
                        mPresenter.renewMember(request);
                    } else {
                        MemberRequest request = new MemberRequest(goodsId, 3, memberNum);
                        mPresenter.renewMember(request);
                    }
                } else {
                    // Only the first-purchase path disables the button; payMemberSuccess and
                    // payMemberFaild enable it again.
                    tvPay.setEnabled(false);
                    MemberRequest request = new MemberRequest(goodsId, 2, memberNum);
                    mPresenter.payMember(request);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_members;
    }
}
