/*
 * Confirms a membership purchase and starts payment. init reads the order passed under the intent
 * extra "params", fills in the product, unit price, quantity and total, builds the points-payment
 * popup, and asks the presenter for the user's points. The commit button asks the presenter for a
 * WeChat payment of the order number. The presenter's success callbacks open the result page when
 * the returned pay type is 1. Tapping the pay text shows the popup and dims the window until the
 * popup is dismissed.
 */
package net.telvilin.zhanwang.activities.pay;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.main.OrderPayPresent;
import net.telvilin.zhanwang.view.IOrderPayView;

public class MemberOrderActivity extends BaseActivity<IOrderPayView, OrderPayPresent> implements IOrderPayView {

    private static final int SDK_PAY_FLAG = 1;
    private CustomTitleBar mCtb;
    private Button mBtnCommitOrder;
    private TextView mTvPay;
    private ImageView mIvIcon;
    private TextView mTvDescName;
    private TextView mTvOrderPrice;
    private TextView mTvPayPrice;
    private PopupWindow popupWindow;

    private TextView mTvPrice;
    private TextView mTvScore;
    private Button mBtnPay;
    private View contentView;
    private IWXAPI msgApi;
    /**
     * The order passed in by the caller; its order number is what the commit button pays for.
     */
    private MemberPayBean.Data dataBean;
    private TextView mTvMemberNum;
    private int payType = 0;
    /**
     * The points balance from getScoreSuccess, which stays 0 until that callback arrives.
     */
    private int score = 0;
    /**
     * The quantity from the order, used to multiply the unit price into the total.
     */
    private int count = 0;

    @Override
    protected OrderPayPresent createPresenter() {
        return new OrderPayPresent();
    }

    @Override
    protected void initLayout() {
        // Binding attaches the tv_pay click to onViewTouch, and the lookups below fill the fields
        // directly.
        ButterKnife.bind(this);
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mBtnCommitOrder = (Button) findViewById(R.id.btn_commit_order);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvDescName = (TextView) findViewById(R.id.tv_desc_name);
        mTvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
        mTvPayPrice = (TextView) findViewById(R.id.tv_pay_price);
        mTvMemberNum = (TextView) findViewById(R.id.tv_member_num);
        ImageUtils.setDrawableSize(mTvPay);
    }

    @OnClick(R.id.tv_pay)
    public void onViewTouch(View view) {
        switch (view.getId()) {

            case R.id.tv_pay:
                // popupWindow is built in initData, so this needs init to have run.
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                //设置屏幕透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity to 70% opacity while the popup is up, and the popup's dismiss
                // listener sets it back to 1.0.
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                break;
        }
    }

    @Override
    protected boolean isAllowFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initData();
        initEvent();
    }

    private void initData() {
        // The caller must put a MemberPayBean.Data under "params"; without it, the lines below
        // fail on a null bean.
        dataBean = (MemberPayBean.Data) getIntent().getSerializableExtra("params");
        count = dataBean.getCount();
        ImageUtils.setBitmapCenterCropWithServer(dataBean.getUrl(), mIvIcon);
        mTvDescName.setText(dataBean.getName());
        mTvOrderPrice.setText("\u00a5" + RegexUtils.getDoubleString(dataBean.getPrice()));
        // The total is unit price times quantity: for example, price 30 and count 2 pass 60 to the
        // formatter before the ¥ sign is prefixed.
        mTvPayPrice.setText("\u00a5" + RegexUtils.getDoubleString(dataBean.getPrice()*count));
        mTvMemberNum.setText("x"+dataBean.getCount());
        // This must run before any tap on the pay text, since onViewTouch shows this popup.
        initPopwindow();
        // The points arrive later through getScoreSuccess.
        mPresenter.getScore();
    }

    private void initEvent() {
        mBtnCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a WeChat payment for this order with a fixed second argument of 0.
                mPresenter.wxPay(dataBean.getOrderNum(), 0);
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

    @Override
    public void getScoreSuccess(Score result) {
        score = result.getData().getScore();
    }

    @Override
    public void getScoreFaild(String result) {

    }

    @Override
    public void aliPaySuccess(OrderInfoString result) {
        LoadingDialog.stopLoading();
        // Pay type 1 counts as paid: the result page gets "data" set to true and this page closes.
        // Any other type leaves the user here with the loading dialog gone.
        if (result.getData().getPayType()==1){
            Intent intent = new Intent(MemberOrderActivity.this,PayResultActivity.class);
            intent.putExtra("data",true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void aliPayFaild(String result) {
        LoadingDialog.stopLoading();
        T.showShort(result);
    }

    @Override
    public void wxPaySuccess(WXPayPrams result) {
        LoadingDialog.stopLoading();
        // The same rule as aliPaySuccess applies here: only a pay type of 1 moves on to the result
        // page.
        if (result.getData().getPayType()==1){
            Intent intent = new Intent(MemberOrderActivity.this,PayResultActivity.class);
            intent.putExtra("data",true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void wxPayFaild(String result) {
        T.showShort(result);
    }


    @Override
    public void showProgress(int code) {
        LoadingDialog.stopLoading();
    }

    @Override
    public void hiddenProgress() {

    }

    private void initPopwindow() {
        // It is inflated with no parent because the popup window becomes its container.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay_score, null);
        mTvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        mTvScore = (TextView) contentView.findViewById(R.id.tv_score);
        mBtnPay = (Button) contentView.findViewById(R.id.btn_pay);
        TextView mTvType = (TextView) contentView.findViewById(R.id.tv_type);
        // Labels the shared points-payment layout for a membership purchase.
        mTvType.setText("购买会员");
        // The popup is full width with its height fitted to content, and onViewTouch shows it at
        // the bottom.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches dismiss the popup, and on some platform levels PopupWindow needs the
        // background drawable set above for that to work.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Restores full opacity however the popup closes, which undoes the dimming from
        // onViewTouch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_order;
    }

}
