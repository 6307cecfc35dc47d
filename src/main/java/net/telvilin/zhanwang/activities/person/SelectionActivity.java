/*
 * Shows a choice screen with three image buttons, hides one of them according to the integer
 * "roleId" extra, and opens a different activity for each button. ButterKnife fills the view
 * fields in initLayout, and init reads those fields, so init relies on running after it. The title
 * bar's left action closes the screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class SelectionActivity extends BaseActivity {


    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tv_cate)
    ImageView tvCate;
    @BindView(R.id.tv_industry)
    ImageView tvIndustry;
    @BindView(R.id.tv_service)
    ImageView tvService;

    @Override
    protected void initLayout() {
        // Fills the @BindView fields; init dereferences ctb, tvIndustry and tvService, so this has
        // to run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // A missing extra gives 0, which matches no case, so all three buttons stay visible.
        int roleId = getIntent().getIntExtra("roleId", 0);
        // Example: roleId 6 hides tvIndustry, roleId 3 hides tvService, and a value such as 1 or 8
        // leaves both shown; tvCate is not hidden for any role.
        switch (roleId) {
            case 5:
            case 6:
            case 7:
                tvIndustry.setVisibility(View.GONE);
                break;
            case 4:
            case 3:
            case 2:
                tvService.setVisibility(View.GONE);
                break;
        }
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
    /**
     * Reached through the click listeners set up in the binder; the switch picks the screen to
     * open from the clicked view's id.
     */
    @OnClick({R.id.tv_industry, R.id.tv_service, R.id.tv_cate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_industry: //展商
                startActivity(new Intent(this, ExhibitorActivity.class));
                break;
            case R.id.tv_service: //服务商
                startActivity(new Intent(this, UploadProviderActivity.class));
                break;
            case R.id.tv_cate:
                startActivity(new Intent(this, MyReleaseActivity.class));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

   @Override
   protected int getLayout() {
      return R.layout.activity_selection;
   }
}
