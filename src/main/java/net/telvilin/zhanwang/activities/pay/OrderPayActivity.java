/*
 * Shows an order taken from the intent, lets the user trade score for a discount and choose Alipay
 * or WeChat Pay, then asks the presenter to create the payment. Each discount step spends 100
 * score and takes 10 off the order total; scoreNum, loaded through the presenter, caps the steps.
 * The presenter's success callbacks either jump straight to PayResultActivity or start the payment
 * SDK on a background thread; the Alipay result comes back through mHandler to the main thread.
 * init relies on initLayout having already found the views, and the EventBus registration made in
 * init is removed in onDestroy.
 */
package net.telvilin.zhanwang.activities.pay;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.PayFinishEvent;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.PayResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.OrderPayPresent;
import net.telvilin.zhanwang.view.IOrderPayView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseActivity<IOrderPayView, OrderPayPresent> implements IOrderPayView {
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_integral_price)
    TextView tvIntegralPrice;
    @BindView(R.id.tv_bottom_jifen1)
    TextView tvBottomJifen1;
    @BindView(R.id.tv_bottom_jifen2)
    TextView tvBottomJifen2;

    /**
     * Read once in initData from the intent; every price calculation and both pay calls
     * dereference it, so it must be present.
     */
    private OrderInfo.DataBean dataBean;
    /**
     * Number of discount steps, from 0 up to the smaller of scoreNum / 100 and the order total /
     * 10; only the two buttons in onViewTouch change it.
     */
    private int integralNum = 0;
    /**
     * Stays 0 until getScoreSuccess arrives, so before that the add button refuses even the first
     * step (100 > 0).
     */
    private int scoreNum = 0;
    /**
     * Set only by the two rows in the payment popup and read by the commit button to pick aliPay
     * or wxPay.
     */
    private int payType = 0; //0为支付宝  1为微信
    private TextView mTvRoderNumber;

    @Override
    protected OrderPayPresent createPresenter() {
        return new OrderPayPresent();
    }

    private ImageView mIvIcon;
    private TextView mTvDescName;
    private TextView mTvOrderPrice;
    private TextView mTvTotalPrice;
    private TextView mTvPay;
    private TextView mTvPayPrice;
    private CustomTitleBar mCtb;
    private Button mBtnCommitOrder;

    @Override
    protected void initLayout() {
        // Fills the @BindView fields and the click bindings; setIntegralPrice writes to those
        // fields, so this must run before initData.
        ButterKnife.bind(this);

        // The remaining views are looked up by hand and are null until this runs, which initData
        // depends on.
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mBtnCommitOrder = (Button) findViewById(R.id.btn_commit_order);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvDescName = (TextView) findViewById(R.id.tv_desc_name);
        mTvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
        mTvRoderNumber = (TextView) findViewById(R.id.tv_roder_number);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mTvPayPrice = (TextView) findViewById(R.id.tv_pay_price);

        ImageUtils.setDrawableSize(mTvPay);
    }

    @OnClick({R.id.iv_delete, R.id.iv_add, R.id.tv_pay, R.id.tv_rule, R.id.tv_integral_list})
    public void onViewTouch(View view) {
        // All five bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_delete:
                // Stops at zero, so the step count never goes negative.
                if (integralNum == 0)
                    return;
                integralNum--;
                // Every change is followed by setIntegralPrice so all price texts stay in step
                // with integralNum.
                tvIntegralNum.setText(integralNum + "");
                setIntegralPrice();
                break;
            case R.id.iv_add:
                // Each step spends 100 score, so with scoreNum 350 the count tops out at 3.
                if ((integralNum + 1) * 100 > scoreNum) {
                    T.showShort("会展币不足");
                    return;
                }

                // The next step must not push the discount past the order's total (price × count).
                // With a total of 25, the count stops at 2, because a third step would take 30 off.
                if (dataBean.getPrice() * dataBean.getCount() < (integralNum + 1) * 10.0) {
                    return;
                }

                integralNum++;
                tvIntegralNum.setText(integralNum + "");
                setIntegralPrice();
                break;
            case R.id.tv_pay:
                // The popup and contentView are built in showPopwindow during initData; the window
                // is dimmed to 0.7 here and restored by poponDismissListener.
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                break;
            case R.id.tv_rule:
                this.startActivity(this, IntegralRuleActivity.class, false);
                break;
            case R.id.tv_integral_list:
                this.startActivity(this, IntegralListActivity.class, false);
                break;
        }
    }

    public void setIntegralPrice() {
        // With integralNum 3 this shows "- ¥ 30" via RegexUtils, the spend line reads the text
        // plus 300, and the saving line joins the raw double, giving "30.0".
        tvIntegralPrice.setText("- ¥ " + RegexUtils.getDoubleString(integralNum * 10.0));
        tvBottomJifen1.setText(integralNum == 0 ? "暂无抵扣会展币" : "抵扣会展币" + integralNum * 100);
        tvBottomJifen2.setText(integralNum == 0 ? "暂无优惠" : "已优惠 ¥" + integralNum * 10.0);

        // Cannot go negative, because the add button caps the discount at the total.
        double price = dataBean.getPrice() * dataBean.getCount() - integralNum * 10.0;
        // Pay price and total both show the discounted amount, e.g. price 12.5 × count 2 with one
        // step gives 25 - 10 = 15.
        mTvPayPrice.setText("¥ " + RegexUtils.getDoubleString(price));
        mTvTotalPrice.setText("¥ " + RegexUtils.getDoubleString(price));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    private IWXAPI msgApi;

    @Override
    protected void init() {
        // The created API object is kept for the WeChat request built in wxPaySuccess.
        msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // Needed for getPayResult to receive ScoreUpdateEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // initData must run before initEvent so dataBean is set before the commit button can use
        // it.
        initData();
        initEvent();
    }

    @Override
    protected boolean isAllowFullScreen() {
        return false;
    }


    protected void initViewTouch() {
        new RxViewUtils.EventStart() {
            @Override
            public void start() {
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(ScoreUpdateEvent payResultEvent) {
        // PayResultActivity posts this event with its success flag; only a true flag closes this
        // screen.
        if (payResultEvent.getParam()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // A missing extra gives null here, and the next line would then throw.
        dataBean = getIntent().getParcelableExtra("data_data");
        ImageUtils.setBitmapCenterCropWithServer(dataBean.getUrl(), mIvIcon);
        mTvDescName.setText(dataBean.getName());
        // setIntegralPrice below overwrites the total and pay texts with price × count minus the
        // discount.
        mTvOrderPrice.setText("¥ " + dataBean.getPrice());
        mTvTotalPrice.setText("¥ " + dataBean.getPrice());
        mTvPayPrice.setText("¥ " + dataBean.getPrice());
        mTvRoderNumber.setText(dataBean.getOrderNum());
        setIntegralPrice();
        showPopwindow();

        // Asynchronous; the answer lands in getScoreSuccess or getScoreFaild.
        mPresenter.getScore();
    }

    private void initEvent() {

        // Sends the score actually spent, not the step count: two steps send 200.
        mBtnCommitOrder.setOnClickListener(view -> {
            if (payType == 0) {
                mPresenter.aliPay(dataBean.getOrderNum(), integralNum * 100);
            } else {
                mPresenter.wxPay(dataBean.getOrderNum(), integralNum * 100);
            }
        });

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(mActivity);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private PopupWindow popupWindow;
    private View contentView;

    private void showPopwindow() {
        // Inflated once with no parent and reused for every tv_pay click.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay, null);
        ImageView ivAliPay = contentView.findViewById(R.id.iv_alipay);
        ImageView ivWechatPay = contentView.findViewById(R.id.iv_wechatpay);

        // The check icon marks whichever method payType currently holds; both rows reuse this
        // pairing.
        ImageUtils.setBitmap(payType == 0 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivAliPay);
        ImageUtils.setBitmap(payType == 1 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivWechatPay);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it, which also fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置PopupWindow弹出动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        contentView.findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against dismissing a popup that is not showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new poponDismissListener());
        //设置按钮监听
        contentView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a row only updates payType, the label and the icons; the popup stays
                // open until closed.
                payType = 0;
                mTvPay.setText("支付宝");
                ImageUtils.setBitmap(payType == 0 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivAliPay);
                ImageUtils.setBitmap(payType == 1 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivWechatPay);
            }
        });
        contentView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                mTvPay.setText("微信");
                ImageUtils.setBitmap(payType == 0 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivAliPay);
                ImageUtils.setBitmap(payType == 1 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivWechatPay);
            }
        });
    }

    /**
     * Resets window alpha to 1, undoing the 0.7 dim, for any way the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the activity's thread, so the Alipay result posted from the worker thread is
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by payV2 in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    L.e("支付结果:" + payResult.toString());
                    // "9000" is taken as success and opens the result screen with true; "6001"
                    // only shows a toast and keeps this screen open so the user can pay again; any
                    // other status opens the result screen with false.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayFinishEvent("", 10));
                        Intent intent = new Intent(OrderPayActivity.this, PayResultActivity.class);
                        intent.putExtra("data", true);
                        startActivity(intent);
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            T.showShort("付款取消");
                        } else {
                            Intent intent = new Intent(OrderPayActivity.this, PayResultActivity.class);
                            intent.putExtra("data", false);
                            startActivity(intent);
                            finish();
                            EventBus.getDefault().post(new PayFinishEvent("", 10));
                        }


                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getScoreSuccess(Score data) {
        // Sets the cap the add button checks; until this arrives no steps can be added.
        scoreNum = data.getData().getScore();
    }

    @Override
    public void getScoreFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void aliPaySuccess(OrderInfoString data) {
        // A response pay type of 1 skips Alipay entirely and shows the success screen at once.
        if (data.getData().getPayType() == 1) {
            EventBus.getDefault().post(new PayFinishEvent("", 10));
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("data", true);
            startActivity(intent);
            finish();
            return;
        }

        // Otherwise the server's order string is handed to the Alipay SDK on a worker thread.
        aliPay(data.getData().getOrderString());
    }

    @Override
    public void aliPayFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void wxPaySuccess(WXPayPrams data) {
        // Same shortcut as aliPaySuccess: pay type 1 goes straight to the success screen.
        if (data.getData().getPayType() == 1) {
            EventBus.getDefault().post(new PayFinishEvent("", 10));
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("data", true);
            startActivity(intent);
            finish();
            return;
        }

        // Copies the server's signed fields into a PayReq and sends it on a new thread; this
        // method only logs whether sendReq returned true and opens no result screen.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = data.getData().getAppid();
                request.partnerId = data.getData().getPartnerid();
                request.prepayId = data.getData().getPrepayid();
                request.packageValue = data.getData().getPackageX();
                request.nonceStr = data.getData().getNoncestr();
                request.timeStamp = data.getData().getTimestamp();
                request.sign = data.getData().getSign();
                request.extData = "app data";
                boolean sendReq = msgApi.sendReq(request);
                // Logs whether the request passed the SDK's own argument check, alongside the send
                // result.
                L.e("wxPaySuccess", "check args " + request.checkArgs());
                L.e("wxPaySuccess", "send return :" + sendReq);
            }
        };
        new Thread(payRunnable).start();
    }

    private long genTimeStamp() {
        // Seconds since the epoch by integer division, so 12,345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public void wxPayFaild(String msg) {
        T.showShort(msg);
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs off the UI thread;
                // true asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to mHandler, whose SDK_PAY_FLAG case decides what screen
                // follows.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        new Thread(payRunnable).start();
    }


}
