/*
 * Shows the three business identities a user can apply for, marks the review state of the one
 * already submitted, and decides what tapping a row does. Each onResume asks the presenter for the
 * user's authentication record and the company licence. The callbacks store status, identityId and
 * data in fields and colour the status label of the matching row. onViewClicked maps the tapped
 * row to an identity code (exhibitor 2, service 3, design 4). onClickTip combines that code with
 * the stored status and identityId. It then shows an information dialog, asks for confirmation, or
 * opens EnterpriseActivity with the licence data and the chosen code.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.BusinessTypePresenter;
import net.telvilin.zhanwang.view.IBusinessTypeView;

public class BusinessTypeActivity extends BaseActivity<IBusinessTypeView, BusinessTypePresenter> implements IBusinessTypeView {

    @BindView(R.id.rl_exhibitor)
    RelativeLayout rlExhibitor;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.rl_design)
    RelativeLayout rlDesign;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tv_exhibitor_status)
    TextView tvExhibitorStatus;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.tv_design_status)
    TextView tvDesignStatus;

    @Override
    protected BusinessTypePresenter createPresenter() {
        return new BusinessTypePresenter();
    }

    @Override
    protected void initLayout() {
        // init dereferences ctb, so the fields must be bound before init runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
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
    protected void onResume() {
        super.onResume();
        // These requests run on every resume, so coming back from EnterpriseActivity fetches
        // status, identity and licence data again.
        mPresenter.getUserDetail();
        mPresenter.getCompanyLicenseResult();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_type;
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * The codes 2, 3 and 4 are the same values that onClickTip compares with identityId and passes
     * on as the "identityId" extra. Any other view id falls through the switch and does nothing.
     */
    @OnClick({R.id.rl_design, R.id.rl_service, R.id.rl_exhibitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_design:
                onClickTip(4);
                break;
            case R.id.rl_exhibitor:
                onClickTip(2);
                break;
            case R.id.rl_service:
                onClickTip(3);
                break;
        }
    }
    /**
     * Decides the outcome from status (1 under review, 2 approved, 3 rejected, matching the labels
     * in setStatus), the stored identityId and the tapped code. For example, status 2, identityId
     * 3 and a tap on the design row (id 4) give the message that the service-provider approval
     * rules out design-company certification, one dismiss button, and a return without navigating.
     */
    public void onClickTip(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        // While under review, only an information dialog appears, and the tapped code is not
        // consulted.
        if (status == 1) {
            if (identityId == 2) {
                builder.setMessage("您的展商认证正在审核中，无需在此提交");
            } else if (identityId == 3) {
                builder.setMessage("您的会展服务商认证正在审核中，无需在此提交");
            } else if (identityId == 4) {
                builder.setMessage("您的设计公司认证正在审核中，无需在此提交");
            }
            builder.setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss());
            builder.show();
            return;
        }
        // Once approved, the message depends on whether the tapped code matches the approved
        // identity, but no branch navigates.
        if (status == 2) {
            if (identityId == 2) {
                if (id == 2) {
                    builder.setMessage("您的展商认证已通过审核，无需在此提交");
                } else if (id == 3) {
                    builder.setMessage("您的展商认证已通过审核，不能再认证会展服务商信息");
                } else {
                    builder.setMessage("您的展商认证已通过审核，不能再认证设计公司信息");
                }
            } else if (identityId == 3) {
                if (id == 2) {
                    builder.setMessage("您的会展服务商认证已通过审核，不能再认证展商信息");
                } else if (id == 3){
                    builder.setMessage("您的会展服务商认证已通过审核，无需在此提交");
                } else {
                    builder.setMessage("您的会展服务商认证已通过审核，不能再认证设计公司信息");
                }
            } else if (identityId == 4) {
                if (id == 2) {
                    builder.setMessage("您的设计公司认证已通过审核，不能再认证展商信息");
                } else if (id == 3) {
                    builder.setMessage("您的设计公司认证已通过审核，不能再认证会展服务商信息");
                } else {
                    builder.setMessage("您的设计公司认证已通过审核，无需在此提交");
                }
            }
            builder.setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss());
            builder.show();
            return;
        }

        // After rejection, tapping the same identity opens EnterpriseActivity at once. A different
        // identity first asks for confirmation, and only the positive button navigates, carrying
        // the newly chosen code.
        if (status == 3) {
            if (identityId == 2) {
                if (id == 2) {
                    Intent intent = new Intent(this, EnterpriseActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("identityId", id);
                    startActivity(intent, false);
                    return;
                } else if (id == 3) {
                    builder.setMessage("您之前提交的是展商审核资料，是否确认变更为会展服务商");
                } else if (id == 4) {
                    builder.setMessage("您之前提交的是展商审核资料，是否确认变更为会设计公司");
                }
            } else if (identityId == 3) {
                if (id == 2) {
                    builder.setMessage("您之前提交的是会展服务商审核资料，是否确认变更为展商");
                } else if (id == 3) {
                    Intent intent = new Intent(this, EnterpriseActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("identityId", id);
                    startActivity(intent, false);
                    return;
                } else if (id == 4) {
                    builder.setMessage("您之前提交的是会展服务商审核资料，是否确认变更为设计公司");
                }
            } else if (identityId == 4) {
                if (id == 2) {
                    builder.setMessage("您之前提交的是设计公司审核资料，是否确认变更为展商");
                } else if (id == 3) {
                    builder.setMessage("您之前提交的是设计公司审核资料，是否确认变更为会展服务商");
                } else if (id == 4) {
                    Intent intent = new Intent(this, EnterpriseActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("identityId", id);
                    startActivity(intent, false);
                    return;
                }
            }

            builder.setNegativeButton("否", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton("是", (dialog, which) -> {
                dialog.dismiss();
                Intent intent = new Intent(this, EnterpriseActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("identityId", id);
                startActivity(intent, false);
            });
            builder.show();

            // When the tapped code differs from the submitted identity, the confirmation dialog is
            // the only outcome, so the editor opens only through its positive button.
            if (identityId != id) {
                return;
            }

        }

        // Reached when status is anything other than 1, 2 or 3, including the default 0 before
        // gerUserCoreSuccess has run or after gerUserCoreFaild, so the editor opens directly. data
        // is null here if the licence request failed or has not yet returned.
        Intent intent = new Intent(this, EnterpriseActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("identityId", id);
        startActivity(intent, false);
    }

    /**
     * These fields are filled by the callbacks below and read by onClickTip. They hold 0 and null
     * until the first callback arrives.
     */
    CompanyLicenseResult.DataBean data;
    int status;
    int identityId;
    @Override
    public void getCompanyLicenseSuccess(CompanyLicenseResult result) {
        data = result.getData();
    }

    @Override
    public void getCompanyLicenseFaild(String msg) {
        data = null;
    }

    @Override
    public void gerUserCoreSuccess(AuthenticationResult result) {
        // Only the row that matches identityId gets its label updated; the labels of the other
        // rows are left unchanged. For example, identityId 3 with status 2 turns the service label
        // blue with the approved text.
        status = result.getData().getAuthenticationStatus();
        identityId = result.getData().getIdentityId();
        if (result.getData().getIdentityId() == 2) {
            setStatus(tvExhibitorStatus);
        } else if (result.getData().getIdentityId() == 3) {
            setStatus(tvServiceStatus);
        } else if (result.getData().getIdentityId() == 4) {
            setStatus(tvDesignStatus);
        }
    }

    /**
     * A status outside 1 to 3 leaves the label's background and text untouched.
     */
    public void setStatus(TextView tv) {
        if (status == 1) {
            tv.setBackground(getDrawable(R.drawable.bg_status_gray));
            tv.setText("审核中");
        } else if (status == 2) {
            tv.setBackground(getDrawable(R.drawable.bg_status_blue));
            tv.setText("审核成功");
        } else if (status == 3) {
            tv.setBackground(getDrawable(R.drawable.bg_status_red));
            tv.setText("审核失败");
        }
    }

    @Override
    public void gerUserCoreFaild(String msg) {
        // Resetting status to 0 sends the next tap down the direct-navigation path in onClickTip,
        // while identityId keeps its last value.
        status = 0;
    }
}
