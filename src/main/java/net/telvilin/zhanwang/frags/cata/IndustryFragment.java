/*
 * Shows an exhibition's industry categories in a side list and a paged list of exhibitors for the
 * selected category, and puts exhibitor details behind a paid unlock. Categories load once from
 * initOthers, with an "all" entry added at index 0. Picking a category sets mIndustryId and starts
 * a refresh; getData then builds an ExhibiotRequest for the presenter, and getDataSuccess updates
 * the static isReadAll flag and fills the adapter. Without that flag, taps open a bottom popup
 * that compares the exhibition price with the fetched score balance, then either links to
 * recharging or creates an order and calls the presenter's wxPay. EventBus events bring in search
 * terms, purchase completion and score updates, and the fragment posts the list total and pay
 * completion.
 */
package net.telvilin.zhanwang.frags.cata;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.CheckIndustryActivity;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.activities.cata.PhotoViewActivity;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.activities.person.VoucherCenterActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.bean.event.CateIndustrySearchEvent;
import net.telvilin.zhanwang.common.bean.event.PayFinishEvent;
import net.telvilin.zhanwang.common.bean.event.RefreshTabEvent;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ClassifyAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryDetailsAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.main.ExhibitorPresent;
import net.telvilin.zhanwang.view.IExhibitorListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：展会行业分类及展商列表
 */

