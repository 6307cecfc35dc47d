/*
 * Member purchase screen: it shows the user's role, lets the user switch between VIP and SVIP
 * price lists, lists the benefits of the chosen tier and starts an order. init reads roleId from
 * the intent, and initView sets the role-dependent labels, then asks the presenter for permissions
 * and prices. Presenter callbacks fill the price lists, the benefit list, the upgrade price and
 * the user details. roleId, isExhibitor and isCheckVip are shared state: initEvent reads all three
 * to choose which list and button label to show, and it rebuilds the price adapter on each call.
 * onResume refreshes the user details each time, and after the first reply the role from the
 * server rebuilds the screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.PricePermissionResult;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.bean.result.MemberPriceData;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MemberPriceAdapter;
import net.telvilin.zhanwang.common.view.adapter.PermissionData2Adapter;
import net.telvilin.zhanwang.common.view.adapter.PermissionType2Adapter;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.MemberPricePresenter;
import net.telvilin.zhanwang.view.IMemberPriceView;

/**
 * 开通会员
 */

public class MemberPriceActivity extends BaseActivity<IMemberPriceView, MemberPricePresenter> implements IMemberPriceView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.tv_authentication_status)
    TextView tvAuthenticationStatus;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_select_vip)
    TextView tvSelectVip;
    @BindView(R.id.tv_select_svip)
    TextView tvSelectSvip;
    @BindView(R.id.tv_open_member)
    TextView tvOpenMember;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.rv_equity)
    RecyclerView rvEquity;
    @BindView(R.id.tv_upgrade_price)
    TextView tvUpgradePrice;
    @BindView(R.id.ll_upgrade)
    LinearLayout llUpgrade;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    //是否是展商
    private boolean isExhibitor;
    /**
     * Replaced with a new instance each time initEvent runs, so selection and click listener are
     * set again after every rebuild.
     */
    private MemberPriceAdapter memberPriceAdapter;
    /**
     * Created once in initView and reused; getExclusivePermissionSuccess replaces its data and
     * re-attaches it.
     */
    private PermissionType2Adapter permissionTypeAdapter;
    //    用户角色
    private int roleId;
    //  是否切换到VIP
    private boolean isCheckVip;
    //  VIP价格列表
    private List<MemberPriceData> vipPriceList;
    //  SVIP价格列表
    private List<MemberPriceData> svipPriceList;

    /**
     * Goods id sent with upgrade orders; set from the first SVIP price entry in
     * getdifferenceSuccess.
     */
    private int goodsId;
    /**
     * True until the first user-detail reply. initView requests the initial permission set only
     * while it is true, and gerUserCoreSuccess rebuilds the screen only once it is false.
     */
    private boolean isFristShow = true;

    @Override
    protected MemberPricePresenter createPresenter() {
        return new MemberPricePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_price;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    private String getClassName() {
        return getLocalClassName();
    }

    @Override
    public void initWidows() {
        super.initWidows();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void init() {
        // Defaults to 1, the unverified case, when the extra is absent.
        roleId = getIntent().getIntExtra("roleId", 1);
        // initView must run first: it sets isExhibitor and isCheckVip, which initEvent reads.
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first; gerUserCoreSuccess uses isFristShow to tell
        // the first reply from later ones.
        mPresenter.getUserDetail();
    }

    private void initView() {
//        初始化当前用户信息
        ImageUtils.setCircleBitmap(this, getIntent().getStringExtra("headImages"), ivUserHead);
        tvUserName.setText(getIntent().getStringExtra("userName"));
        // Reset to the VIP tab before the role switch; only roles 4 and 7 turn it off and hide the
        // tab switch.
        isCheckVip = true;
//        设置认证状态
        ivAuthentication.setVisibility(View.GONE);
        llSwitch.setVisibility(View.VISIBLE);
        switch (roleId) {
//            未认证
            case 1:
                // For unverified users, the position extra (default 0) picks the styling: 0 gives
                // exhibitor, any other value gives service provider.
                if (getIntent().getIntExtra("position", 0) == 0) {
                    isExhibitor = true;
                } else {
                    isExhibitor = false;
                }
                ivAuthentication.setVisibility(View.VISIBLE);
                tvAuthenticationStatus.setText("未认证");
                tvTips.setText("认证后可免费成为展商或服务商用户");
                break;
//            展商用户
            case 2:
                isExhibitor = true;
                tvAuthenticationStatus.setText("展商用户");
                tvTips.setText("");
                break;
//           展商VIP
            case 3:
                isExhibitor = true;
                tvAuthenticationStatus.setText("展商VIP");
                break;
//           展商SVIP
            case 4:
                isExhibitor = true;
                tvAuthenticationStatus.setText("展商SVIP");
                isCheckVip = false;
                llSwitch.setVisibility(View.GONE);
                break;
//            服务商用户
            case 5:
                isExhibitor = false;
                tvAuthenticationStatus.setText("服务商用户");
                tvTips.setText("");
                break;
//           服务商VIP
            case 6:
                isExhibitor = false;
                tvAuthenticationStatus.setText("服务商VIP");
                break;
//           服务商SVIP
            case 7:
                isExhibitor = false;
                tvAuthenticationStatus.setText("服务商SVIP");
                isCheckVip = false;
                llSwitch.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The price lists are filled later by getMemberSuccess, which calls initEvent to rebuild
        // this adapter with real data.
        memberPriceAdapter = new MemberPriceAdapter(this, R.layout.item_member_price, vipPriceList, isExhibitor);
        // Four columns, one row for the four price options built in getMemberSuccess.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrice.setLayoutManager(manager);
        rvPrice.setAdapter(memberPriceAdapter);


        rvEquity.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a benefit entry opens the title-and-content dialog from showDialog.
        permissionTypeAdapter = new PermissionType2Adapter(this, new PermissionData2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String title, String content, int position) {
                showDialog(title, content);
            }
        });
//        首次显示时请求用户权限
        if (isFristShow) {
            if (isExhibitor) {
                //  展商用户
                mPresenter.getExclusivePermission(2);
            } else {
                mPresenter.getExclusivePermission(5);
            }

        }
        // Styles the tabs for the isCheckVip value set above, runs initEvent, and requests the
        // permission set of the current tab.
        setCheckVip();
        tvSelectVip.setText(isExhibitor ? "展商VIP" : "服务商VIP");
        tvSelectSvip.setText(isExhibitor ? "展商SVIP" : "服务商SVIP");
//        获取会员价格
        mPresenter.getMember();
    }

    /**
     * Chooses what the price area shows from isCheckVip and roleId. On the VIP tab it shows the
     * VIP list, and roles 3, 4, 6 and 7 get the renew label. On the SVIP tab, roles 3 and 6 see
     * the upgrade panel instead of the grid and get the upgrade label. Roles 4 and 7 see the SVIP
     * list with the renew label, and all other roles see the SVIP list with the label unchanged.
     */
    private void initEvent() {
//        判断是否为VIP
        if (isCheckVip) {
            llUpgrade.setVisibility(View.GONE);
            rvPrice.setVisibility(View.VISIBLE);
            if (roleId == 3 || roleId == 4 || roleId == 6 || roleId == 7) {
                tvOpenMember.setText("立即续费");
            }
            memberPriceAdapter = new MemberPriceAdapter(this, R.layout.item_member_price, vipPriceList, isExhibitor);
            rvPrice.setAdapter(memberPriceAdapter);
        } else {
            if (roleId == 3 || roleId == 6) {
                tvOpenMember.setText("立即升级");
                //  如果是VIP则显示升级窗口,非VIP显示续费窗口
                llUpgrade.setVisibility(View.VISIBLE);
                rvPrice.setVisibility(View.GONE);
            } else if (roleId == 4 || roleId == 7) {
                memberPriceAdapter = new MemberPriceAdapter(this, R.layout.item_member_price, svipPriceList, isExhibitor);
                rvPrice.setAdapter(memberPriceAdapter);
                tvOpenMember.setText("立即续费");
                llUpgrade.setVisibility(View.GONE);
                rvPrice.setVisibility(View.VISIBLE);
            } else {
                memberPriceAdapter = new MemberPriceAdapter(this, R.layout.item_member_price, svipPriceList, isExhibitor);
                rvPrice.setAdapter(memberPriceAdapter);
                llUpgrade.setVisibility(View.GONE);
                rvPrice.setVisibility(View.VISIBLE);
            }
        }
        // Set after the branches so the listener always lands on whichever adapter was created
        // last; a tap moves the selection and redraws the grid.
        memberPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                memberPriceAdapter.setSelectIndex(position);
                memberPriceAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_authentication, R.id.tv_select_vip, R.id.tv_select_svip, R.id.tv_open_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_authentication:
                startActivity(new Intent(MemberPriceActivity.this, BusinessTypeActivity.class), false);
                break;
            case R.id.tv_select_vip:
                isCheckVip = true;
                setCheckVip();
                break;
            case R.id.tv_select_svip:
                isCheckVip = false;
                setCheckVip();
                break;
//            开通会员
            case R.id.tv_open_member:
                // Unverified users get a dialog that leads to verification instead of an order.
                if (roleId == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MemberPriceActivity.this);
                    builder.setTitle("温馨提示");    //设置对话框标题
                    builder.setMessage("抱歉,您还未进行企业认证！");//设置显示的内容
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();//响应事件
                        }
                    });
                    builder.setPositiveButton("现在去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();//响应事件
                            Intent intent = new Intent(MemberPriceActivity.this, BusinessTypeActivity.class);
                            startActivity(intent, false);
                        }
                    });
                    builder.show();
                    return;
                }
                // With no prices loaded there is nothing to order, and no loading dialog is shown.
                if (memberPriceAdapter.getData().isEmpty()) {
                    return;
                }
                showProgress(R.string.create_order);
