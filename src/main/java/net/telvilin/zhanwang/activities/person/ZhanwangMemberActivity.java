/*
 * Member centre screen. The roleId from the launching intent decides which member types fill the
 * ViewPager, and the permission list for the selected type is loaded from MembersPresenter into
 * the RecyclerView. Selecting another page shows the loading dialog and requests that type's
 * permissions; both permission callbacks close the dialog. A join tap on a page forwards this
 * screen's extras and the page position to MemberPriceActivity, then closes this screen. The
 * authentication status fetched at start is kept for OpenMembership.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.view.adapter.MemberAdapter;
import net.telvilin.zhanwang.common.view.adapter.PermissionTypeAdapter;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.MembersPresenter;
import net.telvilin.zhanwang.view.IMembersView;

/**
 * 会员中心
 */

public class ZhanwangMemberActivity extends BaseActivity<IMembersView, MembersPresenter> implements IMembersView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_equity)
    TextView tvEquity;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Member type codes, one per ViewPager page and in page order. init fills the list before
     * initView builds the adapter from it.
     */
    private List<Integer> memberDatas;
    private MemberAdapter memberAdapter;
    private PermissionTypeAdapter permissionTypeAdapter;
    /**
     * Stays 0 until getAuthenticationStatusSuccess stores the server value. Until then,
     * OpenMembership takes the not-certified branch.
     */
    private int authenticationStatus;
    /**
     * Taken from the "roleId" extra, defaulting to 1 when missing, which gives both member pages.
     */
    private int roleId;

    @Override
    protected MembersPresenter createPresenter() {
        return new MembersPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zhanwang_member;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    public void initWidows() {
        super.initWidows();
        Window window = this.getWindow();
        // Clearing the translucent flags, drawing transparent bar backgrounds and using the
        // fullscreen and hide-navigation layout flags lets content extend under both system bars
        // while they stay visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void init() {
        roleId = getIntent().getIntExtra("roleId",1);
        L.e("---会员中心---","roleId = "+roleId);

        // The authentication status and the first permission list are requested one after the
        // other, but nothing here orders their replies.
        mPresenter.getAuthenticationStatus();
        memberDatas = new ArrayList<>();
        // role 1 offers both member types (2 and 5), roles 2-4 only type 2, any other role only type 5

        if(roleId == 1){
            memberDatas.add(2);
            memberDatas.add(5);
            // The first request always matches page 0's type, because onPageSelected does not fire
            // for the initial page.
            mPresenter.getPermission(2);
        }else if(roleId == 2 || roleId == 3||roleId == 4){
            memberDatas.add(2);
            mPresenter.getPermission(2);
        }else{
            memberDatas.add(5);
            mPresenter.getPermission(5);
        }

        // initView must follow the branch above, because MemberAdapter is built from the filled
        // memberDatas.
        initView();
        tvEquity.setText("展商vip专享权益");
    }

    private void initView() {

        // Keeps up to three pages on each side alive, more than the two pages memberDatas can
        // hold, so no page is rebuilt while swiping.
        vp.setOffscreenPageLimit(3);
        vp.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_10));
        memberAdapter = new MemberAdapter(this,memberDatas);
        vp.setAdapter(memberAdapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to type 2 and any other position to type 5, which is the page
                // order that roleId 1 produces.
                tvEquity.setText(position==0? "展商vip专享权益" : "服务商vip专享权益");
                // The dialog opens before the request, and getPermissionSuccess or
                // getPermissionFaild closes it.
                showProgress(0);
                mPresenter.getPermission(position==0 ? 2:5);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        memberAdapter.setOnJoinClickListener(new MemberAdapter.OnJoinClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ZhanwangMemberActivity.this,MemberPriceActivity.class);
                // These extras are read from this activity's own intent and passed on unchanged.
                // The roleId default here is 0.
                intent.putExtra("headImages",getIntent().getStringExtra("headImages"));
                intent.putExtra("userName",getIntent().getStringExtra("userName"));
                intent.putExtra("roleId",getIntent().getIntExtra("roleId",0));
                intent.putExtra("position",position);
                ZhanwangMemberActivity.this.startActivity(intent);
                // Finishing means leaving the price screen does not return here.
                ZhanwangMemberActivity.this.finish();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The id check makes the handler ignore any view other than iv_back.
        if (view.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    @Override
    public void getAuthenticationStatusSuccess(AuthenticationResult result) {
        // Stored only for OpenMembership to choose its dialog.
        authenticationStatus = result.getData().getAuthenticationStatus();
    }

    @Override
    public void getAuthenticationStatusFaild(String msg) {
        // A failure only closes the dialog. authenticationStatus keeps its previous value, which
        // is 0 on first load.
        hiddenProgress();
    }

    @Override
    public void getPermissionSuccess(PermissionResult result) {
        // A new adapter for each response replaces the list, so permissions from the previously
        // shown type are not mixed in.
        permissionTypeAdapter = new PermissionTypeAdapter(this);
        permissionTypeAdapter.add(result.getData());
        rv.setAdapter(permissionTypeAdapter);
        hiddenProgress();

    }

    @Override
    public void getPermissionFaild(String msg) {
        // Clearing the adapter empties the list instead of leaving the previous type's permissions
        // on screen.
        rv.setAdapter(null);
        hiddenProgress();
    }

    @Override
    public void showProgress(int val) {
        // val is ignored; every caller gets the same loading dialog.
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hiddenProgress() {
        LoadingDialog.stopLoading();
    }

    //认证状态 0未认证，1认证中，2认证通过，3审核失败
    public void OpenMembership() {
        // Statuses 0 and 3 offer a dialog whose positive button opens BusinessTypeActivity, and
        // status 1 shows a dialog with only a dismiss button. Status 2, and any value not listed,
        // does nothing.
        switch (authenticationStatus){
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("抱歉,您还未进行企业认证！");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("现在去", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(ZhanwangMemberActivity.this,BusinessTypeActivity.class);
                        ZhanwangMemberActivity.this.startActivity(intent,false);
                    }
                });
                builder.show();
                break;
            case 1:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("温馨提示");
                builder1.setMessage("抱歉,您的企业认证正在审核中,待审核通过方可开通会员！");
                builder1.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.show();
                break;
            case 2:


                break;
            case 3:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle("温馨提示");
                builder3.setMessage("抱歉,您的企业认证审核失败,是否去修改！");
                builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder3.setPositiveButton("现在去", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(ZhanwangMemberActivity.this,BusinessTypeActivity.class);
                        ZhanwangMemberActivity.this.startActivity(intent,false);
                    }
                });
                builder3.show();
                break;
        }

    }
}