public class IndustryFragment extends BaseRefreshFragment<IExhibitorListView, ExhibitorPresent,
        ExhibitorListBean.ExhibitorList, IndustryDetailsAdapter> implements IExhibitorListView, ListAdapterChangeListener {

    private ListView mLvView;
    private ImageView mIvMatch;
    private ClassifyAdapter classifyAdapter;
    /**
     * Static, so every instance shares the last selected category index; mTypePosition keeps this
     * instance's own value.
     */
    public static int typePosition;
    /**
     * This instance's own selected position in dataTitle.
     */
    private int mTypePosition;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvDetails;
    private ExhibiotRequest params;
    /**
     * An empty string sends no industry filter, which is how the "all" entry is requested.
     */
    private String mIndustryId = "";
    /**
     * Category list for the side ListView: the "all" entry with id -1 at index 0, then the server
     * categories, so its indices are industryDatas indices plus one.
     */
    private List<ExhibitorTypeBean.IndustryList> dataTitle;
    /**
     * Server categories only, without the "all" entry; passed unchanged to CheckIndustryActivity.
     */
    private List<ExhibitorTypeBean.IndustryList> industryDatas;
    private PopupWindow popupWindow;
    private TextView mTvPrice, mTvScore;
    private Button mBtnPay;
    /**
     * Comes from the fragment arguments and is later passed to Integer.parseInt, so it must hold
     * digits.
     */
    String exhibitionId = "";
    private BaseViewHolder mHelper;
    /**
     * Exhibitor whose collection toggle was last requested; changeLikeSuccess flips this object
     * when the reply arrives.
     */
    private ExhibitorListBean.ExhibitorList mPendingItem;
    private int scoreNum = 0;//会展币余额
    /**
     * Price in the same units as scoreNum, i.e. the argument price times ten (see initLayout).
     */
    private int mExhibitionPrice = 0;//展会指定的价格
    private Bundle bundle;
    private View contentView;
    private String merchantName;//企业名称
    /**
     * Last raw screen coordinates of the drag, updated on every move so each step moves the icon
     * only by the newest delta.
     */
    private int x, y;//悬浮窗移动位置
    private long startTime = 0;// 开始触摸的时间
    private long endTime = 0;// 结束触摸的时间
    /**
     * Static and overwritten by each successful list response and by a positive ScoreUpdateEvent;
     * every instance reads the same value.
     */
    public static boolean isReadAll;//判断是否有查看全部的权限


    @Override
    protected int getLayout() {
        return R.layout.fragment_all_industry;
    }

    @Override
    protected ExhibitorPresent createPresenter() {
        return new ExhibitorPresent();
    }

    @Override
    protected void initLayout(View rootView) {
        industryDatas = new ArrayList<>();
        mLvView = (ListView) rootView.findViewById(R.id.lv_type);
        mIvMatch = (ImageView) rootView.findViewById(R.id.iv_match);
        params = new ExhibiotRequest();
        bundle = getArguments();
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // holding "exhibitionId".
        exhibitionId = bundle.getString("exhibitionId");
        // Scales the price by ten and truncates it, e.g. 12.5 becomes 125 and 3.75 becomes 37
        // (37.5 cut down); a missing price gives 0.
        mExhibitionPrice = new Double(bundle.getDouble("exhibition_price", 0) * 10).intValue();
    }

    @Override
    protected RecyclerView getRecyclerView(View rootView) {
        rvDetails = (RecyclerView) rootView.findViewById(R.id.rv);
        return rvDetails;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View rootView) {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        return mRefreshLayout;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    /**
     * Called after each successful page load, so these listeners are set again with equivalent
     * ones every time; it needs adapter, mIvMatch and mTypePosition to be set up already.
     */
    public void setAdapterLikeEvent() {
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isReadAll) {
                    //判断当前用户是判断权限，有全部权限直接请求数据，没有全部权限，判断当前点击的item和当前点击的位置，如果查看的不是全部，而是其他的直接跳详情页面
                    // Before the type list loads, or when it failed, the list shows all industries.
                    boolean isAll = dataTitle.isEmpty() || dataTitle.get(mTypePosition).getId() == -1;
                    // In the "all" view, positions 0 to 4 open details for free and any later row
                    // asks for payment, e.g. tapping row 7 shows the buy popup.
                    if (isAll && position >= 5) {
                        showBuyDialog();//弹窗提示用户支付会展币
                    } else if (isAll && position < 5) {
                        ExhibitorListBean.ExhibitorList exhibitorList = (ExhibitorListBean.ExhibitorList) adapter.getData().get(position);
                        Intent intent = new Intent(getActivity(), ExhibitionDetailsActivity.class);
                        intent.putExtra("isRelease", false);
                        intent.putExtra("data_id", exhibitorList.getExhibitorId());
                        intent.putExtra("exhibitionId", exhibitorList.getExhibitionId());
                        intent.putExtra("merchantId", exhibitorList.getMerchantId());
                        intent.putExtra("exhibitorLogo", exhibitorList.getCoverImages());
                        intent.putExtra("exposition", exhibitorList.getExposition());
                        intent.putExtra("vip", exhibitorList.getVipVersion());
                        intent.putExtra("collection", exhibitorList.getCollection());
                        // Request code 102 starts the details screen; onActivityResult reacts to
                        // result code 102 coming back from it.
                        startActivityForResult(intent, 102);
                    } else {
                        // In a specific category every tap asks for payment, whatever the row.
                        showBuyDialog();
                    }
                } else {
                    // With full access any row opens details, using the same extras as the free
                    // branch above.
                    ExhibitorListBean.ExhibitorList exhibitorList = (ExhibitorListBean.ExhibitorList) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), ExhibitionDetailsActivity.class);
                    intent.putExtra("isRelease", false);
                    intent.putExtra("data_id", exhibitorList.getExhibitorId());
                    intent.putExtra("exhibitionId", exhibitorList.getExhibitionId());
                    intent.putExtra("merchantId", exhibitorList.getMerchantId());
                    intent.putExtra("exhibitorLogo", exhibitorList.getCoverImages());
                    intent.putExtra("exposition", exhibitorList.getExposition());
                    intent.putExtra("vip", exhibitorList.getVipVersion());
                    intent.putExtra("collection", exhibitorList.getCollection());
                    startActivityForResult(intent, 102);
                }
            }
        });
        // Opens the tapped booth image full-screen, passing its URL.
        adapter.setOnLookBoothListener(new IndustryDetailsAdapter.OnLookBoothListener() {//点击查看图片
            @Override
            public void onTouch(String url) {
                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                intent.putExtra("photo_view_bitmap", url);
                startActivity(intent);
            }
        });
        mIvMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CheckIndustryActivity.class);
                // The cast works because the list is an ArrayList; the receiving activity gets the
                // categories without the "all" entry.
                intent.putExtra("datas", (Serializable) industryDatas);
                intent.putExtra("exhibitionId", exhibitionId);
                startActivity(intent);
            }
        });
        // Makes the match icon draggable and turns short touches into clicks.
        mIvMatch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int left, top, right, bottom;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        // Offset since the previous event, added to the view's current bounds so
                        // the icon follows the finger.
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        left = v.getLeft() + movedX;
                        top = v.getTop() + movedY;
                        right = v.getRight() + movedX;
                        bottom = v.getBottom() + movedY;
                        // Moves the view by setting its bounds directly, without changing layout
                        // params.
                        v.layout(left, top, right, bottom);
                        break;
                    case MotionEvent.ACTION_UP:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        // A touch of more than 100 ms counts as a drag and does nothing more; a
                        // shorter one, e.g. 80 ms, calls performClick and opens
                        // CheckIndustryActivity.
                        endTime = System.currentTimeMillis();
                        //当触摸时间超过一定时间说明是拖动
                        if ((endTime - startTime) > 100.0) {
                        } else {
                            //当触摸时间很短时候说明是单击!
                            v.performClick();
                        }
                        break;
                }
                // Consuming every event means the click listener runs only through the
                // performClick call above.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code; "no_buy" defaults to true, so a result
        // without that extra also shows the buy popup.
        if (resultCode == 102) {
            boolean noBuy = data.getBooleanExtra("no_buy", true);
            if (noBuy) {
                showBuyDialog();
            }
        }
    }

    /**
     * Needs initPopwindow to have run (it does in initOthers), since it uses mBtnPay, mTvPrice,
     * mTvScore and popupWindow. It rebinds the pay button each time to match the current balance.
     */
    public void showBuyDialog() {
        // scoreNum comes from the last getScoreSuccess; e.g. a price of 125 against a balance of
        // 100 shows the recharge button, while a balance of 125 allows payment.
        if (mExhibitionPrice > scoreNum) {
            mBtnPay.setText("余额不足，去充值");
            mBtnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the popup after launching the recharge screen; onResume will then
                    // fetch the balance again.
                    startActivity(getActivity(), VoucherCenterActivity.class, false);
                    popupWindow.dismiss();
                }
            });
        } else {
            mBtnPay.setText("立即支付");
            mBtnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // A confirmation dialog comes before any order is created, so closing it with
                    // cancel leaves no order.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("确认支付");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoadingDialog.showLoading(getActivity());
                            // exhibitionId must be numeric or parseInt throws. The loading shown
                            // above is stopped in crateOrderFailed, wxPaySuccess or wxPayFaild.
                            mPresenter.crateOrder(Integer.parseInt(exhibitionId));
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
        mTvPrice.setText(mExhibitionPrice + "会展币");
        mTvScore.setText("当前剩余会展币：" + scoreNum + "个");
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 70% while the popup is shown; the popup's dismiss listener
        // sets it back to 1.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchResult(CateIndustrySearchEvent event) {
        // Only events with what == 10 count; the search text becomes merchantName, and autoRefresh
        // reloads the list through getData.
        if (event.getWhat() == 10) {
            merchantName = event.getParams();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initOthers() {
        // Created before the type request so the item click handler's isEmpty check works before
        // categories arrive.
        dataTitle = new ArrayList<>();
        mPresenter.getExhibitorType(Integer.parseInt(exhibitionId));
        EventBus.getDefault().register(this);
        // Builds the popup views that showBuyDialog uses.
        initPopwindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(ScoreUpdateEvent event) {
        // Only a true parameter grants full access here; a false one leaves isReadAll as it was.
        if (event.getParam()) {
            isReadAll = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次进来刷新会展币余额数据，当完成充值时更新余额
        mPresenter.getScore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initOthers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到购买成功，刷新列表数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuySuccess(PayFinishEvent event) {
        // This same event is posted by wxPaySuccess, so a payment made here clears the search text
        // and reloads the list.
        if (event.getWhat() == 10) {
            merchantName = "";
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected IndustryDetailsAdapter getAdapter() {
        return new IndustryDetailsAdapter(R.layout.item_industry_details);
    }

    @Override
    protected void getData(int pageNo) {
        // Rebuilds the shared request object for each page from the current category filter and
        // search text.
        params.setExhibitionId(exhibitionId);
        params.setIndustryId(mIndustryId);
        params.setIsNewExhibitor("");
        params.setMerchantName(merchantName);
        // Page number and page size are sent as strings.
        params.setPageQuery(new ExhibiotRequest.PageQueryBean(String.valueOf(pageNo),
                String.valueOf(pageSize)));
        mPresenter.getExhibitorList(params);
    }

    @Override
    public void getDataSuccess(ExhibitorListBean paramBean) {
        // Access comes from each response, so a later page load can grant or revoke the free-row
        // limit.
        isReadAll = paramBean.getData().isReadAll();
        // Posts the server's total count under what == 10.
        EventBus.getDefault().post(new RefreshTabEvent(10, paramBean.getData().getPageInfo().getTotal()));
        List<ExhibitorListBean.ExhibitorList> dataList = new ArrayList<>();
        // The share list is only added before the first page, so it appears once at the top and
        // not again on later pages.
        if (pageNo == 1) {
            dataList.addAll(paramBean.getData().getShareList());
        }
        dataList.addAll(paramBean.getData().getExhibitorList());
        addDataToRecyclerView(dataList);
        // Listeners are bound after data arrives, so taps before the first successful load trigger
        // nothing here.
        setAdapterLikeEvent();
    }

    @Override
    public void getDataFaild(String error) {
        T.showShort(error);
        // Stops both indicators, because the failure may come from either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void changeLikeSuccess(StaticResult staticResult) {
        // mPendingItem is null until a collection toggle is requested, in which case the reply is
        // ignored.
        if (mPendingItem != null && adapter != null) {
            // The toggle applies to the item held in mPendingItem, wherever it now sits. That item
            // is whichever was tapped most recently, so if another row is tapped before the reply
            // arrives, that later item flips.
            ExhibitorListBean.ExhibitorList exhibitorList = mPendingItem;
            boolean isLike = exhibitorList.getCollection();
            exhibitorList.setCollection(!isLike);
            // Looks the item up again because a refresh may have moved or removed it; if it is
            // gone (-1), its flag is flipped but no row is redrawn.
            int index = adapter.getData().indexOf(exhibitorList);
            if (index >= 0) adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void changeLikeFaild(String error) {

    }

    @Override
    public void getExhibitorTypeSuccess(ExhibitorTypeBean paramBean) {
        // Appended without clearing, so the method assumes it runs once per fragment, as
        // initOthers requests it once.
        industryDatas.addAll(paramBean.getData());
        ExhibitorTypeBean.IndustryList list = new ExhibitorTypeBean.IndustryList();
        // The id -1 marks the "all" entry; the click handlers below test for this value.
        list.setId(-1);//特殊位置
        list.setIndustryName("全部");
        dataTitle.add(list);
        dataTitle.addAll(paramBean.getData());

        // Both selections start on the "all" entry.
        typePosition = 0;
        mTypePosition = 0;
        classifyAdapter = new ClassifyAdapter(dataTitle, getActivity());
        mLvView.setAdapter(classifyAdapter);
        mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果正在刷新，禁止点击
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    // Ignores category taps while a refresh is running, so the selection cannot
                    // change under a running request.
                    return;
                }
                classifyAdapter.setSelectPosition(position);
                merchantName = "";
                // The "all" entry maps to an empty industry id; other entries send their
                // industryId, e.g. a row with id 5 sends its getIndustryId() value.
                mIndustryId = String.valueOf(dataTitle.get(position).getId() != -1 ? dataTitle.get
                                (position).getIndustryId() :
                        "");
                // The refresh is started before the selection fields update; getData reads
                // mIndustryId, which is already set.
                mRefreshLayout.autoRefresh();
                typePosition = position;
                mTypePosition = position;
            }
        });
    }

    @Override
    public void getExhibitorTypeFaild(String error) {
        T.showShort(error);
    }

    @Override
    public void getScoreSuccess(Score paramBean) {
        // Stores the balance used by the next showBuyDialog; a failed fetch keeps the previous
        // value (0 at start).
        scoreNum = paramBean.getData().getScore();
    }

    @Override
    public void getScoreFaild(String mgs) {
        T.showShort(mgs);
    }

    @Override
    public void crateOrderSuccess(OrderInfo paramBean) {
        // The order number from the created order goes with the price in the same tenfold units as
        // the balance.
        mPresenter.wxPay(paramBean.getData().getOrderNum(), mExhibitionPrice);
    }

    @Override
    public void crateOrderFailed(String mgs) {
        LoadingDialog.stopLoading();
        T.showShort(mgs);
    }

    //支付成功则通知刷新列表，并打开支付结果页面
    @Override
    public void wxPaySuccess(WXPayPrams paramBean) {
        LoadingDialog.stopLoading();
        // Only a payType of 1 counts as a finished payment; any other value just closes the
        // loading dialog.
        if (paramBean.getData().getPayType() == 1) {
            EventBus.getDefault().post(new PayFinishEvent("", 10));
            Intent intent = new Intent(getActivity(), PayResultActivity.class);
            intent.putExtra("data", true);
            startActivity(intent);
        }
    }

    @Override
    public void wxPayFaild(String mgs) {
        LoadingDialog.stopLoading();
    }

    @Override
    public void showProgress(int message) {
        // The message is a string resource id resolved with getString.
        CustomDialogUtils.showTipDialog(getString(message));
    }

    @Override
    public void hiddenProgress() {
        CustomDialogUtils.dismiss();
    }

    /**
     * 收藏/取消收藏展商
     *
     * @param mHelper 被点击的条目
     * @param exhibitorId 展商id
     */
    @Override
    public void onListAdapterChangeListener(BaseViewHolder mHelper, int exhibitorId) {
        // The holder's layout position picks the adapter item, which becomes the one
        // changeLikeSuccess will flip.
        this.mHelper = mHelper;
        mPendingItem = adapter.getItem(mHelper.getLayoutPosition());
        L.e("" + exhibitorId);
        Map<String, String> map = new HashMap<>();
        // The presenter gets the exhibitor id as a string map entry.
        map.put("exhibitorId", "" + exhibitorId);
        mPresenter.setExhibitorCollection(map);
    }

    /**
     * 弹窗初始化
     */
    private void initPopwindow() {
        // Inflated with a null parent, so layout params from the root of the layout file are not
        // applied; the PopupWindow sets its size instead.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_pay_score, null);
        //按钮
        mTvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        mTvScore = (TextView) contentView.findViewById(R.id.tv_score);
        mBtnPay = (Button) contentView.findViewById(R.id.btn_pay);

        //参数1为View，参数2为宽，参数3为高，ViewGroup.LayoutParams.WRAP_CONTENT为高宽自适应
        popupWindow = new PopupWindow(contentView, ViewGroup
                .LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置焦点
        popupWindow.setFocusable(true);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A background drawable with outside-touchable set lets a tap outside the popup close it,
        // which also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(dw);
        //设置点击外部为可关闭
        popupWindow.setOutsideTouchable(true);
        //设置触摸为可点击
        popupWindow.setTouchable(true);

        //设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // Restores full window opacity after every dismissal, whether from a button or an outside
        // tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });

    }
}
