/*
 * Second step of resetting a forgotten password: it takes the SMS code and phone number from the
 * fragment arguments, reads the two password fields when the button is pressed, and asks
 * ForgetPassword2Presenter to change the password. The presenter replies through onVerifySuccess,
 * which shows a toast and closes the hosting activity, or onVerifyFailed, which shows the returned
 * message.
 */
package net.telvilin.zhanwang.frags.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.account.ForgetPassword2Presenter;
import net.telvilin.zhanwang.view.ForgetPassword2View;

public class ForgetPassword2Fragment extends BaseFragment<ForgetPassword2View, ForgetPassword2Presenter>
        implements ForgetPassword2View {
    private EditText mEtPwd1;
    private EditText mEtPwd2;
    private Button mBtnChangePwd;
    private String smscode;
    private String phone;
    @Override
    protected ForgetPassword2Presenter createPresenter() {
        return new ForgetPassword2Presenter();
    }

    @Override
    protected void initView(View view) {
        mEtPwd1 = (EditText) view.findViewById(R.id.et_pwd1);
        mEtPwd2 = (EditText) view.findViewById(R.id.et_pwd2);
        mBtnChangePwd = (Button) view.findViewById(R.id.btn_change_pwd);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // The fragment must be created with arguments holding "code" and "phone", because they are
        // read here without a null check.
        Bundle bundle = getArguments();
        smscode = bundle.getString("code");
        phone = bundle.getString("phone");
        ImageUtils.setDrawableSize(mEtPwd1);
        ImageUtils.setDrawableSize(mEtPwd2);
    }

    private void initEvent() {
        // Both entries are trimmed and passed as they are; comparing them and other checks are
        // left to the presenter.
        mBtnChangePwd.setOnClickListener(view -> {
            String pwd1 = mEtPwd1.getText().toString().trim();
            String pwd2 = mEtPwd2.getText().toString().trim();
            mPresenter.changePassword(pwd1, pwd2, smscode, phone);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_forget_password2;
    }

    @Override
    public void showProgress(int max) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onVerifySuccess(StaticResult staticResult) {
        T.showShort("密码修改成功!");
        // Finishing the hosting activity ends the whole reset flow, not just this step.
        getActivity().finish();
    }

    @Override
    public void onVerifyFailed(String msg) {
        T.showShort(msg);
    }
}
