/*
 * Runs the VIP membership screen: it asks the presenter for the plan list, shows each plan as a
 * page in a swipeable carousel, and lets the user either step a month count (plans whose name
 * contains "个人") or pick a tier and duration (all other plans) before creating an order. The
 * shared list voList is filled in getVipMemberSuccess, and every pager, radio, spinner and button
 * handler indexes into it by the pager's current item. The chosen tier is written back onto each
 * plan bean, and the spinner position is carried across adapter swaps through
 * mSpTimeSelectedItemPosition. Ordering goes through createOrder and then OrderPayActivity, while
 * a separate Alipay path runs the SDK on a worker thread and brings the result back through
 * mHandler.
 */
package net.telvilin.zhanwang.activities.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.pay.OrderPayActivity;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.PayResult;
import net.telvilin.zhanwang.common.bean.result.VipMember;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.presenter.personal.VipMemberPresenter;
import net.telvilin.zhanwang.view.IMemberCenterView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity is both the view interface the presenter calls back into and the owner of every
 * listener, so all state below is read and written on the main thread, apart from the pay
 * runnable.
 */
public class MemberCenterActivity extends BaseActivity<IMemberCenterView, VipMemberPresenter> implements IMemberCenterView {

    /**
     * This is the Message.what code that links the message posted by the pay thread to its case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private CustomTitleBar mCtb;
    private CustomViewPager mCvp;
    private TextView mTvDesc;
    private LinearLayout mLlRoot1;
    private ImageButton mIbMinus;
    private TextView mTvMounths;
    private ImageButton mIbAdd;
    private TextView mTvOriginalPricePresonalVip;
    private TextView mTvSurprisedPricePresonalVip;
    private LinearLayout mLlRoot2;
    private RadioButton mRbBase;
    private RadioButton mRbMid;
    private RadioButton mRbAdv;
    private Spinner mSpTime;
    private TextView mTvOriginalPriceVip;
    private TextView mTvSurprisedPriceVip;
    private CardView mCv;
    private Button mBtnGo;
    private String headImages;
    private String userName;
    /**
     * Holds the plan entries from the server and is null until getVipMemberSuccess runs; the pager
     * count, page contents and every handler index into it by pager position.
     */
    private List<VipMember.DataBean.VoListBean> voList;

    /**
     * Stays at the field default of 0 until the spinner reports a selection. The setOtherVipStatus
     * methods re-apply it after a possible adapter swap and then reset it to -1, so each recorded
     * position is restored only once.
     */
    private int mSpTimeSelectedItemPosition;
    private RadioGroup mRg;
    /**
     * This is the first price entry of the personal plan, set while its page is built; the month
     * stepper multiplies its prices and vipPay does not read it.
     */
    private VipMember.DataBean.VoListBean.BaseBean.VipVoListBeanXX mPersonalVip;
    /**
     * Holds the last comma-joined duration string given to the spinner; it starts null, so the
     * first setSpTimeAdapter call always installs an adapter.
     */
    private String mSpTimes;

    @Override
    protected VipMemberPresenter createPresenter() {
        return new VipMemberPresenter();
    }

    @Override
    protected void initLayout() {
        // The handlers in initEvent need every view bound here, so this binding has to run before
        // init.
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mCvp = (CustomViewPager) findViewById(R.id.cvp);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mLlRoot1 = (LinearLayout) findViewById(R.id.ll_root_1);
        mIbMinus = (ImageButton) findViewById(R.id.ib_minus);
        mTvMounths = (TextView) findViewById(R.id.tv_mounths);
        mIbAdd = (ImageButton) findViewById(R.id.ib_add);
        mTvOriginalPricePresonalVip = (TextView) findViewById(R.id.tv_original_price_presonal_vip);
        mTvSurprisedPricePresonalVip = (TextView) findViewById(R.id.tv_surprised_price_presonal_vip);
        mLlRoot2 = (LinearLayout) findViewById(R.id.ll_root_2);
        mRbBase = (RadioButton) findViewById(R.id.rb_base);
        mRbMid = (RadioButton) findViewById(R.id.rb_mid);
        mRbAdv = (RadioButton) findViewById(R.id.rb_adv);
        mSpTime = (Spinner) findViewById(R.id.sp_time);
        mTvOriginalPriceVip = (TextView) findViewById(R.id.tv_original_price_vip);
        mTvSurprisedPriceVip = (TextView) findViewById(R.id.tv_surprised_price_vip);
        mCv = (CardView) findViewById(R.id.cv);
        mBtnGo = (Button) findViewById(R.id.btn_go);
        mRg = (RadioGroup) findViewById(R.id.rg);
    }

