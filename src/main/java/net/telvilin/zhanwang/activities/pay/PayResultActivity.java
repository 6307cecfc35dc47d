/*
 * Shows the outcome of a payment: the boolean extra "data" picks which of two preloaded images
 * stays visible. It then posts a ScoreUpdateEvent carrying that flag; OrderPayActivity finishes
 * itself when the flag is true. The title bar's left button closes this screen.
 */
package net.telvilin.zhanwang.activities.pay;

import android.view.View;
import android.widget.ImageView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    private CustomTitleBar mCtb;
    private ImageView mIvSuccess;
    private ImageView mIvFaild;


    @Override
    protected void initLayout() {

        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mIvSuccess = (ImageView) findViewById(R.id.iv_success);
        mIvFaild = (ImageView) findViewById(R.id.iv_faild);

        // Both images are loaded up front; initData hides the one that does not apply.
        ImageUtils.setBitmap(R.drawable.payment_success, mIvSuccess);
        ImageUtils.setBitmap(R.drawable.payment_failed, mIvFaild);

    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // A missing extra defaults to false, so the failure image shows.
        boolean data = getIntent().getBooleanExtra("data",false);
        if(data){
            mIvFaild.setVisibility(View.GONE);
        }else {
            mIvSuccess.setVisibility(View.GONE);
        }

        // Posted on every open, with false after a failure, so subscribers must check the flag.
        EventBus.getDefault().post(new ScoreUpdateEvent(data, 10));
    }

    private void initEvent() {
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
    protected int getLayout() {
        return R.layout.activity_pay_result;
    }
}
