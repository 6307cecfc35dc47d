/*
 * Shows a paged, pull-to-refresh merchant list beside a category list and lets the user open a
 * merchant, toggle its collected flag, or narrow the list. The categories are fetched from the
 * presenter in initOthers and again after each search. Each category tap sets baseIndustryId on
 * the shared PageRequestBean before a refresh. Screen and search events also edit that object, and
 * getData only adds page number and size before asking the presenter. Only one pending collect
 * item is tracked, so each collect reply applies to the most recently tapped row.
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

public class IndustryAllFragment extends BaseRefreshFragment<IndustryView, IndustryPresenter, IndustryBean.MerchantList, IndustryAdapter> implements IndustryView, ListAdapterChangeListener {
    private RecyclerView mRv;
    private ListView mLvView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean isLoadFinish = false;
    private PageRequestBean pageRequestBean;
    private BaseViewHolder mHelper;
    /**
     * The merchant from the latest collect tap; a new tap replaces it, and no reply clears it.
     */
    private IndustryBean.MerchantList mCollectItem;
    /**
     * Index 0 is the "all" entry with id -1, followed by the categories from
     * getDisplayIndustrySuccess.
     */
    private ArrayList<IndustryList.DataBean> dataTitles;
    private IndustryClassifyAdapter industryClassifyAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_all;
    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder mHelper, int merchantId) {
        this.mHelper = mHelper;
        // Each tap overwrites the previous value, so with two requests pending, both replies act
        // on the second tapped item.
        this.mCollectItem = adapter.getItem(mHelper.getLayoutPosition());
        mPresenter.collection(merchantId);
    }

    @Override
    protected void initLayout(View contentView) {
        // Paired with the unregister in onDestroy; the @Subscribe handlers below receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
        mLvView = contentView.findViewById(R.id.lv_type);
        // Created once per view setup; all later filter changes and page requests mutate this same
        // object.
        pageRequestBean = new PageRequestBean();
    }

    @Override
    protected RecyclerView getRecyclerView(View contentView) {
        // Cached so repeated calls from the base class return the same view instance.
        if (mRv == null) {
            mRv = contentView.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View contentView) {
        if (mRefreshLayout == null) {
            mRefreshLayout = contentView.findViewById(R.id.swipe_refresh);
        }
        return mRefreshLayout;
    }

    @Override
    protected void initOthers() {
        dataTitles = new ArrayList<>();
        // Requested independently of the merchant list; the reply fills the category list in
        // getDisplayIndustrySuccess.
        mPresenter.getDisplayIndustry();
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position supplies the extras: merchant id as "data_id",
                // plus name and logo URL.
                IndustryBean.MerchantList item = IndustryAllFragment.this.adapter.getData().get(position);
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
    protected void getData(int page) {
        // Only page number and size change here, so the category, screen and search fields persist
        // across pages.
        this.pageRequestBean.setPageNo(page);
        this.pageRequestBean.setPageSize(pageSize);
        mPresenter.getIndustryList(this.pageRequestBean);
    }

    @Override
    protected IndustryPresenter createPresenter() {
        return new IndustryPresenter();
    }

    @Override
    public void showProgress(int what) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onSearchSuccess(IndustryBean bean) {

    }

    @Override
    public void onSearchFaild(String msg) {

    }

    @Override
    public void getIndustrySuccess(IndustryBean bean) {
        // Merchants arrive only through this callback and are appended through the base class; the
        // category list is handled separately.
        addDataToRecyclerView(bean.getData().getMerchantList());
    }

    @Override
    public void getIndustryFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void collectionSuccess(StaticResult bean) {
        // mCollectItem stays null until a collect checkbox has been clicked.
        if (mCollectItem == null || adapter == null) return;
        // Looks up the item captured at click time, so the row is still found if items shifted
        // after the click.
        int index = adapter.getData().indexOf(mCollectItem);
        // An index of -1 means the item has left the list, for example after a refresh replaced
        // it; then neither the flag nor any row changes.
        if (index < 0) return;
        IndustryBean.MerchantList merchant = mCollectItem;
        //取反
        merchant.setCollection(!merchant.getCollection());
        adapter.notifyItemChanged(index);
    }

    @Override
    public void collectionFaild(String msg) {
        // The captured item is left as is, so the next reply after a later tap uses that tap's
        // item.
        T.showShort(msg);
    }

    @Override
    public void merchantIndustryQuerySuccess(IndustryBean bean) {

    }

    @Override
    public void merchantIndustryQueryFailed(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectionIndustry(CollectionEvent updateEvent) {
        // Only code 20 reloads the list; other CollectionEvent codes are ignored here.
        if (updateEvent.getWhat() == 20) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIndustry(AddIndustryEvent updateEvent) {
        // Only code 10 reloads the list; other AddIndustryEvent codes are ignored.
        if (updateEvent.getWhat() == 10) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void getDisplayIndustrySuccess(IndustryList bean) {
        // Cleared first because this runs again after every search, which would otherwise stack
        // duplicate entries.
        dataTitles.clear();
        IndustryList.DataBean all = new IndustryList.DataBean();
        all.setId(-1);
        all.setName("全部");
        dataTitles.add(all);
        dataTitles.addAll(bean.getData());
        // A new adapter replaces the previous one on every rebuild.
        industryClassifyAdapter = new IndustryClassifyAdapter(dataTitles, getActivity());
        mLvView.setAdapter(industryClassifyAdapter);
        mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps during a running refresh are ignored, so the filter cannot change while a
                // page is loading.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    return;
                }
                industryClassifyAdapter.setSelectPosition(i);

                pageRequestBean.setName("");
                // The "all" entry maps to "" and any other entry to its id as text, e.g. 12
                // becomes "12". Category taps set baseIndustryId, while screen events set
                // industryId.
                pageRequestBean.setBaseIndustryId(String.valueOf(dataTitles.get(i).getId() != -1 ? dataTitles.get(i).getId() : ""));
                //刷新加载数据
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void getDisplayIndustryFailed(String msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenEventUpdate(IndustryScreenEvent updateEvent) {
        if (updateEvent.getWhat() == 10) {
            // Missing keys give null, which is stored as is. The screen's industryId goes to
            // industryId, the name is cleared, and any baseIndustryId from a category tap is kept.
            HashMap<String, String> param = updateEvent.getParam();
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
    public void searchEventUpdate(IndustrySearchEvent updateEvent) {
        if (updateEvent.getWhat() == 10) {
            // A search clears every filter, including the category, so only the name applies.
            pageRequestBean.setBaseIndustryId("");
            pageRequestBean.setCountry("");
            pageRequestBean.setCity("");
            pageRequestBean.setMonthTime("");
            pageRequestBean.setIndustryId("");
            pageRequestBean.setYearTime("");
            pageRequestBean.setName(updateEvent.getParams());
            mRefreshLayout.autoRefresh();
            // The category list is fetched again after a search, which rebuilds it and its adapter
            // in getDisplayIndustrySuccess.
            mPresenter.getDisplayIndustry();
        }
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep holding, and delivering events to, a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