//                新建订单
                MemberPriceData data = memberPriceAdapter.getData().get(memberPriceAdapter.getSelectIndex());
                // Roles 2 and 5 take the payMember path, whose success opens the payment screen.
                if (roleId == 2 || roleId == 5) {
                    MemberRequest request = new MemberRequest(data.getGoodId(),
                            2, memberPriceAdapter.getSelectIndex() + 1);
                    mPresenter.payMember(request);
                }
                // Roles 4 and 7 can only renew, since their tab switch is hidden.
                if (roleId == 4 || roleId == 7) {
                    MemberRequest request = new MemberRequest(data.getGoodId(),
                            3, memberPriceAdapter.getSelectIndex() + 1);
                    mPresenter.renewMember(request);
                }
                if (roleId == 3 || roleId == 6) {
                    // The label set by initEvent tells whether the SVIP tab's upgrade panel is
                    // showing. The upgrade path uses goodsId from getdifferenceSuccess rather than
                    // the selected entry's id.
                    if (tvOpenMember.getText().toString().equals("立即升级")) {
                        MemberRequest request = new MemberRequest(goodsId,
                                4, memberPriceAdapter.getSelectIndex() + 1);
                        mPresenter.renewMember(request);
                    } else {
                        MemberRequest request = new MemberRequest(data.getGoodId(),
                                3, memberPriceAdapter.getSelectIndex() + 1);
                        mPresenter.renewMember(request);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the price area through initEvent, restyles both tabs and the open button in the
     * exhibitor or service-provider theme, and requests the current tab's permission set. The
     * loading dialog shown first is closed by getExclusivePermissionSuccess or
     * getExclusivePermissionFaild.
     */
    public void setCheckVip() {
        showProgress(0);
        initEvent();
        if (isExhibitor) {
            tvSelectVip.setTextColor(isCheckVip ? Color.parseColor("#FEE6AC") : Color.parseColor("#434343"));
            tvSelectSvip.setTextColor(isCheckVip ? Color.parseColor("#434343") : Color.parseColor("#FEE6AC"));

            tvSelectVip.setBackground(isCheckVip ? getDrawable(R.drawable.bg_member_select_exhibitor) : getDrawable(R.drawable.bg_member_noselect_exhibitor));
            tvSelectSvip.setBackground(!isCheckVip ? getDrawable(R.drawable.bg_member_select_exhibitor) : getDrawable(R.drawable.bg_member_noselect_exhibitor));

            tvOpenMember.setBackground(getDrawable(!isCheckVip ? R.drawable.bg_open_member_black : R.drawable.bg_open_member_yellow));
            tvOpenMember.setTextColor(Color.parseColor(!isCheckVip ? "#FCDB98" : "#4A2F00"));
            mPresenter.getExclusivePermission(isCheckVip ? 3 : 4);
        } else {
            tvSelectVip.setTextColor(isCheckVip ? Color.parseColor("#ffffff") : Color.parseColor("#485F91"));
            tvSelectSvip.setTextColor(isCheckVip ? Color.parseColor("#485F91") : Color.parseColor("#ffffff"));

            tvSelectVip.setBackground(isCheckVip ? getDrawable(R.drawable.bg_member_select_service) : getDrawable(R.drawable.bg_member_noselect_service));
            tvSelectSvip.setBackground(!isCheckVip ? getDrawable(R.drawable.bg_member_select_service) : getDrawable(R.drawable.bg_member_noselect_service));

            tvOpenMember.setBackground(getDrawable(!isCheckVip ? R.drawable.bg_open_menber_blue : R.drawable.bg_open_member_yellow));
            tvOpenMember.setTextColor(isCheckVip ? Color.parseColor("#4A2F00") : Color.parseColor("#ffffff"));
            mPresenter.getExclusivePermission(isCheckVip ? 6 : 7);
        }
        // Switching tabs always starts from the first price option.
        memberPriceAdapter.setSelectIndex(0);
        memberPriceAdapter.setVip(isCheckVip);
        memberPriceAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the reply by position. Entries 0 and 1 are the exhibitor VIP and SVIP prices, and
     * entries 2 and 3 the service-provider ones. Each list gets four entries, the base price times
     * 1 to 4, all with the same goods id; base 99 gives 99, 198, 297, 396. The lists are newly
     * created, so a repeated reply does not duplicate entries. initEvent then rebuilds the adapter
     * on the new lists.
     */
    @Override
    public void getMemberSuccess(MemberBean bean) {
        vipPriceList = new ArrayList<>();
        svipPriceList = new ArrayList<>();
        if (isExhibitor) {
//            VIP
            vipPriceList.add(new MemberPriceData(bean.getData().get(0).getNewPrice(), bean.getData().get(0).getId()));
            vipPriceList.add(new MemberPriceData(bean.getData().get(0).getNewPrice() * 2, bean.getData().get(0).getId()));
            vipPriceList.add(new MemberPriceData(bean.getData().get(0).getNewPrice() * 3, bean.getData().get(0).getId()));
            vipPriceList.add(new MemberPriceData(bean.getData().get(0).getNewPrice() * 4, bean.getData().get(0).getId()));
//              SVIP
            svipPriceList.add(new MemberPriceData(bean.getData().get(1).getNewPrice(), bean.getData().get(1).getId()));
            svipPriceList.add(new MemberPriceData(bean.getData().get(1).getNewPrice() * 2, bean.getData().get(1).getId()));
            svipPriceList.add(new MemberPriceData(bean.getData().get(1).getNewPrice() * 3, bean.getData().get(1).getId()));
            svipPriceList.add(new MemberPriceData(bean.getData().get(1).getNewPrice() * 4, bean.getData().get(1).getId()));
            // Asks for the upgrade difference of the SVIP goods; the reply lands in
            // getdifferenceSuccess.
            mPresenter.getdifference(String.valueOf(bean.getData().get(1).getId()));
        } else {
            vipPriceList.add(new MemberPriceData(bean.getData().get(2).getNewPrice(), bean.getData().get(2).getId()));
            vipPriceList.add(new MemberPriceData(bean.getData().get(2).getNewPrice() * 2, bean.getData().get(2).getId()));
            vipPriceList.add(new MemberPriceData(bean.getData().get(2).getNewPrice() * 3, bean.getData().get(2).getId()));
            vipPriceList.add(new MemberPriceData(bean.getData().get(2).getNewPrice() * 4, bean.getData().get(2).getId()));
            //              SVIP
            svipPriceList.add(new MemberPriceData(bean.getData().get(3).getNewPrice(), bean.getData().get(3).getId()));
            svipPriceList.add(new MemberPriceData(bean.getData().get(3).getNewPrice() * 2, bean.getData().get(3).getId()));
            svipPriceList.add(new MemberPriceData(bean.getData().get(3).getNewPrice() * 3, bean.getData().get(3).getId()));
            svipPriceList.add(new MemberPriceData(bean.getData().get(3).getNewPrice() * 4, bean.getData().get(3).getId()));
            mPresenter.getdifference(String.valueOf(bean.getData().get(3).getId()));
        }
        initEvent();
    }

    @Override
    public void getMemberFaild(String message) {

    }

    /**
     * Benefit groups kept across permission replies and shown in rvEquity.
     */
    private List<PermissionResult.Data> equityList = new ArrayList<>();

    @Override
    public void getExclusivePermissionSuccess(PricePermissionResult result) {
        // From two entries on, every entry whose type lacks 用户 is removed, walking backwards so
        // removals do not shift unvisited indices. With types A (containing 用户) and B (not), a new
        // reply C gives [A, C]. Below two entries, replies are only appended.
        if (equityList.size() >= 2) {
            for (int i = equityList.size() - 1; i >= 0; i--) {
                if (!equityList.get(i).getType().contains("用户")) {
                    equityList.remove(i);
                }
            }
        }
        equityList.add(result.getData());
        // The adapter is re-attached after each data replacement.
        permissionTypeAdapter.replace(equityList);
        rvEquity.setAdapter(permissionTypeAdapter);
        hiddenProgress();
    }

    @Override
    public void getExclusivePermissionFaild(String message) {
        hiddenProgress();


    }

    @Override
    public void payMemberSuccess(MemberPayBean bean) {
        hiddenProgress();
        Intent intent = new Intent(MemberPriceActivity.this, MemberPayActivity.class);
        // The response data is handed to MemberPayActivity under the "params" extra.
        intent.putExtra("params", bean.getData());
        startActivity(intent);
    }

    @Override
    public void payMemberFaild(String message) {
        hiddenProgress();
        T.showShort(message);
    }

    @Override
    public void gerUserCoreSuccess(UserDetail detail) {
        if (isFristShow) {
            isFristShow = false;
        } else {
            this.roleId = detail.getData().getRoleId();
            initView();
            initEvent();
        }
        if (roleId == 3 || roleId == 4 || roleId == 6 || roleId == 7) {
            tvTips.setText(detail.getData().getInvalidTime());
        }
    }

    @Override
    public void gerUserCoreFaild(String message) {

    }

    @Override
    public void getdifferenceSuccess(String price) {
        // svipPriceList is filled in getMemberSuccess before getdifference is requested, so index
        // 0 exists. That entry is the single-period SVIP price, shown as the original price beside
        // the difference.
        goodsId = svipPriceList.get(0).getGoodId();
        tvUpgradePrice.setText(price);
        tvCostPrice.setText("原价：" + svipPriceList.get(0).getPrice());
    }

    @Override
    public void getdifferenceFaild(String message) {

    }

    /**
     * 获取状态栏资源
     */
    @Override
    public int getStatusBarColorResId() {
        return R.color.contents_text;
    }

    /**
     * 允许全屏
     */
    @Override
    protected boolean isAllowFullScreen() {
        return true;
    }

    @Override
    public void showProgress(int resId) {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hiddenProgress() {
        LoadingDialog.stopLoading();
    }

    /**
     * Held in a field so the confirm listener, created before the dialog exists, can dismiss it.
     */
    private AlertDialog alertDialog;

    private void showDialog(String title, String content) {
        //获取AlertDialog中的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(MemberPriceActivity.this);
        View view = View.inflate(this, R.layout.dialog_member, null);
        builder.setView(view);
        TextView tvTitle = view.findViewById(R.id.dialog_title);
        TextView tvContent = view.findViewById(R.id.dialog_content);
        TextView tvConfirm = view.findViewById(R.id.dialog_confirm);
        tvTitle.setText(title);
        // Each full-width period becomes a line break, so each sentence of the content starts its
        // own line.
        tvContent.setText(content.replaceAll("。", "\n"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        // Window settings follow show, and the transparent background removes the default dialog
        // frame around the inflated layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);//设置弹出框加载的位置
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap-content sizes the dialog to the inflated layout instead of the default dialog
        // width.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }
}
