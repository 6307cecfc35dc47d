/*
 * Lets the user submit an invitation code together with a username from within the settings pages.
 * The confirm button passes both fields to the presenter, which answers through
 * recommendCodeSuccess or recommendCodeFailed. Success shows the server message and pops the page;
 * failure only shows the message and keeps the page open for another try. Leaving with the back
 * key first switches the title bar back to the settings type, then pops the page.
 */
package net.telvilin.zhanwang.frags.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseSettingMoreFragment;
import net.telvilin.zhanwang.presenter.personal.FillInInvitationCodePresenter;
import net.telvilin.zhanwang.view.IFillInInvitationCodeView;

/**
 * 推荐码 -- 邀请码
 */
public class FillInInvitationCodeFragment
        extends BaseSettingMoreFragment<IFillInInvitationCodeView, FillInInvitationCodePresenter>
        implements IFillInInvitationCodeView {
    private EditText mEtInvitationCode;
    private EditText mEtUsername;
    private Button mBtnConfirm;

    @Override
    protected FillInInvitationCodePresenter createPresenter() {
        return new FillInInvitationCodePresenter();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mEtInvitationCode = (EditText) v.findViewById(R.id.et_invitation_code);
        mEtUsername = (EditText) v.findViewById(R.id.et_username);
        mBtnConfirm = (Button) v.findViewById(R.id.btn_confirm);

    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected void setCurrentType() {
        setCustomTitleBarType(SettingActivity.Type.code);
    }

    @Override
    protected void init() {
        // Depends on initView having run first, because the listener is attached to mBtnConfirm,
        // which is found there.
        initEvent();
    }

    /**
     * 实现回退键返回功能
     */
    @Override
    public boolean onBackPressed() {
        setCustomTitleBarType(SettingActivity.Type.setting);
        popBackStack();
        // Returning true marks the back key as handled by this fragment.
        return true;
    }

    private void initEvent() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code is trimmed; the username is sent as typed, including any
                // surrounding spaces.
                mPresenter.recommendCode(mEtInvitationCode.getText().toString().trim(),
                        mEtUsername.getText().toString());
            }
        });
    }

    @Override
    public void recommendCodeSuccess(StaticResult result) {
        T.showShort(result.getMsg());
        popBackStack();
    }

    @Override
    public void recommendCodeFailed(String msg) {
        T.showShort(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fill_in_the_invitation_code;
    }
}
