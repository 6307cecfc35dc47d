/*
 * Collects a booth reservation for an exhibition and submits it through ReservePresenter, which
 * reports back through the IReserveView callbacks attendSuccess and attendFaild. Required fields
 * are checked after trimming, and the company profile is optional. On success the server message
 * is shown and the screen closes. On failure the message is shown and the form stays open for
 * another try.
 */
package net.telvilin.zhanwang.activities.home;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.ReserveRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.home.ReservePresenter;
import net.telvilin.zhanwang.view.IReserveView;

public class ReserveActivity extends BaseActivity<IReserveView, ReservePresenter> implements IReserveView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.et_company_email)
    EditText etCompanyEmail;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_size)
    EditText etSize;
    @BindView(R.id.et_company_profile)
    EditText etCompanyProfile;

    @Override
    protected int getLayout() {
        return R.layout.activity_reserve;
    }

    @Override
    protected ReservePresenter createPresenter() {
        return new ReservePresenter();
    }

    @Override
    protected void initLayout() {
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
    public void showProgress(int i) {

    }

    @Override
    public void hiddenProgress() {

    }

    @OnClick(R.id.btn_go)
    public void onViewClicked() {
        // Validation trims, but the values sent below do not: a name of " Li " passes and is sent
        // with its spaces.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            T.showLong("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etCompanyPhone.getText().toString().trim())) {
            T.showLong("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCompanyEmail.getText().toString().trim())) {
            T.showLong("请输入邮箱");
            return;
        }
        if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())) {
            T.showLong("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(etSize.getText().toString().trim())) {
            T.showLong("请输入展位面积");
            return;
        }

        ReserveRequest reserveRequest = new ReserveRequest();
        // exhibition_id comes from the launching intent and defaults to 0 when absent.
        reserveRequest.setExhibitionId(getIntent().getIntExtra("exhibition_id", 0));
        // The stored user id must be a decimal string; anything else makes Integer.parseInt throw
        // NumberFormatException before the request is built.
        reserveRequest.setUserId(Integer.parseInt(Account.getUSER_ID()));
        reserveRequest.setUserName(etName.getText().toString());
        reserveRequest.setPhone(etCompanyPhone.getText().toString());
        reserveRequest.setEmail(etCompanyEmail.getText().toString());
        reserveRequest.setCompanyName(etCompanyName.getText().toString());
        reserveRequest.setExhibitorSize(etSize.getText().toString());
        // The requirement comes from the profile field, which is not validated and may be empty.
        reserveRequest.setRequirement(etCompanyProfile.getText().toString());
        mPresenter.attend(reserveRequest);
    }

    @Override
    public void attendSuccess(StaticResult staticResult) {
        // Shows the server's message and closes the form.
        T.showLong(staticResult.getMsg());
        finish();
    }

    @Override
    public void attendFaild(String msg) {
        // The form stays open with its input intact, so the user can submit again.
        T.showLong(msg);
    }
}
