/*
 * Shows a paged list of new merchants (every request sets the new-merchant flag to "1") next to a
 * side list of industry categories, and lets the user mark merchants as collected. One
 * PageRequestBean holds the current filters. A category click, a screen event or a search event
 * each rewrite some of its fields and then call autoRefresh, which leads the refresh base class to
 * call getData with a page number. The presenter answers through the IndustryView callbacks: list
 * pages go to addDataToRecyclerView, the category list rebuilds the side ListView, and a
 * collection result flips the flag on the row saved in mHelper.
 */
package net.telvilin.zhanwang.frags.industry;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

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

public class IndustryNewFragment extends BaseRefreshFragment<IndustryView, IndustryPresenter, IndustryBean.MerchantList, IndustryAdapter>
        implements IndustryView, ListAdapterChangeListener {


    private RecyclerView mRv;
    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * Built lazily in getRefreshLayout. Every filter change reloads the list through autoRefresh
     * on this layout, and its state decides whether category clicks are accepted.
     */
    private SmartRefreshLayout mRefreshLayout;
    private ListView mLvView;
    /**
     * Holds the shared request filters and is created in initLayout, so getData and every event
     * handler rely on initLayout having run first. A field that a handler does not touch keeps its
     * last value across requests.
     */
    private PageRequestBean pageRequestBean;


    private IndustryClassifyAdapter industryClassifyAdapter;

    /**
     * Side-list entries. After a successful load, the all-categories entry with id -1 sits at
     * index 0, so ListView positions map straight to indexes here.
     */
    private ArrayList<IndustryList.DataBean> dataTitles;

    public IndustryNewFragment() {
    }

    /**
     * Holder of the row whose collect button was tapped most recently. collectionSuccess reads its
     * position, and each new tap overwrites it.
     */
    private BaseViewHolder mHelper;

    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int merchantId) {
        mHelper = helper;
        mPresenter.collection(merchantId);
    }

    @Override
    protected void initLayout(View view) {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below can run
        // at any point between the two.
        EventBus.getDefault().register(this);
        mLvView = (ListView) view.findViewById(R.id.lv_type);
        pageRequestBean = new PageRequestBean();
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // Looked up once and cached, so repeated calls return the same view.
        if (mRv == null)
            mRv = (RecyclerView) view.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        if (mRefreshLayout == null) {
            mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        }
        return mRefreshLayout;
    }


    @Override
    protected void initOthers() {
        dataTitles = new ArrayList<>();
        // Starts the category load. The side list gets its adapter and click listener only when
        // getDisplayIndustrySuccess runs.
        mPresenter.getDisplayIndustry();
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the fragment's own adapter field, not from the callback
                // parameter.
                IndustryBean.MerchantList item = IndustryNewFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), IndustryDetailsActivity.class);
                intent.putExtra("data_id", item.getMerchantId());
                intent.putExtra("exhibitorName", item.getName());
                intent.putExtra("exhibitorLogo", item.getImageUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected IndustryAdapter getAdapter() {
        return new IndustryAdapter(R.layout.item_industry);
    }

    @Override
    protected void getData(int pageNo) {
        pageRequestBean.setPageNo(pageNo);
        pageRequestBean.setPageSize(pageSize);
        pageRequestBean.setIsNewMerchant("1");
        mPresenter.getIndustryList(pageRequestBean);
    }

    @Override
    protected IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all;
    }

    @Override
    public void showProgress(int id) {
    }

    @Override
    public void hiddenProgress() {


    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    public void merchantIndustryQuerySuccess(IndustryBean industryBean) {

    }

    @Override
    public void merchantIndustryQueryFailed(String tip) {

    }

    @Override
    public void getIndustrySuccess(IndustryBean industryBean) {
        // Passes only the merchant list from the response to the base class helper.
        addDataToRecyclerView(industryBean.getData().getMerchantList());
    }

    @Override
    public void getIndustryFaild(String message) {

        T.showShort(message);
    }

    @Override
    public void onSearchSuccess(IndustryBean industryBean) {

    }

    @Override
    public void onSearchFaild(String message) {

    }

    @Override
    public void collectionSuccess(StaticResult staticResult) {
        if (mHelper != null && adapter != null) {
            // Toggles the local collected flag instead of reloading the list, and redraws only
            // that row.
            IndustryBean.MerchantList item = adapter.getItem(mHelper.getLayoutPosition());
            item.setCollection(!item.getCollection());
            adapter.notifyItemChanged(mHelper.getLayoutPosition());
        }
    }

    @Override
    public void collectionFaild(String tip) {
        T.showShort(tip);
    }

    @Override
    public void getDisplayIndustrySuccess(IndustryList industryList) {
        // Cleared first so that repeated loads, for example after a search, don't stack duplicate
        // categories.
        dataTitles.clear();
        IndustryList.DataBean data = new IndustryList.DataBean();
        // Id -1 marks the all-categories entry. The click handler turns it into an empty base
        // industry id.
        data.setId(-1);
        data.setName("全部");
        dataTitles.add(data);
        dataTitles.addAll(industryList.getData());
        // A new adapter is built on each load, so any selection held by the previous adapter is
        // dropped.
        industryClassifyAdapter = new IndustryClassifyAdapter(dataTitles, getActivity());
        mLvView.setAdapter(industryClassifyAdapter);

        mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while a refresh is running, so the filters can't change under
                // a request that is already in progress.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    return;
                }
                industryClassifyAdapter.setSelectPosition(position);
                // Choosing a category clears any search text but keeps the screen filters.
                pageRequestBean.setName("");
                // Example: position 0 (id -1) sends an empty id, which means no category filter,
                // and a row with id 7 sends "7".
                pageRequestBean.setBaseIndustryId(dataTitles.get(position).getId() != -1 ? String.valueOf(dataTitles.get(position).getId()) : "");
                mRefreshLayout.autoRefresh();
            }
        });


    }

    @Override
    public void getDisplayIndustryFailed(String tip) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectionIndustry(CollectionEvent collectionEvent) {
        // Only events whose what equals 20 are handled; any other value is ignored. The three
        // handlers below apply the same check.
        if (collectionEvent.getWhat() == 20) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIndustry(AddIndustryEvent addIndustryEvent) {
        if (addIndustryEvent.getWhat() == 20) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenEventUpdate(IndustryScreenEvent industryScreenEvent) {

        if (industryScreenEvent.getWhat() == 20) {
            // A key missing from the map sets the matching filter to null. The name filter is
            // cleared, but baseIndustryId from the side list is kept.
            HashMap<String, String> param = industryScreenEvent.getParam();
            pageRequestBean.setCountry(param.get("country"));
            pageRequestBean.setCity(param.get("city"));
            pageRequestBean.setMonthTime(param.get("monthTime"));
            pageRequestBean.setYearTime(param.get("yearTime"));
            pageRequestBean.setIndustryId(param.get("industryId"));
            pageRequestBean.setName("");
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEventUpdate(IndustrySearchEvent industrySearchEvent) {
        if (industrySearchEvent.getWhat() == 20) {
            // A search clears every other filter, so the name alone decides the results.
            pageRequestBean.setBaseIndustryId("");
            pageRequestBean.setCountry("");
            pageRequestBean.setCity("");
            pageRequestBean.setMonthTime("");
            pageRequestBean.setYearTime("");
            pageRequestBean.setIndustryId("");
            pageRequestBean.setName(industrySearchEvent.getParams());
            mRefreshLayout.autoRefresh();
            // Also reloads the categories, which rebuilds the side list with a new adapter.
            mPresenter.getDisplayIndustry();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLayout. Without it, the bus would keep delivering
        // events to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
