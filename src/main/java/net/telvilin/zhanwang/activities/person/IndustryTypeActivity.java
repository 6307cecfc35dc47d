/*
 * Shows three rows that each open LikeIndustryActivity, passing the caller's roleId and a type of
 * 1, 2 or 3 for the row tapped. Access depends on the "roleId" extra and, for the second row, the
 * "merchantStatus" extra; blocked taps show a dialog instead of opening the screen. The screen
 * needs no presenter, and the right title button does nothing.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class IndustryTypeActivity extends BaseActivity {


    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rl_industry_like)
    RelativeLayout rlIndustryLike;
    @BindView(R.id.rl_industry_involve)
    RelativeLayout rlIndustryInvolve;
    @BindView(R.id.rl_industry_lookover)
    RelativeLayout rlIndustryLookover;
    /**
     * Read once in init from the "roleId" extra, defaulting to 0 when it is absent.
     */
    private int roleId;

    /**
     * No presenter is created, so this screen does its work only in its own click handlers.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        roleId = getIntent().getIntExtra("roleId", 0);
        L.e("---", "---" + roleId);

        initEvent();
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


    @Override
    protected int getLayout() {
        return R.layout.activity_industry_type;
    }

    /**
     * The Intent is built before the switch so that every branch that navigates passes the same
     * roleId and adds only its own type.
     */
    @OnClick({R.id.rl_industry_like, R.id.rl_industry_involve, R.id.rl_industry_lookover})
    public void onViewClicked(View view) {
        Intent intent = new Intent(IndustryTypeActivity.this, LikeIndustryActivity.class);
        intent.putExtra("roleId", roleId);
        switch (view.getId()) {
            // The first row is open to every role and uses type 1.
            case R.id.rl_industry_like:
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_industry_involve:
                // Role 1 is always refused for the second row, whatever its merchant status.
                if (roleId == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IndustryTypeActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("抱歉,该功能只对展商和会展服务商开放");
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    // A missing extra reads as 0, so the company-verification prompt appears. Only
                    // a status of 2 or more opens the screen with type 2.
                    int merchantStatus = getIntent().getIntExtra("merchantStatus", 0);
                    if (merchantStatus < 2) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(IndustryTypeActivity.this);
                        builder.setTitle("温馨提示");
                        builder.setMessage("抱歉,请先进行公司认证！");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("现在去", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(IndustryTypeActivity.this, BusinessTypeActivity.class);
                                // The button leads to BusinessTypeActivity so the user can verify
                                // the company, with no extras passed.
                                IndustryTypeActivity.this.startActivity(intent, false);
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_industry_lookover:
                //只对角色3和4开放
                if (roleId != 3 && roleId != 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IndustryTypeActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("抱歉,该功能只对展商vip及以上开放");
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
        }
    }
}
