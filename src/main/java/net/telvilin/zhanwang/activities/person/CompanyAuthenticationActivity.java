/*
 * Shows the company authentication screen. The title bar's left action closes it, and two text
 * views open the company upload screen and the service screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 公司认证
 */

public class CompanyAuthenticationActivity extends BaseActivity {


    private CustomTitleBar mCtb;

    private TextView mTvShow;

    private TextView mTvServices;

    @Override
    protected void initLayout() {
        mTvShow = findViewById(R.id.tv_show);
        mTvServices = findViewById(R.id.tv_services);
        mCtb = findViewById(R.id.ctb);
    }


    @Override
    protected void init() {

        // Only the left title action is handled here, and it closes this screen.
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(CompanyAuthenticationActivity.this);
            }

        });

        mTvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both text views open their screen through the base class startActivity overload,
                // with false as its second argument.
                startActivity(new Intent(CompanyAuthenticationActivity.this, CompanyUploadActivity.class), false);
            }
        });

        mTvServices.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(CompanyAuthenticationActivity.this, ServiceActivity.class), false);
        }
    });

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen only wires the three click handlers above.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cpmpany_authentication;
    }
}
