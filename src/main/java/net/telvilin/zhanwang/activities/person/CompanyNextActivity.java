/*
 * Offers two actions: joining, which opens BusinessTypeActivity, and changing company details,
 * which opens CompanyEditerActivity. The caller's "role_id" extra controls the second action. Role
 * 1 is stopped with a prompt, and roles 2 to 7 are mapped to an identityId extra for the editor.
 * Clicks are wired through @OnClick, and the left title button finishes the activity.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 公司添加于编辑
 */

public class CompanyNextActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    private CompanyLicenseResult.DataBean data;
    private int roleId;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // A missing extra becomes 0, which matches no branch in onViewClicked, so the editor then
        // opens without identityId.
        roleId = getIntent().getIntExtra("role_id", 0);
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_next;
    }

    @OnClick({R.id.iv_join, R.id.iv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_join:
                startActivity(new Intent(this, BusinessTypeActivity.class), false);
                break;
            case R.id.iv_change:  //变更信息进入公司编辑界面
                Intent intent = new Intent(this, CompanyEditerActivity.class);
                // Example: roleId 3 gives identityId 2 and roleId 6 gives 3. A roleId of 0, or any
                // value above 7, starts the editor with no identityId extra.
                if (roleId == 1) {   //未认证进入
                    T.showLong("请先进行企业认证!");
                    return;
                } else if (roleId == 2 || roleId == 3 || roleId == 4) {
                    intent.putExtra("identityId", 2);
                } else if (roleId == 5 || roleId == 6 || roleId == 7) {
                    intent.putExtra("identityId", 3);
                }
                startActivity(intent, false);
                break;
        }
    }
}