    @Override
    protected void init() {
        // Listeners are attached right after the request starts, but most of them read voList, so
        // they only work once the response has arrived.
        initData();
        initEvent();
    }

    /**
     * 获取上个界面传递过来的数据并且把网络请求信息处理
     */
    private void initData() {
        // The avatar source passed in by the caller; each pager page uses it for its round avatar.
        headImages = getIntent().getStringExtra("headImages");

        // The response comes back asynchronously through getVipMemberSuccess or
        // getVipMemberFailed.
        mPresenter.getVipMember();
    }


    private void initAdapter() {
        // Adds 8dp, converted to pixels, of margin between carousel pages.
        mCvp.setPageMargin(ScreenUtils.dip2px(getApplicationContext(), 8));
        // A limit of size - 1 keeps every page alive. For example, 4 plans give a limit of 3, so
        // all 4 pages are built by instantiateItem and are never destroyed while the user swipes.
        mCvp.setOffscreenPageLimit(voList.size() - 1);
        mCvp.setAdapter(new MyVipAdapter());
        // Opens the carousel on the second plan instead of the first.
        mCvp.setCurrentItem(1);

    }

    /**
     * Fills a personal-plan page: the current and old price of the first price entry, the plan's
     * background image and its name.
     */
    private void setPersonalVipData(TextView tvPresentPrice, TextView tvOriginalPrice, ImageView llRoot, TextView tvWhichVip, VipMember.DataBean.VoListBean voListBean) {
        VipMember.DataBean.VoListBean.BaseBean base = voListBean.getBase();
        // Only index 0 is used, so a personal plan has a single monthly price that the stepper
        // multiplies by the month count.
        mPersonalVip = base.getVipVoList().get(0);
        tvPresentPrice.setText("现价: ¥" + mPersonalVip.getNewPrice());
        tvOriginalPrice.setText("原价: ¥" + mPersonalVip.getOldPrice());
        ImageUtils.setBitmap(base.getMemberImages(), llRoot, 13);
        tvWhichVip.setText(base.getName());
    }

