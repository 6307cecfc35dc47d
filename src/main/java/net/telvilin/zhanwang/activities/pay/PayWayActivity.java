/*
 * Shows the price of an order passed in as the "data_data" extra, runs a 30-minute countdown, and
 * lets the user pick one payment checkbox before committing. For Alipay, the commit button asks
 * the presenter for an order string, which comes back in onGetPayOrderInfoStringSuccess. aliPay
 * then runs PayTask on a worker thread and hands the result map to mHandler on the main thread,
 * which opens PayResultActivity or stays on cancel. For WeChat, wxpayApp posts the order number to
 * the backend and forwards the returned parameters to IWXAPI.sendReq. The countdown subscription
 * is kept in disposable and released in onDestroy.
 */
package net.telvilin.zhanwang.activities.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.PayFinishEvent;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.PayResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.PayWayPresenter;
import net.telvilin.zhanwang.view.IPayWayView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own IPayWayView, so presenter results come back through the callback
 * overrides further down.
 */
public class PayWayActivity extends BaseActivity<IPayWayView, PayWayPresenter> implements IPayWayView {
    private CustomTitleBar mCtb;
    private Button mBtnCommitOrder;
    private CheckBox mCbAlipay;
    private CheckBox mCbWechartPay;
    private CheckBox mCbOhterPay;
    private TextView mTvTime;
    /**
     * Order from the launching intent; its price fills the price label and its order number is
     * sent by both payment paths.
     */
    private OrderInfo.DataBean dataBean;
    /**
     * Tag on messages posted by aliPay; mHandler acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Countdown subscription, kept so onDestroy can stop the ticks once the activity is gone.
     */
    private Disposable disposable;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 支付宝支付结果返回时执行
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    L.e("支付结果:" + payResult.toString());
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent1 = new Intent(PayWayActivity.this, PayResultActivity.class);
                        intent1.putExtra("data", true);
                        startActivity(intent1);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        T.showShort("付款取消");
                    } else {
                        Intent intent1 = new Intent(PayWayActivity.this, PayResultActivity.class);
                        intent1.putExtra("data", false);
                        startActivity(intent1);
                        finish();
                        EventBus.getDefault().post(new PayFinishEvent("", 10));
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mBtnCommitOrder = (Button) findViewById(R.id.btn_commit_order);
        mCbAlipay = (CheckBox) findViewById(R.id.cb_alipay);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mCbWechartPay = (CheckBox) findViewById(R.id.cb_wechart_pay);
        mCbOhterPay = (CheckBox) findViewById(R.id.cb_ohter_pay);
        mTvTime = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // dataBean is read here without a null check, so the launching intent must supply the
        // "data_data" Parcelable.
        dataBean = getIntent().getParcelableExtra("data_data");
        mTvPrice.setText("¥ " + dataBean.getPrice());
        // 1800 seconds gives the 30-minute payment window shown in mTvTime.
        sendCodeStatus(mTvTime, 1800);
    }

    private void sendCodeStatus(final TextView mTvTime, final int seconds) {
        // interval emits 0, 1, 2, … once a second and take(seconds) keeps the first 1800, so ticks
        // 0 to 1799 drive the label and the completion fires after the last one.
        disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Remaining time is seconds minus the tick. At tick 75 that is 1725, shown
                        // as 28 minutes 45 seconds, and the last tick, 1799, shows 0 minutes 1
                        // second.
                        mTvTime.setText("（请在" + ((seconds - aLong) / 60) + "分钟" + (seconds - aLong) % 60 + "秒内完成支付）");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs once after the final tick, replacing the countdown with a prompt to
                        // resubmit the order.
                        mTvTime.setText("请重新提交订单");
                    }
                }).subscribe();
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
        // The three listeners make the boxes mutually exclusive: checking one unchecks the other
        // two. Unchecking does nothing, so all three can end up clear.
        mCbWechartPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbAlipay.setChecked(false);
                    mCbOhterPay.setChecked(false);
                }
            }
        });
        mCbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbWechartPay.setChecked(false);
                    mCbOhterPay.setChecked(false);
                }
            }
        });
        mCbOhterPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbWechartPay.setChecked(false);
                    mCbAlipay.setChecked(false);
                }
            }
        });
        // Each branch also requires dataBean to be non-null. Because the boxes are exclusive, at
        // most one payment request starts per click.
        mBtnCommitOrder.setOnClickListener(view -> {
            if (dataBean != null && mCbAlipay.isChecked()) {
                L.e("-------------getOrderNum:" + dataBean.getOrderNum());
                mPresenter.aliapyApp(dataBean.getOrderNum());
            }
            if (dataBean != null && mCbWechartPay.isChecked()) {
                L.e("-------------getOrderNum:" + dataBean.getOrderNum());
                wxpayApp(dataBean.getOrderNum());
            }
            // Reached with all three boxes clear, which the listeners allow when the user unchecks
            // the selected box.
            if (!mCbAlipay.isChecked() && !mCbOhterPay.isChecked() && !mCbWechartPay.isChecked()) {
                T.showShort("未勾选任何支付方式");
            }
        });
    }

    private void wxpayApp(String orderNum) {
        MediaType mediaType = MediaType.parse("Content-Type, application/json");
        // The body is built by concatenation: orderNum "123" yields {"orderNum":123,"score":0},
        // with the order number written unquoted.
        RequestBody requestBody = RequestBody.create(mediaType, "{" + "\"orderNum\":" + orderNum + "," + "\"score\":0" + "}");
        Network.remote().wxPayApp(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXPayPrams>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WXPayPrams wxPayPrams) {
                        // Status 200 means the body carries WeChat pay parameters. With any other
                        // status only the server message below is shown.
                        if (wxPayPrams.getStatus() == 200) {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayWayActivity.this, null);
                            PayReq request = new PayReq();
                            WXPayPrams.DataBean data = wxPayPrams.getData();
                            // 将该app注册到微信
                            msgApi.registerApp(data.getAppid());
                            request.appId = data.getAppid();
                            request.partnerId = data.getPartnerid();
                            request.prepayId = data.getPrepayid();
                            request.packageValue = data.getPackageX();
                            request.nonceStr = data.getNoncestr();
                            request.timeStamp = data.getTimestamp();
                            request.sign = data.getSign();
                            L.e("------------------------msgApi:" + msgApi.sendReq(request));
                        }
                        // The server message is shown for both the success and the non-200 case.
                        T.showShort(wxPayPrams.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("支付请求失败，请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void aliPay(final String string) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayWayActivity.this);
            // payV2 blocks until the payment UI returns, which is why this runs on its own thread
            // and not on the main thread.
            Map<String, String> result = alipay.payV2(string, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Posting to mHandler moves the result back to the main thread, where the status is
            // checked and the next screen is started.
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected PayWayPresenter createPresenter() {
        return new PayWayPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_way;
    }

    /**
     * Price label, found in initLayout and written once in initData.
     */
    private TextView mTvPrice;

    @Override
    public void onGetPayOrderInfoStringSuccess(OrderInfoString info) {
        // Called after mPresenter.aliapyApp succeeds; the returned order string is the only input
        // aliPay needs.
        aliPay(info.getData().getOrderString());

    }

    @Override
    public void onGetPayOrderInfoStringFaild(String msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before initData ran; disposing stops further setText
        // calls on the detached label.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
