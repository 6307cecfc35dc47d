/*
 * Closes the registration flow. Both the title bar's left action and the go button call finish.
 * The int extra "type" is read into a field during init. No presenter is used.
 */
package net.telvilin.zhanwang.activities.home;

import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class PlanAdmissionActivity extends BaseActivity {


    private int type;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.btn_go)
    Button btnGo;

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
        // The intent extra "type" defaults to 0 when absent.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plan_admission;
    }

    @OnClick(R.id.btn_go)
    public void onViewClicked() {
        // Wired through the binder's debounced click listener on btn_go rather than a listener set
        // in init.
        finish();
    }
}
