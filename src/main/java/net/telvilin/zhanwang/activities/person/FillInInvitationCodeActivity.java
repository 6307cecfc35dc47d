/*
 * Screen with a title bar, invitation code and username inputs, and a confirm button. The four
 * views are looked up in initLayout. Only the title bar's left button gets a handler, which closes
 * the screen. No presenter is created.
 */
package net.telvilin.zhanwang.activities.person;

import android.widget.Button;
import android.widget.EditText;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

// 填写邀请码
public class FillInInvitationCodeActivity extends BaseActivity {


    private CustomTitleBar mCtb;// 标题栏
    private EditText mEtInvitationCode;
    private EditText mEtUsername;
    private Button mBtnConfirm;


    @Override
    protected int getLayout() {
        return R.layout.activity_fill_in_the_invitation_code;
    }

    @Override
    protected void initLayout() {
        // These lookups must run before init, because initEvenet sets a listener on mCtb.
        mCtb = findViewById(R.id.ctb);
        mEtInvitationCode = findViewById(R.id.et_invitation_code);
        mEtUsername = findViewById(R.id.et_username);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void init() {
        initEvenet();
    }

    private void initEvenet() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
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
    protected BasePresenter createPresenter() {
        return null;
    }
}
