/*
 * Invoice request form with a title bar, an enterprise/personal checkbox pair and text fields for
 * payable, content, price, email and buyer information. initLayout binds the views through
 * ButterKnife, init attaches the back-button handler, and onViewTouch keeps the two checkboxes
 * from being checked together.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.cb_enterprise)
    CheckBox mCbEnterprise;
    @BindView(R.id.cb_personal)
    CheckBox mCbPersonal;
    /**
     * Saripaar rules: payable, content and price must not be empty, and email must be a valid
     * address. Each rule reports the show_et_remark string, and Order 1 to 4 sets the sequence in
     * which a validator checks them. Buyer information carries no rule.
     */
    @NotEmpty(emptyTextResId = R.string.show_et_remark)
    @Order(1)
    @BindView(R.id.et_invoice_payable)
    EditText mEtInvoicePayable;
    @Order(2)
    @BindView(R.id.et_invoice_content)
    @NotEmpty(emptyTextResId = R.string.show_et_remark)
    EditText mEtInvoiceContent;
    @Order(3)
    @BindView(R.id.et_invoice_price)
    @NotEmpty(emptyTextResId = R.string.show_et_remark)
    EditText mEtInvoicePrice;
    @Order(4)
    @Email(messageResId = R.string.show_et_remark)
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_buyer_information)
    EditText mEtBuyerInformation;
    /**
     * Returns null, so this screen creates no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cb_enterprise, R.id.cb_personal})
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case R.id.cb_enterprise:
                // Only the box that has just become checked clears the other, and unchecking one
                // leaves both clear. Example: with enterprise checked, tapping personal checks it
                // and unchecks enterprise; tapping personal again leaves neither checked.
                if(mCbEnterprise.isChecked())
                    mCbPersonal.setChecked(false);
                break;
            case R.id.cb_personal:
                if(mCbPersonal.isChecked())
                    mCbEnterprise.setChecked(false);
                break;
        }
    }

    @Override
    protected void init() {
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes the form without keeping any input.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
