/*
 * Collects a name, phone, company and demand for a merchant and submits them through
 * DeliveryPresent. The go button runs the Saripaar validator over the four annotated fields.
 * Failures put an error on each offending field; success builds a DeliveryResquest and hands it to
 * the presenter, which answers through the IDeliveryView methods. initLayout creates the validator
 * and the dialog before init reads the merchant id, so both exist before any click.
 */
package net.telvilin.zhanwang.activities.cata;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.DeliveryResquest;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomDialog;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.DeliveryPresent;
import net.telvilin.zhanwang.view.IDeliveryView;

public class DeliveryMessageActivity extends BaseActivity<IDeliveryView, DeliveryPresent> implements IDeliveryView, Validator.ValidationListener {


    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    /**
     * Order values only rank the fields, so errors come back as remark, phone, company, info; all
     * four share one message resource.
     */
    @BindView(R.id.et_remark)
    @NotEmpty(messageResId = R.string.show_et_remark)
    @Order(value = 1)
    EditText etRemark;
    @BindView(R.id.et_phone)
    @Order(value = 2)
    @NotEmpty(messageResId = R.string.show_et_remark)
    EditText etPhone;
    @BindView(R.id.et_company_name)
    @Order(value = 5)
    @NotEmpty(messageResId = R.string.show_et_remark)
    EditText etCompanyName;
    @BindView(R.id.et_info)
    @Order(value = 7)
    @NotEmpty(messageResId = R.string.show_et_remark)
    EditText etInfo;

    private Validator validator;
    private CustomDialog customDialog;
    /**
     * Replaced by the "merchantId" extra in init, which is null if that extra is absent.
     */
    private String merchantId="";


    @Override
    protected DeliveryPresent createPresenter() {
        return new DeliveryPresent();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_delivery_message;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_success, R.style.Theme_dialog,
                Gravity.CENTER, 0);
        // The activity is both the object whose annotated fields are checked and the listener that
        // receives the result.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    protected void init() {
        merchantId=getIntent().getStringExtra("merchantId");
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

    @OnClick({R.id.btn_go})
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // The result comes back through onValidationSucceeded or onValidationFailed, not
                // as a return value.
                validator.validate();
                break;
        }
    }

    @Override
    public void deliveryMsgSuccess() {
        T.showLong("投递成功");
        finish();

    }

    @Override
    public void deliveryMsgFaild(String errMsg) {
        T.showLong(errMsg);
    }

    @Override
    public void showProgress(int progress) {
        customDialog.show();
        // Handler() binds to the calling thread's looper, so this runs on a thread that has one,
        // normally the main thread; after 3000 ms the dialog closes and the screen finishes.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                customDialog.dismiss();
                finish();
            }
        }, 3000);
    }

    @Override
    public void onValidationSucceeded() {
        final DeliveryResquest deliveryResquest=new DeliveryResquest();
        // The remark field supplies the name, and every value is trimmed before it is sent.
        deliveryResquest.setName(etRemark.getText().toString().trim());
        deliveryResquest.setPhone(etPhone.getText().toString().trim());
        deliveryResquest.setCompany(etCompanyName.getText().toString().trim());
        deliveryResquest.setDemand(etInfo.getText().toString().trim());
        deliveryResquest.setMerchantId(merchantId);
        // No exhibition id is sent from this screen; it is always an empty string.
        deliveryResquest.setExhibitionId("");
        L.e(deliveryResquest.toString());
        mPresenter.deliveryMsg(deliveryResquest);

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field shows its collated message inline; an error on a view that is not an
        // EditText is ignored.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    @Override
    public void hiddenProgress() {

    }
}
