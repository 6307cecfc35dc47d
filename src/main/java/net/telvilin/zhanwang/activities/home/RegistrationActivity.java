/*
 * Collects a visitor's registration details, checks that the required fields are filled, and
 * passes them with the exhibition id to PlanRegisterActivity. The screen stays open behind that
 * activity and closes itself when a PlanRegisterEvent with what 10 is posted on the EventBus.
 * Views are bound by ButterKnife in initLayout. init registers with the bus, and onDestroy
 * releases it.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.PlanRegisterEvent;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistrationActivity extends BaseActivity {

    /**
     * Package-private so the binder in this package can assign these fields directly.
     */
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
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.btn_go)
    Button btnGo;

    @Override
    protected int getLayout() {
        return R.layout.activity_registration;
    }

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
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Registration needs at least one @Subscribe method; regiterSuccess below is matched by
        // its PlanRegisterEvent parameter.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. Events with any what value
     * other than 10 are ignored. This is how the form left behind PlanRegisterActivity gets
     * closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void regiterSuccess(PlanRegisterEvent planRegisterEvent) {
        if (planRegisterEvent.getWhat() == 10) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_code, R.id.btn_go})
    public void onViewClicked(View view) {
        // tv_code is also routed here but matches no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.btn_go:
                //下一步
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    T.showLong("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etCompanyPhone.getText().toString())) {
                    T.showLong("手机不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etCompanyEmail.getText().toString())) {
                    T.showLong("邮箱不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    T.showLong("公司名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etPost.getText().toString())) {
                    T.showLong("职位不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etId.getText().toString())) {
                    T.showLong("身份证不能为空");
                    return;
                }
                // Values are sent untrimmed. exhibition_id is forwarded from this activity's own
                // intent and is 0 when absent.
                Intent intent = new Intent(mActivity, PlanRegisterActivity.class);
                intent.putExtra("user_name", etName.getText().toString());
                intent.putExtra("user_phone", etCompanyPhone.getText().toString());
                intent.putExtra("user_email", etCompanyEmail.getText().toString());
                intent.putExtra("company_name", etCompanyName.getText().toString());
                intent.putExtra("user_post", etPost.getText().toString());
                intent.putExtra("user_id", etId.getText().toString());
                intent.putExtra("exhibition_id", getIntent().getIntExtra("exhibition_id", 0));
                // This screen is not finished here; regiterSuccess closes it later.
                startActivity(intent);
                break;
        }
    }
}
