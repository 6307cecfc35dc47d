/*
 * Service entry form that finds a title bar, an add image and four text fields for content,
 * company name, phone and address. initLayout looks up the views and init attaches the listeners,
 * so init depends on initLayout having run. The title bar's left action closes the screen through
 * the base class.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class ServiceActivity extends BaseActivity {

    private CustomTitleBar mCtb;
    private EditText mEtContent;
    private ImageView mIvAdd;
    private EditText mEtCompanyName;
    private EditText mEtTel;
    private EditText mEtAddr;

    @Override
    protected void initLayout() {
        // Lookups by id; init dereferences mCtb and mIvAdd, so the layout must contain ctb and
        // iv_add.
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtTel = (EditText) findViewById(R.id.et_tel);
        mEtAddr = (EditText) findViewById(R.id.et_addr);
    }

    @Override
    protected void init() {
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // Closing goes through the base class's closeActivity with this instance instead
                // of a direct finish.
                closeActivity(ServiceActivity.this);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used here.
        return null;
    }

    /**
     * 返回当前界面的Layout Id
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_service;
    }
}
