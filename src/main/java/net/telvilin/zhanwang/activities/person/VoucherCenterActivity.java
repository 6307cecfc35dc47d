/*
 * Top-up screen for the user's score balance. The presenter supplies the balance and a grid of
 * top-up options; tapping an option creates an order, and a created order opens a bottom popup
 * from which Alipay or WeChat Pay starts for that order. Results return through the IVoucherView
 * callbacks. The order number saved in createOrderSuccess is read later by the popup's pay
 * handlers, so a payment always targets the most recently created order. Alipay's blocking SDK
 * call runs on a worker thread and reports through mHandler, which routes to PayResultActivity and
 * closes this screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.pay.IntegralListActivity;
import net.telvilin.zhanwang.activities.pay.IntegralRuleActivity;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.common.bean.event.PayFinishEvent;
import net.telvilin.zhanwang.common.bean.request.OrderCreateRenewalRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.OrderRenewalResult;
import net.telvilin.zhanwang.common.bean.result.PayResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.VoucherResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.VoucherAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.VoucherPresenter;
import net.telvilin.zhanwang.view.IVoucherView;

import org.greenrobot.eventbus.EventBus;

public class VoucherCenterActivity extends BaseActivity<IVoucherView, VoucherPresenter> implements IVoucherView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tv_virtual_currency)
    TextView tvVirtualCurrency;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Built once by showPopwindow during init and reused for every order; createOrderSuccess only
     * shows it.
     */
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Set to 0 when the Alipay row is tapped and to 1 for the WeChat row.
     */
    private int payType = 0;
    /**
     * Order number from the latest createOrderSuccess. It is null until an order exists and is
     * overwritten by each new order.
     */
    private String orderNum;
    /**
     * Message.what tag on the Alipay result that aliPay's worker thread posts.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI msgApi;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may start activities and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returned in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    L.e("支付结果:" + payResult.toString());

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success posts PayFinishEvent before navigating, and PayResultActivity
                        // receives data=true.
                        EventBus.getDefault().post(new PayFinishEvent("", 10));
                        Intent intent = new Intent(VoucherCenterActivity.this, PayResultActivity.class);
                        intent.putExtra("data",true);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        T.showShort("付款取消");
                    } else {
                        Intent intent = new Intent(VoucherCenterActivity.this, PayResultActivity.class);
                        intent.putExtra("data",false);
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
    protected VoucherPresenter createPresenter() {
        return new VoucherPresenter();
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_voucher_center;
    }

    @Override
    protected void initLayout() {

        ButterKnife.bind(this);

    }

    @Override
    protected void init() {
        // msgApi is read by wxPaySuccess. That call can only follow init, through price load, item
        // tap, order creation and the popup.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initEvent();

        // The popup is built before prices load, so createOrderSuccess always finds popupWindow
        // and contentView set.
        showPopwindow();

        // Only the option list is requested here; the balance is fetched in onResume.
        mPresenter.gerPrice();
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(VoucherCenterActivity.this, IntegralRuleActivity.class, false);
            }
        });

        tvDetailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VoucherCenterActivity.this, IntegralListActivity.class, false);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refetched on every resume, so it refreshes after returning from the rule
        // or detail screens or from payment.
        mPresenter.gerCore();
    }

    @Override
    public void gerCoreFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void gerCoreSuccess(Score score) {
        // String concatenation turns the score into text, so setText receives a CharSequence.
        tvVirtualCurrency.setText(score.getData().getScore() + "");

    }

    @Override
    public void gerPriceFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void gerPriceSuccess(VoucherResult result) {

        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);

        manager = new GridLayoutManager(mActivity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The adapter shows result.getData() as given. Each call replaces both the layout manager
        // and the adapter, so a repeated price load rebuilds the grid.
        VoucherAdapter mAdapter = new VoucherAdapter(R.layout.item_voucher, result.getData());
        rv.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order amount is the item's score divided by 100 with integer division. For
                // example, 1000 gives 10, and 250 gives 2 with the remainder dropped.
                int price = result.getData().get(position).getScore() / 100;
                mPresenter.createOrder(new OrderCreateRenewalRequest("0", price, "5"));
            }
        });
    }

    @Override
    public void showProgress(int val) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void createOrderFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void createOrderSuccess(OrderRenewalResult result) {
        // Keeps the order number for the popup's pay handlers, then shows the popup at the bottom
        // of the window.
        orderNum = result.getData().getOrderNum();

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void aliPayFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void aliPaySuccess(OrderInfoString orderInfo) {
        // The server's order string is passed to the Alipay SDK unchanged.
        aliPay(orderInfo.getData().getOrderString());
    }

    @Override
    public void wxPayFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void wxPaySuccess(final WXPayPrams wxPayPrams) {
        // The request fields are copied one for one from the server's data. sendReq only hands the
        // request to WeChat; no callback in this class receives the payment outcome, and this
        // screen stays open.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                WXPayPrams.DataBean data = wxPayPrams.getData();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackageX();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                req.extData = "app data";
                boolean result = msgApi.sendReq(req);

                // checkArgs is logged after sending, so it reports on a request that has already
                // gone out.
                L.e("wxPaySuccess","check args "+req.checkArgs());
                L.e("wxPaySuccess","send return :"+result);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void aliPay(String orderInfo) {
        // A final copy lets the anonymous Runnable capture the order string.
        final String orderInfo2 = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VoucherCenterActivity.this);
                // payV2 blocks until the Alipay flow ends, so it must run off the main thread. Its
                // result map goes to mHandler tagged SDK_PAY_FLAG.
                Map<String, String> result = alipay.payV2(orderInfo2, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void showPopwindow() {
        // Inflated with a null parent, so the PopupWindow's MATCH_PARENT width and WRAP_CONTENT
        // height set the size.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay, null);
        ImageView alipayImageView = (ImageView) contentView.findViewById(R.id.iv_alipay);
        ImageView wechatpayImageView = (ImageView) contentView.findViewById(R.id.iv_wechatpay);

        // Only the two icon views are hidden; the click handlers below are attached to ll_alipay
        // and ll_wechat.
        alipayImageView.setVisibility(View.GONE);
        wechatpayImageView.setVisibility(View.GONE);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null transparent background together with outside-touchable lets taps outside the
        // popup dismiss it. Focusable lets it take key input such as back.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);


        contentView.findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the window alpha to 1 whenever the popup closes, whatever closed it.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        contentView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                // Asks for Alipay order info for orderNum, which arrives in aliPaySuccess. The
                // popup closes at once, before the reply.
                mPresenter.aliPay(orderNum, 0);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                // The WeChat payment parameters come back in wxPaySuccess.
                mPresenter.wxPay(orderNum, 0);
                popupWindow.dismiss();
            }
        });

    }
}
