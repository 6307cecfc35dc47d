/*
 * Shows a paged, pull-to-refresh list of newly registered merchants and a side list of industry
 * categories that filters it. Every filter lives in one shared PageRequestBean: category taps,
 * screening events and search events write into it, then start a refresh, and getData adds the
 * page fields before asking the presenter. When isScreen is set, the next result rebuilds the
 * category list from that response. Collection taps are queued and matched to the presenter's
 * replies in order. The fragment registers with EventBus in initLayout and unregisters in
 * onDestroy, so its event handlers only run between those two calls.
 */
package net.telvilin.zhanwang.frags.industry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.event.AddIndustryEvent;
import net.telvilin.zhanwang.common.bean.event.CollectionEvent;
import net.telvilin.zhanwang.common.bean.event.IndustryScreenEvent;
import net.telvilin.zhanwang.common.bean.event.IndustrySearchEvent;
import net.telvilin.zhanwang.common.bean.event.TitleEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.IndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryClassifyAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.main.IndustryPresenter;
import net.telvilin.zhanwang.view.IndustryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses IndustryView to receive presenter callbacks and ListAdapterChangeListener to receive
 * collection taps from the merchant adapter; several view callbacks are left empty.
 */
public class NewRegisterFragment extends BaseRefreshFragment<IndustryView, IndustryPresenter,
        IndustryBean.MerchantList, IndustryAdapter> implements IndustryView, ListAdapterChangeListener {

    /**
     * Holds the filter state kept across refreshes; each event handler overwrites only the fields
     * it owns before refreshing.
     */
    private PageRequestBean pageRequestBean;
    private boolean isLoadFinish = false;
    private ListView mLvView;
    /**
     * Backs the category ListView by index; position 0 is always the synthetic "all" entry with id
     * -1.
     */
    private ArrayList<IndustryList.DataBean> dataTitles;
    private RecyclerView mRv;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set when the next list result should rebuild the category list, and cleared as soon as one
     * result has done so.
     */
    private boolean isScreen = false;
    private IndustryClassifyAdapter industryClassifyAdapter;
    private BaseViewHolder mHelper;
    /**
     * Each success or failure reply removes exactly one head entry, so replies are paired with
     * taps purely by order.
     */
    private final ArrayDeque<IndustryBean.MerchantList> mCollectItems = new ArrayDeque<>();

    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int merchantId) {
        // Each tapped item is queued. collectionSuccess toggles the items in tap order, each as
        // this holder showed it at tap time.
        mHelper = helper;
        mCollectItems.add(adapter.getItem(helper.getAdapterPosition()));
        mPresenter.collection(merchantId);
    }

    @Override
    protected void initLayout(View view) {
        // Registered here and unregistered in onDestroy; the Subscribe methods below only fire
        // while registered.
        EventBus.getDefault().register(this);
        mLvView = view.findViewById(R.id.lv_type);
        pageRequestBean = new PageRequestBean();
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // Looked up once and cached, so later calls return the same view even if a different root
        // is passed.
        if (mRv == null) {
            mRv = view.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        if (mRefreshLayout == null) {
            mRefreshLayout = view.findViewById(R.id.swipe_refresh);
        }
        return mRefreshLayout;
    }

    @Override
    protected void initOthers() {
        dataTitles = new ArrayList<>();
        // Relies on the base class having created the adapter through getAdapter before initOthers
        // runs.
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndustryBean.MerchantList merchantList = NewRegisterFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), IndustryDetailsActivity.class);
                // The details screen receives the merchant id, name and logo under these extra
                // keys.
                intent.putExtra("data_id", merchantList.getMerchantId());
                intent.putExtra("exhibitorName", merchantList.getName());
                intent.putExtra("exhibitorLogo", merchantList.getImageUrl());
                startActivity(intent);
            }
        });

        // rebuild the industry classify list on the first result
        isScreen = true;
    }

    @Override
    protected IndustryAdapter getAdapter() {
        return new IndustryAdapter(R.layout.item_industry);
    }


    @Override
    protected void getData(int pageNo) {
        // pageSize is taken from the base class; only the page number changes from call to call.
        pageRequestBean.setPageNo(pageNo);
        pageRequestBean.setPageSize(pageSize);
        //isNewMerchant （是否是新入驻，传1）
        pageRequestBean.setIsNewMerchant("1");
        // The presenter answers through getIndustrySuccess or getIndustryFaild.
        mPresenter.getIndustryList(pageRequestBean);
    }

    @Override
    protected IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getIndustrySuccess(IndustryBean industryBeans) {
        //screenning>>>
        if (isScreen) {
            // Cleared first, so results for later pages append merchants without rebuilding the
            // categories again.
            isScreen = false;
            dataTitles.clear();
            IndustryList.DataBean allDateBean = new IndustryList.DataBean();
            allDateBean.setId(-1);
            allDateBean.setName("全部");
            dataTitles.add(allDateBean);
            dataTitles.addAll(industryBeans.getData().getParentIndustryList());
            industryClassifyAdapter = new IndustryClassifyAdapter(dataTitles, getActivity());
            mLvView.setAdapter(industryClassifyAdapter);
            mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Taps during a running refresh are dropped, so the filter cannot change while
                    // a request is in flight.
                    if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                        return;
                    }
                    industryClassifyAdapter.setSelectPosition(i);
                    // A category tap clears any search text, so only the chosen category filters
                    // the list.
                    pageRequestBean.setName("");
                    // Example: tapping index 0 (id -1) sends an empty id and removes the category
                    // filter, while an entry with id 7 sends "7".
                    pageRequestBean.setIndustryId(dataTitles
                            .get(i).getId() == -1 ? "" : dataTitles
                            .get(i).getId() + "");
                    mRefreshLayout.autoRefresh();
                }
            });
        }
        //screenning<<<
        EventBus.getDefault().post(new TitleEvent(industryBeans.getData().getTitle(), 20));
        // Hands the merchant list to the base class, which fills the RecyclerView.
        addDataToRecyclerView(industryBeans.getData().getMerchantList());
    }

    @Override
    public void getIndustryFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void getDisplayIndustrySuccess(IndustryList industryList) {

    }

    @Override
    public void getDisplayIndustryFailed(String msg) {

    }

    @Override
    public void collectionSuccess(StaticResult result) {
        IndustryBean.MerchantList item = mCollectItems.poll();
        if (item != null && adapter != null) {
            // Use the item captured at tap time and look up its current index, because the
            // holder may have been recycled and rows may have moved since the tap.
            // Flip the local flag instead of refetching, so only this row is redrawn.
            item.setCollection(!item.getCollection());
            int index = adapter.getData().indexOf(item);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void collectionFaild(String msg) {
        // A failed request still drops the head entry, keeping later replies paired with the right
        // taps.
        mCollectItems.poll();
        T.showShort(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectionIndustry(CollectionEvent collectionEvent) {
        // Only events tagged 20 refresh this list; events with other tags are ignored.
        if (collectionEvent.getWhat() == 20) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIndustry(AddIndustryEvent industryEvent) {
        if (industryEvent.getWhat() == 20) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenEventUpdate(IndustryScreenEvent event) {
        // Screening events use tag 10 instead of 20. Setting isScreen makes the next result
        // rebuild the categories, and clearing the category and name keeps only the new screening
        // criteria.
        if (event.getWhat() == 10) {
            isScreen = true;
            HashMap<String, String> paraMap = event.getParam();
            pageRequestBean.setCountry(paraMap.get("country"));
            pageRequestBean.setCity(paraMap.get("city"));
            pageRequestBean.setMonthTime(paraMap.get("monthTime"));
            pageRequestBean.setYearTime(paraMap.get("yearTime"));
            pageRequestBean.setBaseIndustryId(paraMap.get("industryId"));
            pageRequestBean.setIndustryId("");
            pageRequestBean.setName("");
            mRefreshLayout.autoRefresh();
        }
    }

    // search
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEventUpdate(IndustrySearchEvent event) {
        if (event.getWhat() == 20) {
            //reset
            isScreen = true;
            // A search first resets every screening field, so the name written below is the only
            // filter sent.
            pageRequestBean.setBaseIndustryId("");
            pageRequestBean.setCountry("");
            pageRequestBean.setCity("");
            pageRequestBean.setMonthTime("");
            pageRequestBean.setYearTime("");
            pageRequestBean.setIndustryId("");
            //search logic
            pageRequestBean.setName(event.getParams());
            mRefreshLayout.autoRefresh();
            // The presenter's reply arrives in getDisplayIndustrySuccess or
            // getDisplayIndustryFailed, and both are empty here.
            mPresenter.getDisplayIndustry();
        }
    }


    @Override
    protected int getSpanCount() {
        // A span count of 1 lays the merchants out in a single column.
        return 1;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all;
    }


    @Override
    public void onSearchSuccess(IndustryBean industryBeans) {

    }

    @Override
    public void onSearchFaild(String msg) {

    }

    @Override
    public void merchantIndustryQuerySuccess(IndustryBean industryBeans) {

    }

    @Override
    public void merchantIndustryQueryFailed(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy keeps EventBus from holding or calling into the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
