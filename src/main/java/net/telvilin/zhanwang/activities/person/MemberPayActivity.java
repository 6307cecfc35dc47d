/*
 * Shows a membership order passed in the intent, lets the user offset its price with points, and
 * pays through Alipay or WeChat before opening PayResultActivity. init reads the order, fills the
 * views, builds the pay-type popup and asks the presenter for the point balance. getScoreSuccess,
 * the switch listener and the commit click each turn that balance into a yuan amount; the commit
 * click sends ten times that amount to the presenter's aliPay or wxPay. The presenter's success
 * callbacks either open the result screen at once or start the matching SDK on a background
 * thread. The Alipay result comes back through mHandler, and payType and mScore are the state
 * shared between these steps.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.event.PayFinishEvent;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.PayResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.main.OrderPayPresent;
import net.telvilin.zhanwang.view.IOrderPayView;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own IOrderPayView, so OrderPayPresent reports results through the callback methods
 * below.
 */
public class MemberPayActivity extends BaseActivity<IOrderPayView, OrderPayPresent> implements IOrderPayView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.btn_commit_order)
    Button btnCommitOrder;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;


    /**
     * Message code that aliPay's worker thread uses to hand the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PopupWindow payPopupWindow;

    /**
     * 0 selects Alipay and 1 selects WeChat; it starts at 1, matching the check mark initPopwindow
     * first draws on the WeChat row.
     */
    private int payType = 1;

    private View contentView;

    private IWXAPI msgApi;

    /**
     * Order read from the "params" extra in init; initView, the switch listener, getScoreSuccess
     * and the commit click all read its price, count and order number.
     */
    private MemberPayBean.Data data;

    @BindView(R.id.sw)
    Switch mSwitch;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    /**
     * Point balance set by getScoreSuccess; it stays 0 until the presenter answers, so a commit
     * before then deducts nothing.
     */
    private double mScore=0;


    /**
     * Bound to the thread that created the activity, so UI work for the Alipay result runs there
     * rather than on aliPay's worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    L.e("支付结果:" + payResult.toString());
                    // Status 9000 opens the result screen with true, 6001 only shows a cancel
                    // toast and keeps the user here, and any other status opens the result screen
                    // with false; PayFinishEvent is posted on both non-cancel paths.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        EventBus.getDefault().post(new PayFinishEvent("", 10));
                        Intent intent = new Intent(MemberPayActivity.this, PayResultActivity.class);
                        intent.putExtra("data", true);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        T.showShort("付款取消");
                    } else {
                        Intent intent = new Intent(MemberPayActivity.this, PayResultActivity.class);
                        intent.putExtra("data", false);
                        startActivity(intent);
                        finish();
                        EventBus.getDefault().post(new PayFinishEvent("", 10));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initWidows() {
        super.initWidows();
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Lets content lay out behind the status and navigation bars with a stable layout. The
        // bars are then switched from translucent to transparent drawn backgrounds, so the layout
        // shows through them.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }


    @Override
    protected OrderPayPresent createPresenter() {
        return new OrderPayPresent();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_pay;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.contents_text;
    }

    @Override
    protected boolean isAllowFullScreen() {
        return true;
    }

    @Override
    protected void initLayout() {
        // Fills the @BindView fields through the view binder; every later step that touches these
        // views depends on it.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // If the extra is missing, data is null and initView dereferences it straight away.
        data = (MemberPayBean.Data) getIntent().getSerializableExtra("params");
        initView();
        initEvent();
        initPopwindow();
        // Requested last, after data is read, because getScoreSuccess compares the point value
        // against the order total.
        mPresenter.getScore();
    }

    /**
     * 初始化view
     */
    private void initView() {
        ImageUtils.setDrawableSize(tvPayType);
        ImageUtils.setBitmapFitCenter(data.getUrl(), ivMember);
        tvMemberName.setText(data.getName());
        // Both price labels start at price times count; for example, price 30 and count 2 show 60
        // before any deduction.
        tvMemberPrice.setText("¥ " + RegexUtils.getDoubleString(data.getPrice() * data.getCount()));
        tvPayPrice.setText("¥ " + RegexUtils.getDoubleString(data.getPrice() * data.getCount()));
        tvOrderNum.setText(data.getOrderNum());
        tvMemberNum.setText(data.getCount() + "年");
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Points are rounded down to a multiple of 100, and every 10 points are worth
                    // one yuan: 250 points give b = 50 and a = 20.
                    double b=mScore%100;
                    double a=(mScore-b)/10;
                    if (a<data.getPrice()*data.getCount()){
                        tvPayPrice.setText("¥ " + RegexUtils.getDoubleString(data.getPrice() * data.getCount()-a));
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setText("已抵扣" + RegexUtils.getDoubleString(a)+"元");
                    }else if (a>=data.getPrice()*data.getCount()){
                        tvPayPrice.setText("¥ 0.00");
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setText("已抵扣"+RegexUtils.getDoubleString(data.getPrice() * data.getCount())+"元");
                    }
                } else {
                    // Unchecking restores the full price and hides the discount text; INVISIBLE
                    // keeps its space in the layout.
                    tvPayPrice.setText("¥ " + RegexUtils.getDoubleString(data.getPrice() * data.getCount()));
                    tvDiscount.setVisibility(View.INVISIBLE);
                    tvDiscount.setText("");
                }
            }
        });
    }

    @OnClick({R.id.btn_commit_order, R.id.iv_back,R.id.tv_pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_order:
                // Repeats the switch listener's arithmetic so the amount sent matches the discount
                // on screen; with the switch off, a stays 0.
                double b=mScore%100;
                double a=0;
                if (mSwitch.isChecked()){
                    a=(mScore-b)/10;
                }
                // Caps the deduction at the total: with a total of 30 and 500 points, a goes from
                // 50 to 30, and 300 points are sent.
                if (a>data.getPrice()*data.getCount()){
                    a=data.getPrice()*data.getCount();
                }
                if (payType == 0) {
                    // The second argument converts yuan back to points at 10 per yuan, and
                    // intValue drops any fraction.
                    mPresenter.aliPay(data.getOrderNum(), new Double(a*10).intValue());
                } else {
                    mPresenter.wxPay(data.getOrderNum(), new Double(a*10).intValue());
                }
                break;
            case R.id.tv_pay_type:
                // Shows the popup at the bottom and dims the window to 0.7; the popup's dismiss
                // listener restores full opacity.
                payPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initEvent() {

    }

    /**
     * 弹出选择支付方式窗口
     */
    private void initPopwindow() {
        // The popup is built once, and the row listeners refresh its check marks instead of
        // rebuilding it.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay, null);
        ImageView ivAliPay = contentView.findViewById(R.id.iv_alipay);
        ImageView ivWechatPay = contentView.findViewById(R.id.iv_wechatpay);
        ImageUtils.setBitmap(payType == 0 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivAliPay);
        ImageUtils.setBitmap(payType == 1 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivWechatPay);
        payPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // A background drawable is set together with outside-touchable, so a touch outside the
        // popup dismisses it.
        payPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        payPopupWindow.setOutsideTouchable(true); //设置点击窗口外边窗口消失
        payPopupWindow.setTouchable(true);
        // 设置 PopupWindow 弹出窗体动画效果
        payPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        contentView.findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPopupWindow != null && payPopupWindow.isShowing())
                    payPopupWindow.dismiss();
            }
        });

        // Runs however the popup closes (close icon, outside touch or a pay row), so the dimming
        // is undone in this one place.
        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        contentView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the label and both check marks before dismissing, so the next showing
                // reflects the choice.
                payType = 0;
                tvPayType.setText("支付宝");
                ImageUtils.setBitmap(payType == 0 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivAliPay);
                ImageUtils.setBitmap(payType == 1 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivWechatPay);
                payPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                tvPayType.setText("微信");
                ImageUtils.setBitmap(payType == 0 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivAliPay);
                ImageUtils.setBitmap(payType == 1 ? R.drawable.gou_ding__icon_gou : R.drawable.gou_ding__icon_gou_no, ivWechatPay);
                payPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void showProgress(int code) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getScoreSuccess(Score score) {
        // Below 10 points the switch is hidden and only the count is shown. Otherwise the label
        // gives the yuan value from the same 100-point rounding, or says the whole amount can be
        // covered: 1230 points give a = 120, which against a total of 60 reads as full coverage.
        mScore=score.getData().getScore();
        if (mScore<10){
            mSwitch.setVisibility(View.GONE);
            tvScore.setText("  共"+mScore+"个");
        }else {
            double b=mScore%100;
            double a=(mScore-b)/10;
            if (a<data.getPrice()*data.getCount()){
                tvScore.setText("  共"+RegexUtils.getDoubleString(mScore)+"个,可抵扣"+RegexUtils.getDoubleString(a)+"元");
            }else if (a>=data.getPrice()*data.getCount()){
                tvScore.setText("  共"+RegexUtils.getDoubleString(mScore)+"个,可全额抵扣");
            }
            mSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getScoreFaild(String msg) {

    }

    @Override
    public void aliPaySuccess(OrderInfoString orderInfoString) {
        LoadingDialog.stopLoading();
        // A payType of 1 in the response skips the Alipay SDK and opens a successful result
        // screen; any other value hands the order string to aliPay.
        if (orderInfoString.getData().getPayType() == 1) {
            Intent intent2 = new Intent(this, PayResultActivity.class);
            intent2.putExtra("data", true);
            startActivity(intent2);
            finish();
        } else {
            aliPay(orderInfoString.getData().getOrderString());
        }
    }

    @Override
    public void aliPayFaild(String msg) {

    }

    @Override
    public void wxPaySuccess(WXPayPrams wxPayPrams) {
        // Same split as aliPaySuccess, but the direct path also posts PayFinishEvent before
        // leaving.
        if (wxPayPrams.getData().getPayType() == 1) {
            EventBus.getDefault().post(new PayFinishEvent("", 10));
            Intent intent2 = new Intent(this, PayResultActivity.class);
            intent2.putExtra("data", true);
            startActivity(intent2);
            finish();
        } else {
            Runnable wxPayRunnable = new Runnable() {

                @Override
                public void run() {
                    // PayReq fields are copied one for one from the response data, and sendReq's
                    // return value and checkArgs are only logged here.
                    PayReq req = new PayReq();
                    WXPayPrams.DataBean dataBean = wxPayPrams.getData();
                    req.appId = dataBean.getAppid();
                    req.partnerId = dataBean.getPartnerid();
                    req.prepayId = dataBean.getPrepayid();
                    req.packageValue = dataBean.getPackageX();
                    req.nonceStr = dataBean.getNoncestr();
                    req.timeStamp = dataBean.getTimestamp();
                    req.sign = dataBean.getSign();
                    req.extData = "app data"; // optional
                    boolean result = msgApi.sendReq(req);
                    L.e("wxPaySuccess", "check args " + req.checkArgs());
                    L.e("wxPaySuccess", "send return :" + result);
                }
            };

            // 在子线程中发起支付
            Thread payThread = new Thread(wxPayRunnable);
            payThread.start();
        }
    }

    @Override
    public void wxPayFaild(String msg) {

    }

    /**
     * 拉起支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and posts
        // its result map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(MemberPayActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Divides v1 by v2, rounding half up to scale decimals; for example, div(1, 3, 2) gives 0.33.
     * A negative scale throws IllegalArgumentException, and a zero v2 makes BigDecimal.divide
     * throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 rather
            // than the long binary expansion that new BigDecimal(double) would keep.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

}