    private void initEvent() {
        mCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The page index equals the plan index, because the adapter builds page n from
                // voList.get(n).
                VipMember.DataBean.VoListBean voListBean = voList.get(position);
                // A name containing "个人" switches to the month stepper panel. Any other plan shows
                // the tier/duration panel, refreshed from the tier type stored on that bean.
                if (voListBean.getBase().getName().contains("个人")) {
                    mLlRoot1.setVisibility(View.VISIBLE);
                    mLlRoot2.setVisibility(View.GONE);
                } else {
                    mLlRoot1.setVisibility(View.GONE);
                    mLlRoot2.setVisibility(View.VISIBLE);
                    // Exceptions here, such as a spinner position that is out of range for the new
                    // list, are only printed, and the panel keeps its previous content.
                    try {
                        setOtherVipStatus(voListBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The month count is kept only as the text of mTvMounths and is parsed back on each tap,
        // so that text must stay a plain integer.
        mIbMinus.setOnClickListener(v->{
            int mouths = Integer.parseInt(mTvMounths.getText().toString());
            //最少一个月
            if (mouths > 1) {
                mouths -= 1;
                mTvMounths.setText(mouths + "");
                // Both totals are the per-month price times the count. For example, going from 3
                // to 2 months at an old price of 30 and a new price of 25 shows 60 and 50.
                mTvOriginalPricePresonalVip.setText("原价:¥" + mouths * mPersonalVip.getOldPrice());
                mTvSurprisedPricePresonalVip.setText("惊喜价:" + mouths * mPersonalVip.getNewPrice());
            }
        });

        mIbAdd.setOnClickListener(v->{
            int mouths = Integer.parseInt(mTvMounths.getText().toString());
            // There is no upper bound. Each tap adds one month and recomputes both totals from
            // mPersonalVip.
            mouths += 1;
            mTvMounths.setText(mouths + "");
            mTvOriginalPricePresonalVip.setText("原价:¥" + mouths * mPersonalVip.getOldPrice());
            mTvSurprisedPricePresonalVip.setText("惊喜价:" + mouths * mPersonalVip.getNewPrice());
        });

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(MemberCenterActivity.this);
            }

            @Override
            public void onRightClick() {

            }
        });

        // The pay button builds an order from the page that is currently centred; see vipPay.
        mBtnGo.setOnClickListener(v->vipPay());

        mSpTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also calls this when an adapter is installed, and setSelection on a
                // different item triggers it too, so refreshes can cascade from setOtherVipStatus.
                mSpTimeSelectedItemPosition = mSpTime.getSelectedItemPosition();
                try {
                    //记下SP term 当前的item位置，然后刷新当前会员信息
                    VipMember.DataBean.VoListBean voListBean = voList.get(mCvp.getCurrentItem());
                    setOtherVipStatus(voListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The tier choice is stored on the current plan bean, not in a field, so each
                // non-personal page remembers its own tier when swiped back to.
                VipMember.DataBean.VoListBean voListBean = voList.get(mCvp.getCurrentItem());

                // Button ids map to type codes 0, 1 and 2. Any other id leaves the stored type
                // unchanged but still refreshes the panel.
                switch (checkedId) {
                    case R.id.rb_adv:
                        voListBean.setType(2);
                        break;

                    case R.id.rb_base:
                        voListBean.setType(0);

                        break;

                    case R.id.rb_mid:
                        voListBean.setType(1);
                        break;
                }
                // setOtherVipStatus calls setChecked on the button for the same type. This only
                // fires this listener again if the checked button actually changes, so the
                // re-entry stops after one round.
                try {
                    setOtherVipStatus(voListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Chooses the price entry id and month count for the centred plan and passes them to
     * crateOrder.
     */
    private void vipPay() {

        VipMember.DataBean.VoListBean voListBean = voList.get(mCvp.getCurrentItem());
        // Personal plans send the first entry's id together with the month text, for example "3",
        // as the count.
        if (voListBean.getBase().getName().contains("个人")) {
            //个人会员
            String mouths = mTvMounths.getText().toString().trim();
            crateOrder(voListBean.getBase().getVipVoList().get(0).getId(), mouths);
        } else {
            //普通会员
            int type = voListBean.getType();
            List<VipMember.DataBean.VoListBean.BaseBean.VipVoListBeanXX> vipVoList = voListBean.getBase().getVipVoList();
            int id = -1;
            // For each of types 0, 1 and 2 the id is read from the base list at the spinner
            // position. Any other type leaves -1, which shows the toast below and creates no
            // order.
            switch (type) {
                case 0:
                    id = vipVoList.get(mSpTime.getSelectedItemPosition()).getId();
                    break;
                case 1:
                    id = vipVoList.get(mSpTime.getSelectedItemPosition()).getId();
                    break;
                case 2:
                    id = vipVoList.get(mSpTime.getSelectedItemPosition()).getId();
                    break;
            }
            // The -1 sentinel works because real ids are taken from the list and the switch only
            // assigns on a known type.
            if (id != -1) {
                crateOrder(id,null);
            } else {
                T.showShort("会员ID有误");
            }
        }

    }

    /**
     * 跳转下订单到支付界面
     *
     * @param id
     * @param mouths
     */
    public void crateOrder(int id, String mouths) {
        // Builds the form map for the create-order request. All values are strings, so the int id
        // is concatenated with "".
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id+"");
        L.e("---------------会员订单id："+id);
        // Every order created from this screen is sent with type "2".
        body.put("type", 2 + "");
        // count is included only for personal plans, because the tier path passes null.
        if (mouths != null) {
            body.put("count", mouths);
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views and start activities.
        Network.remote().createOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        L.e("-------------------------------OrderInfo:"+orderInfo);
                        // A status of 200 opens the payment screen with the returned order data
                        // under "data_data". Any other status only shows the server message, and a
                        // network error is only printed.
                        if (orderInfo.getStatus() == 200) {
                            Intent intent = new Intent(MemberCenterActivity.this, OrderPayActivity.class);
                            intent.putExtra("data_data", orderInfo.getData());
                            startActivity(intent, false);
                        } else {
                            T.showShort(orderInfo.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 底单支付宝支付
     *
     * @param orderNum
     */
    public void alipayApp(String orderNum) {

        // The order number is placed inside a JSON object by string concatenation, using the
        // parsed media type.
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), "{\"orderNum\":" + orderNum + "}");

        // Fetches the signed order string. When the status is 200 it is handed to aliPay;
        // otherwise nothing visible happens.
        Network.remote().alipayApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfoString>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInfoString orderInfoString) {
                        L.e("----------------------------OrderInfoString:" + orderInfoString);
                        if (orderInfoString.getStatus() == 200) {
                            aliPay(orderInfoString.getData().getOrderString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 订单信息
     */
    private void aliPay(String orderInfo) {

        final String payInfo = orderInfo;   // 订单信息

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and only
        // posts its result map back.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(MemberCenterActivity.this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The Handler was created with the activity on the main thread, so handleMessage runs
            // there and can start activities.
            mHandler.sendMessage(msg);
        };

        // 在子线程中发起支付，结果通过mHandler回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives the SDK result map from the pay thread, wraps it in PayResult and routes the screen
     * by resultStatus.
     */
    @SuppressLint("HandlerLeak")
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
                    // A status of "9000" opens the result screen with true and closes this one.
                    // "6001" only shows a toast and keeps the screen open. Every other status,
                    // including a null one, opens the result screen with false and finishes.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Intent intent = new Intent(MemberCenterActivity.this, PayResultActivity.class);
                        intent.putExtra("data", true);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        // 用户取消
                        T.showShort("付款取消");
                    } else {
                        //支付失败
                        Intent intent = new Intent(MemberCenterActivity.this, PayResultActivity.class);
                        // The boolean extra "data" tells PayResultActivity whether the payment
                        // succeeded.
                        intent.putExtra("data", false);
                        startActivity(intent);
                        finish();
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void getVipMemberSuccess(VipMember vipMember) {
        // This is the presenter's success callback. It must set voList before initAdapter, because
        // the adapter count and the offscreen limit are taken from it.
        VipMember.DataBean data = vipMember.getData();

        userName = data.getUserName();
        voList = data.getVoList();
        //按钮是否显示
        mBtnGo.setVisibility(data.isPayButton() ? View.VISIBLE : View.GONE);
        // The pager, and every handler that reads voList, only becomes usable from this point. If
        // the request fails, no adapter is set.
        initAdapter();
    }

    @Override
    public void getVipMemberFailed(String msg) {

    }

    /**
     * Builds one carousel page per plan. Each page shows the avatar, user name, plan image and
     * prices, and its text colours are picked by position.
     */
    private class MyVipAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return voList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * 负责销毁Item view
         *
         * @param container viewpager
         * @param position  viewpager iten's position
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * 在finishUpdate()之前调用，主要是用于为viewpager添加view
         *
         * @param container viewpager
         * @param position  viewpager iten's position
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated without a parent and added to the container at the end; the
            // view itself is returned as the key, which is why isViewFromObject compares with ==.
            View item = View.inflate(getApplicationContext(), R.layout.item_vip, null);
            ImageView ivTouxiang = (ImageView) item.findViewById(R.id.iv_touxiang);
            ImageView llRoot = (ImageView) item.findViewById(R.id.ll_root);
            TextView tvUsername = (TextView) item.findViewById(R.id.tv_username);
            Button btnJoin = (Button) item.findViewById(R.id.btn_join);
            TextView tvWhichVip = (TextView) item.findViewById(R.id.tv_which_vip);
            TextView tvPresentPrice = (TextView) item.findViewById(R.id.tv_present_price);
            TextView tvOriginalPrice = (TextView) item.findViewById(R.id.tv_original_price);

            VipMember.DataBean.VoListBean voListBean = voList.get(position);

            // Every page shows the same avatar and user name, taken from the intent extra and the
            // server response.
            ImageUtils.setCircleBitmap(MemberCenterActivity.this, headImages, ivTouxiang);
            tvUsername.setText(userName);

            // Personal pages fill their own price labels. Other pages go through
            // setOtherVipStatus, which writes prices to the shared panel below the pager rather
            // than to this page, and sets only the image on the page.
            if (voListBean.getBase().getName().contains("个人")) {
                setPersonalVipData(tvPresentPrice,tvOriginalPrice,llRoot,tvWhichVip,voListBean);
            } else {
                setOtherVipStatus(voListBean,llRoot);
            }

            btnJoin.setOnClickListener(v->{});


            // setFlags replaces all existing paint flags with strike-through only, which is why
            // anti-aliasing is turned back on in the next line.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿
            //按位置设置文字颜色
            switch (position) {
                // Only positions 0 to 3 get explicit colours; pages from index 4 on keep the
                // colours from the layout.
                case 0:
                    tvWhichVip.setTextColor(Color.parseColor("#4dffffff"));
                    tvPresentPrice.setTextColor(Color.parseColor("#ffdeb3"));
                    tvOriginalPrice.setTextColor(Color.parseColor("#999999"));
                    tvUsername.setTextColor(Color.parseColor("#ffffff"));

                    break;

                case 1:
                    tvWhichVip.setTextColor(Color.parseColor("#4df7b502"));
                    tvPresentPrice.setTextColor(Color.parseColor("#e4ab11"));
                    tvOriginalPrice.setTextColor(Color.parseColor("#999999"));
                    tvUsername.setTextColor(Color.parseColor("#ffffff"));
                    break;

                case 2:
                    tvWhichVip.setTextColor(Color.parseColor("#4dfcc885"));
                    tvPresentPrice.setTextColor(Color.parseColor("#ffdeb3"));
                    tvOriginalPrice.setTextColor(Color.parseColor("#999999"));
                    tvUsername.setTextColor(Color.parseColor("#ffdeb3"));

                    break;

                case 3:
                    tvWhichVip.setTextColor(Color.parseColor("#4d6484a6"));
                    tvPresentPrice.setTextColor(Color.parseColor("#6484a6"));
                    tvOriginalPrice.setTextColor(Color.parseColor("#6484a6"));
                    tvUsername.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }


            // The page must be attached here because destroyItem removes the same view from the
            // container.
            container.addView(item);

            return item;
        }
    }

    /**
     * Builds the tier/duration panel for a non-personal plan and also sets the plan image on the
     * given page view. The branch is picked by the stored type: 0 reads base, 1 reads mid and 2
     * reads adv.
     */
    private void setOtherVipStatus(VipMember.DataBean.VoListBean voListBean, ImageView llRoot) {
        int type = voListBean.getType();
        List<VipMember.DataBean.VoListBean.BaseBean.VipVoListBeanXX> vipVoList;
        switch (type) {

            case 0:
                mRbBase.setChecked(true);
                VipMember.DataBean.VoListBean.BaseBean base = voListBean.getBase();
                vipVoList = base.getVipVoList();
                // getSelectedItemPosition returns -1 before the spinner has an adapter, so max
                // clamps it to 0 and the first price entry is read. Cases 1 and 2 use the position
                // as it is.
                VipMember.DataBean.VoListBean.BaseBean.VipVoListBeanXX vipVoListBeanXX = vipVoList.get(Math.max(mSpTime.getSelectedItemPosition(), 0));
                mTvOriginalPriceVip.setText("原价:¥" + vipVoListBeanXX.getOldPrice());
                mTvSurprisedPriceVip.setText("现价:¥" + vipVoListBeanXX.getNewPrice());
                // The price is read at the old spinner position before the duration list is
                // swapped, so a new list is indexed with the previous position.
                setSpTimeAdapter(base.getTimes());
                mTvDesc.setText(vipVoListBeanXX.getDescription());
                // The image goes to the ImageView of the page being built, not to a shared view.
                ImageUtils.setBitmap(base.getMemberImages(), llRoot, 13);
                break;

            case 1:
                mRbMid.setChecked(true);

                VipMember.DataBean.VoListBean.MidBean mid = voListBean.getMid();
                // The mid tier has its own price list type, so its entries are read from getMid()
                // and not from the base list.
                VipMember.DataBean.VoListBean.MidBean.VipVoListBeanX vipVoListMidBeanXX = mid.getVipVoList().get(mSpTime.getSelectedItemPosition());
                mTvOriginalPriceVip.setText("原价:¥" + vipVoListMidBeanXX.getOldPrice());
                mTvSurprisedPriceVip.setText("现价:¥" + vipVoListMidBeanXX.getNewPrice());
                setSpTimeAdapter(mid.getTimes());
                mTvDesc.setText(vipVoListMidBeanXX.getDescription());
                ImageUtils.setBitmap(mid.getMemberImages(), llRoot, 13);
                break;

            case 2:
                mRbAdv.setChecked(true);


                VipMember.DataBean.VoListBean.AdvBean adv = voListBean.getAdv();
                VipMember.DataBean.VoListBean.AdvBean.VipVoListBean vipVoListAdvBeanXX = adv.getVipVoList().get(mSpTime.getSelectedItemPosition());
                mTvOriginalPriceVip.setText("原价:¥" + vipVoListAdvBeanXX.getOldPrice());
                mTvSurprisedPriceVip.setText("现价:¥" + vipVoListAdvBeanXX.getNewPrice());
                setSpTimeAdapter(adv.getTimes());
                ImageUtils.setBitmap(adv.getMemberImages(), llRoot, 13);
                mTvDesc.setText(vipVoListAdvBeanXX.getDescription());
                break;
        }
        // If the adapter was replaced above, this restores the recorded duration position. It then
        // resets the field to -1 so that later refreshes keep whatever the spinner shows.
        if (mSpTimeSelectedItemPosition != -1) {
            mSpTime.setSelection(mSpTimeSelectedItemPosition);
            mSpTimeSelectedItemPosition = -1;
        }
    }

    /**
     * Does the same panel refresh without touching any page image; it is used by the pager,
     * spinner and radio listeners. Unlike the page variant, base uses the raw spinner position, so
     * -1 throws here and the callers catch it.
     */
    private void setOtherVipStatus(VipMember.DataBean.VoListBean voListBean) throws Exception {
        int type = voListBean.getType();
        List<VipMember.DataBean.VoListBean.BaseBean.VipVoListBeanXX> vipVoList;
        switch (type) {

            case 0:
                mRbBase.setChecked(true);
                VipMember.DataBean.VoListBean.BaseBean base = voListBean.getBase();
                vipVoList = base.getVipVoList();
                // Reads the price at the current spinner index. If the spinner has no adapter yet,
                // the index is -1 and get throws.
                VipMember.DataBean.VoListBean.BaseBean.VipVoListBeanXX vipVoListBeanXX = vipVoList.get(mSpTime.getSelectedItemPosition());
                mTvOriginalPriceVip.setText("原价:¥" + vipVoListBeanXX.getOldPrice());
                mTvSurprisedPriceVip.setText("现价:¥" + vipVoListBeanXX.getNewPrice());
                setSpTimeAdapter(base.getTimes());
                mTvDesc.setText(vipVoListBeanXX.getDescription());
                break;

            case 1:
                mRbMid.setChecked(true);

                VipMember.DataBean.VoListBean.MidBean mid = voListBean.getMid();
                VipMember.DataBean.VoListBean.MidBean.VipVoListBeanX vipVoListMidBeanXX = mid.getVipVoList().get(mSpTime.getSelectedItemPosition());
                mTvOriginalPriceVip.setText("原价:¥" + vipVoListMidBeanXX.getOldPrice());
                mTvSurprisedPriceVip.setText("现价:¥" + vipVoListMidBeanXX.getNewPrice());
                setSpTimeAdapter(mid.getTimes());
                mTvDesc.setText(vipVoListMidBeanXX.getDescription());

                break;

            case 2:
                mRbAdv.setChecked(true);

                VipMember.DataBean.VoListBean.AdvBean adv = voListBean.getAdv();
                VipMember.DataBean.VoListBean.AdvBean.VipVoListBean vipVoListAdvBeanXX = adv.getVipVoList().get(mSpTime.getSelectedItemPosition());
                mTvOriginalPriceVip.setText("原价:¥" + vipVoListAdvBeanXX.getOldPrice());
                mTvSurprisedPriceVip.setText("现价:¥" + vipVoListAdvBeanXX.getNewPrice());
                setSpTimeAdapter(adv.getTimes());
                mTvDesc.setText(vipVoListAdvBeanXX.getDescription());
                break;
        }
        if (mSpTimeSelectedItemPosition != -1) {
            mSpTime.setSelection(mSpTimeSelectedItemPosition);
            mSpTimeSelectedItemPosition = -1;
        }
    }

    /**
     * Swaps the spinner adapter only when the comma-separated durations change. Keeping the same
     * adapter keeps the current selection instead of resetting it.
     */
    private void setSpTimeAdapter(String times) {
        if (!times.equals(mSpTimes)) {
            mSpTimes = times;
            // Each comma-separated part becomes one item. For example, "a,b,c" gives three entries
            // at positions 0, 1 and 2, and these positions index the matching price lists.
            mSpTime.setAdapter(new ArrayAdapter(mActivity, R.layout.item_sp_tv_3, times.split(",")));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_center;
    }

    @Override
    public void showProgress(int max) {

    }

    @Override
    public void hiddenProgress() {

    }
}
