/*
 * Shows a paged list of new exhibitors for one exhibition and charges coins to open the details of
 * most of them. The list is filtered by an industry chosen in a side list and by a merchant name
 * from search events. Industry types load once from initOthers, and their success callback builds
 * the side list; a tap there sets mIndustryId and starts a refresh, and getData sends both filters
 * in an ExhibiotRequest. Each page result sets the static isReadAll flag, and while it is false
 * most item taps open a bottom popup that compares the price with the coin balance fetched on
 * every resume. Paying runs crateOrder and then wxPay, and a completed payment posts a
 * PayFinishEvent that clears the search and reloads this list.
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

public class IndustryNewFragment extends BaseRefreshFragment<IExhibitorListView, ExhibitorPresent, ExhibitorListBean.ExhibitorList, IndustryDetailsAdapter> implements IExhibitorListView, ListAdapterChangeListener {

    /**
     * Static, so every instance of this fragment shares it. It is reset to 0 when types load and
     * set on each side-list tap, while mTypePosition keeps this instance's own choice.
     */
    public static int typePosition;
    /**
     * This instance's own selected position in dataTitle.
     */
    private int mTypePosition;
    /**
     * Static flag shared by all instances. Each page response overwrites it with the server's
     * value, and a ScoreUpdateEvent with a true param also sets it. While it is false, item taps
     * are gated behind the buy popup.
     */
    public static boolean isReadAll;
    private ImageView mIvMatch;
    private ListView mLvView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 定义行业id
     */
    private String mIndustryId = "";
    /**
     * 展会id
     */
    String exhibitionId = "";
    private BaseViewHolder mHelper;
    /**
     * Item whose like toggle was last sent to the server, so changeLikeSuccess can flip its
     * collection state and redraw its row.
     */
    private ExhibitorListBean.ExhibitorList mPendingItem;
    /**
     * dataTitle 数据筛选框
     */
    private List<ExhibitorTypeBean.IndustryList> industryDatas, dataTitle;
    private Bundle bundle;
    private RecyclerView rvDetails;
    private ClassifyAdapter classifyAdapter;
    /**
     * Last raw screen coordinates of a touch on the floating icon, used to work out the drag
     * offset of each move event.
     */
    private int x, y;
    /**
     * One request object reused by every getData call; each call overwrites all its fields before
     * it is sent.
     */
    private ExhibiotRequest params;
    private View contentView;
    private TextView mTvPrice;
    private TextView mTvScore;
    private Button mBtnPay;
    private PopupWindow popupWindow;
    /**
     * Coin balance from the latest getScore response; it stays 0 until the first response arrives
     * after onResume.
     */
    private int scoreNum = 0;
    /**
     * Exhibition price in coins, as set in initLayout.
     */
    private int mExhibitionPrice = 0;

    @Override
    protected ExhibitorPresent createPresenter() {
        return new ExhibitorPresent();
    }

    @Override
    protected void initLayout(View view) {
        industryDatas = new ArrayList<>();
        mIvMatch = view.findViewById(R.id.iv_match);
        mLvView = view.findViewById(R.id.lv_type);
        params = new ExhibiotRequest();
        bundle = getArguments();
        exhibitionId = bundle.getString("exhibitionId");
        // Converts the price argument to coins at ten per unit and drops any fraction: 3.5 gives
        // 35, and 1.99 gives 19.900000000000002, which truncates to 19. A missing argument gives
        // 0.
        mExhibitionPrice = new Double(bundle.getDouble("exhibition_price", 0.00) * 10).intValue();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_industry;
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        rvDetails = view.findViewById(R.id.rv);
        return rvDetails;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        mRefreshLayout = view.findViewById(R.id.swipe_refresh);
        return mRefreshLayout;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    public void setAdapterLikeEvent() {

        // Runs after every successful page load, so the listeners set here are set again on each
        // page.
        adapter.setListAdapterChangeListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Without read-all access, only the first five rows of the all-industries view
                // open details. For example, position 7 under "全部" opens the buy popup, and any
                // row inside a single industry does too.
                if (!isReadAll) {
                    // mTypePosition indexes dataTitle, where entry 0 is the synthetic "全部" item
                    // with id -1. Before the type list loads, the list shows all industries.
                    boolean isAll = dataTitle.isEmpty() || dataTitle.get(mTypePosition).getId() == -1;
                    if (isAll && position >= 5) {
                        showBuyDialog();
                    } else if (isAll && position < 5) {
                        ExhibitorListBean.ExhibitorList exhibitorList = (ExhibitorListBean.ExhibitorList) adapter.getData().get(position);
                        Intent intent = new Intent(getActivity(), ExhibitionDetailsActivity.class);
                        intent.putExtra("isRelease", false);
                        intent.putExtra("data_id", exhibitorList.getExhibitorId());
                        intent.putExtra("exhibitionId", exhibitorList.getExhibitionId());
                        intent.putExtra("merchantId", exhibitorList.getMerchantId());
                        intent.putExtra("exhibitorLogo", exhibitorList.getCoverImages());
                        intent.putExtra("exposition", exhibitorList.getExposition());//地址
                        intent.putExtra("vip", exhibitorList.getVipVersion());    //vip 版本
                        intent.putExtra("collection", exhibitorList.getCollection());//点赞
                        // Request code 102; onActivityResult checks the result code for 102, not
                        // the request code.
                        startActivityForResult(intent, 102);
                    } else {
                        showBuyDialog();
                    }
                } else {
                    ExhibitorListBean.ExhibitorList exhibitorList = (ExhibitorListBean.ExhibitorList) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), ExhibitionDetailsActivity.class);
                    intent.putExtra("isRelease", false);
                    intent.putExtra("data_id", exhibitorList.getExhibitorId());
                    intent.putExtra("exhibitionId", exhibitorList.getExhibitionId());
                    intent.putExtra("merchantId", exhibitorList.getMerchantId());
                    intent.putExtra("exhibitorLogo", exhibitorList.getCoverImages());
                    intent.putExtra("exposition", exhibitorList.getExposition());//地址
                    intent.putExtra("vip", exhibitorList.getVipVersion());    //vip 版本
                    intent.putExtra("collection", exhibitorList.getCollection());//点赞
                    startActivityForResult(intent, 102);
                }
            }
        });
        adapter.setOnLookBoothListener(new IndustryDetailsAdapter.OnLookBoothListener() {
            @Override
            public void onTouch(String url) {
                // Opens the booth image URL supplied by the adapter in the photo viewer.
                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                intent.putExtra("photo_view_bitmap", url);
                startActivity(intent);
            }
        });

        mIvMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw industry list, without the synthetic "全部" entry, to the industry
                // picker.
                Intent intent = new Intent(getActivity(), CheckIndustryActivity.class);
                intent.putExtra("datas", (Serializable) industryDatas);
                intent.putExtra("exhibitionId", exhibitionId);
                startActivity(intent);
            }
        });

        // Returning true consumes every touch, so the click listener above fires only through
        // performClick on a short tap.
        mIvMatch.setOnTouchListener(new View.OnTouchListener() {

            /*跟随手指移动不松手*/
            private long startTime = 0, endTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 触点移动的位移
                        int dx = (int) event.getRawX() - x;
                        int dy = (int) event.getRawY() - y;


                        // Moves the icon by the finger's offset since the last event. For example,
                        // a move from raw x 100 to 130 shifts left and right by 30 pixels.
                        v.layout(v.getLeft() + dx, v.getTop() + dy, v.getRight() + dx, v.getBottom() + dy);


                        // 更新触点距离左边和顶边的距离
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //记录触点距离左边和顶边的距离
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        endTime = System.currentTimeMillis();
                        //防止点击事件出现误操作 区分拖拽时间间隔
                        if ((endTime - startTime) > 100) {
                            //是拖拽
                            //什么都不做
                        } else {
                            //是点击
                            v.performClick();
                        }
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the buy popup when the details screen returns result code 102 with no_buy true; a
        // missing no_buy extra also counts as true.
        if (resultCode == 102 && data.getBooleanExtra("no_buy", true)) {
            showBuyDialog();
        }
    }

    /**
     * Needs initPopwindow to have run, because it uses the popup views created there. The pay
     * button's listener is replaced on every call, so it always matches the current balance.
     */
    public void showBuyDialog() {
        // The price must not exceed the balance to pay: a price of 35 with a balance of 30 offers
        // recharge, and a price of 30 with a balance of 30 offers payment.
        if (mExhibitionPrice > scoreNum) {
            mBtnPay.setText("余额不足，去充值");
            mBtnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    // A second confirmation dialog is shown before the order is created. The
                    // loading dialog it starts stays up until crateOrderFailed, wxPaySuccess or
                    // wxPayFaild stops it.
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
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity window behind the popup; the popup's dismiss listener sets alpha back
        // to 1.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 搜索
     *
     * @param searchEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchResult(CateIndustrySearchEvent searchEvent) {
        // Only events with what 20 belong to this list. The merchant name is stored for getData to
        // send with the refresh started here.
        if (searchEvent.getWhat() == 20) {
            merchantName = searchEvent.getParams();
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 展商名称
     */
    private String merchantName;


    @Override
    protected void initOthers() {
        // Created before the type request is sent, because the success callback appends to it and
        // item taps read it even before any types arrive.
        dataTitle = new ArrayList<>();
        mPresenter.getExhibitorType(Integer.parseInt(exhibitionId));
        // Registered here and unregistered in onDestroy, so the search, payment and score events
        // reach this fragment only between those two calls.
        EventBus.getDefault().register(this);
        initPopwindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(ScoreUpdateEvent event) {
        if (event.getParam()) {
            isReadAll = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance on every resume, so a top-up in the recharge screen shows the next
        // time the popup opens.
        mPresenter.getScore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuySuccess(PayFinishEvent event) {
        // Reacts only to what 10, the code that wxPaySuccess posts after a completed payment. It
        // clears the name filter and reloads the list, so the updated isReadAll comes back.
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
        // An empty mIndustryId means no industry filter; that is its first value, and it is set
        // again whenever "全部" is chosen.
        params.setExhibitionId(exhibitionId);    //展会id
        params.setIndustryId(mIndustryId);
        params.setIsNewExhibitor("1"); //状态
        params.setMerchantName(merchantName);    //展商名称
        params.setPageQuery(new ExhibiotRequest.PageQueryBean(String.valueOf(pageNo), String.valueOf(pageSize)));
        mPresenter.getExhibitorList(params);
    }

    @Override
    public void getDataSuccess(ExhibitorListBean exhibitorListBean) {
        isReadAll = exhibitorListBean.getData().isReadAll();
        // Reports the total count with code 20 so the tab bar can show it.
        EventBus.getDefault().post(new RefreshTabEvent(20, exhibitorListBean.getData().getPageInfo().getTotal()));
        List<ExhibitorListBean.ExhibitorList> data = new ArrayList<>();
        // The share list is put before the exhibitors only on the first page, so later pages
        // append exhibitors alone.
        if (pageNo == 1) {
            data.addAll(exhibitorListBean.getData().getShareList());
        }
        data.addAll(exhibitorListBean.getData().getExhibitorList());
        addDataToRecyclerView(data);
        setAdapterLikeEvent();

    }

    @Override
    public void getDataFaild(String errMsg) {
        T.showShort(errMsg);
    }

    @Override
    public void changeLikeSuccess(StaticResult staticResult) {
        if (mPendingItem != null) {
            if (adapter != null) {
                // Uses the item from the most recent toggle, and redraws its row if it is still in
                // the list when the response arrives.
                ExhibitorListBean.ExhibitorList exhibitorList = mPendingItem;
                // Flips the stored state locally rather than reading it from the response. The row
                // is redrawn only if the item is still in the adapter's data.
                exhibitorList.setCollection(!exhibitorList.getCollection());
                int index = adapter.getData().indexOf(exhibitorList);
                if (index >= 0) adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void changeLikeFaild(String errMsg) {
    }

    @Override
    public void getScoreSuccess(Score score) {
        scoreNum = score.getData().getScore();
    }

    @Override
    public void getScoreFaild(String errMsg) {
        T.showShort(errMsg);
    }

    @Override
    public void crateOrderSuccess(OrderInfo info) {
        // The order is paid with the same coin amount that the popup showed.
        mPresenter.wxPay(info.getData().getOrderNum(), mExhibitionPrice);
    }

    @Override
    public void crateOrderFailed(String errMsg) {
        LoadingDialog.stopLoading();
        T.showShort(errMsg);
    }

    @Override
    public void getExhibitorTypeSuccess(ExhibitorTypeBean exhibitorTypeBean) {
        // industryDatas keeps the plain types for the picker, while dataTitle adds "全部" at index
        // 0. As a result, dataTitle position n is type n-1.
        industryDatas.addAll(exhibitorTypeBean.getData());
        ExhibitorTypeBean.IndustryList bean = new ExhibitorTypeBean.IndustryList();
        bean.setId(-1);//-1 表示全部，不作为行业id提交
        bean.setIndustryName("全部");
        dataTitle.add(bean);
        dataTitle.addAll(exhibitorTypeBean.getData());
        typePosition = 0;
        mTypePosition = 0;

        classifyAdapter = new ClassifyAdapter(dataTitle, getActivity());
        mLvView.setAdapter(classifyAdapter);
        mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while a refresh is running, so the selection cannot change in
                // the middle of a load.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    return;
                }
                classifyAdapter.setSelectPosition(position);
                merchantName = "";
                // The synthetic entry, with id -1, clears the filter; any other entry filters by
                // its industryId field, not by its id.
                mIndustryId = String.valueOf(dataTitle.get(position).getId() != -1 ? dataTitle.get(position).getIndustryId() : "");
                mRefreshLayout.autoRefresh();
                IndustryNewFragment.typePosition = position;
                mTypePosition = position;
            }
        });

    }

    @Override
    public void getExhibitorTypeFaild(String errMsg) {
    }

    @Override
    public void wxPaySuccess(WXPayPrams wxPayPrams) {
        LoadingDialog.stopLoading();
        // Only pay type 1 counts as complete here. It posts the refresh event and opens the result
        // screen, while other types only close the loading dialog.
        if (wxPayPrams.getData().getPayType() == 1) {
            EventBus.getDefault().post(new PayFinishEvent("", 10));
            Intent intent = new Intent(getActivity(), PayResultActivity.class);
            intent.putExtra("data", true);
            startActivity(intent);
        }
    }

    @Override
    public void wxPayFaild(String errMsg) {
        LoadingDialog.stopLoading();
    }

    @Override
    public void showProgress(int id) {
        CustomDialogUtils.showTipDialog(getString(id));
    }

    @Override
    public void hiddenProgress() {
        CustomDialogUtils.dismiss();
    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder mHelper, int exhibitorId) {
        // Records the item at the row's current layout position before the request goes out, so
        // the response updates that item even if the list scrolls meanwhile.
        this.mHelper = mHelper;
        mPendingItem = adapter.getItem(mHelper.getLayoutPosition());
        L.e("" + exhibitorId);
        Map map = new HashMap<>();
        // The collection request sends the exhibitor id as a string under the key exhibitorId.
        map.put("exhibitorId", exhibitorId + "");
        mPresenter.setExhibitorCollection(map);
    }

    private void initPopwindow() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_pay_score, null);
        mTvPrice = contentView.findViewById(R.id.tv_price);
        mTvScore = contentView.findViewById(R.id.tv_score);
        mBtnPay = contentView.findViewById(R.id.btn_pay);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);//设置PopupWindow可获得焦点
        // A transparent background is set together with focusable and outside-touchable, so a
        // touch outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //popupWindow关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

}
