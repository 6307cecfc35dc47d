/*
 * Screen for creating a sub-user: it binds the title bar, the username, password and verification
 * code fields and the code and login buttons, and the only action wired up is the title bar's left
 * click, which closes the screen. It builds no presenter.
 */
package net.telvilin.zhanwang.activities.person;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class CreatSubuserActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private EditText mEtUsername;
    private EditText mEtPwd;
    private EditText mEtRegisterYanzhengma;
    private Button mBtnCode;
    private Button mBtnLogin;
    private LinearLayout mLlLogin;

    @Override
    protected int getLayout() {
        return R.layout.activity_creat_subuser;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mEtRegisterYanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        mBtnCode = (Button) findViewById(R.id.btn_code);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void init() {
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title action finishes this screen.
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
