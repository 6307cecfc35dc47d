/*
 * Paged, searchable one-column list of exhibitions built on BaseRefreshFragment. Every request
 * shares one PageRequestBean: getData sets its page number and size, while EventBus filter and
 * search events rewrite its filter fields and start an auto-refresh. Tapping an item opens
 * ShowNavigationActivity, tapping an image opens BasePhotoActivity, and a row's collection toggle
 * goes to the presenter, whose success callback flips that item's flag locally. The fragment stays
 * registered with EventBus from onCreate to onDestroy.
 */
package net.telvilin.zhanwang.frags.cata;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.event.CatalogueSearchEvent;
import net.telvilin.zhanwang.common.bean.event.CollectionEvent;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.view.adapter.ExhibitionListAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.CustomDialog;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.presenter.main.CataloguePresenter;
import net.telvilin.zhanwang.view.ICatalogueView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitionListFragment extends BaseRefreshFragment<ICatalogueView, CataloguePresenter, ExhibitionListBean.DataBean.ResultBean, ExhibitionListAdapter>
        implements ICatalogueView, ListAdapterChangeListener {

    /**
     * Shadows the base field of the same name; initLayout sets it before initView calls
     * getRefreshLayout, so both fields end up pointing at the same layout.
     */
    private SmartRefreshLayout mRefreshLayout;
    private ExhibitionListBean.DataBean.ResultBean resultBean;
    /**
     * Created in initLayout and reused for every request, so filter and search fields persist
     * across refreshes and load-mores until an event changes them.
     */
    private PageRequestBean exhibitionRequest;
    private CustomDialog dialog;
    private BaseViewHolder mHelper;
    /**
     * The item whose collection toggle was sent last, read back in collectionExhibitionSuccess.
     */
    private ExhibitionListBean.DataBean.ResultBean mPendingItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber methods receive events
        // for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLayout(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        exhibitionRequest = new PageRequestBean();
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // Reuses the base field when it is already set, so repeated calls return the same view.
        if (mRv == null) {
            mRv = (RecyclerView) view.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        return mRefreshLayout;
    }

    @Override
    protected void initOthers() {
        // Runs after init has built the adapter, so adapter is not null here.
        initEvent();
    }

    private void initEvent() {
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // The tapped position indexes the adapter's data list; that item's id, name, price
                // and image URL go to the next screen as extras.
                resultBean = adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ShowNavigationActivity.class);
                intent.putExtra("data_id", resultBean.getId());
                intent.putExtra("data_title", resultBean.getName());
                intent.putExtra("exhibition_price", resultBean.getPrice());
                intent.putExtra("exhibitionLogo", resultBean.getImageUrl());
                startActivity(intent, false);
            }
        });

        adapter.setOnClickListener(new ExhibitionListAdapter.NoticeOnClickListener() {
            @Override
            public void onClick(String url) {
                // The image viewer receives a one-item list opened at position 0.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                Intent saveCompanyIntent = new Intent(getActivity(), BasePhotoActivity.class);
                saveCompanyIntent.putExtra("urls", urls);
                saveCompanyIntent.putExtra("position", 0);
                startActivity(saveCompanyIntent);
            }
        });
    }

    @Override
    protected ExhibitionListAdapter getAdapter() {
        return new ExhibitionListAdapter(R.layout.item_catalist_fragment_recycler);
    }


    @Override
    protected void getData(int pageNo) {
        exhibitionRequest.setPageNo(pageNo);
        // pageSize is the base value of 10, which addDataToRecyclerView also uses to detect the
        // last page.
        exhibitionRequest.setPageSize(pageSize);
        mPresenter.getExhibitionList(exhibitionRequest);
    }

    @Override
    protected CataloguePresenter createPresenter() {
        return new CataloguePresenter();
    }

    @Override
    public void collectionExhibitionFailed(String msg) {

    }

    @Override
    public void collectionExhibitionSuccess() {
        // mPendingItem is the item whose checkbox was last toggled, wherever it now sits. The
        // collection flag is flipped locally and that row is redrawn, with no reload.
        if (mPendingItem != null && adapter != null) {
            ExhibitionListBean.DataBean.ResultBean item = mPendingItem;
            item.setCollection(!item.isCollection());
            int index = adapter.getData().indexOf(item);
            if (index >= 0) adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void getExhibitionListSuccess(List<ExhibitionListBean.DataBean.ResultBean> resultBean) {
        // Replaces or appends, depending on whether the layout is refreshing or loading when the
        // result arrives.
        addDataToRecyclerView(resultBean);

    }

    @Override
    public void getExhibitionListFailed(String msg) {
        // Only a message equal to this exact text logs the user out through the host BaseActivity;
        // every other failure is ignored.
        if (msg.equals("账号在别处登录，请重新登录或修改密码")) {
            ((BaseActivity)getActivity()).loginOut();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exhibitionCollectionChange(CollectionEvent event) {
        // Only events whose what value is 10 trigger a reload.
        if (event.getWhat() == 10) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenEventUpdate(ScreenEvent event) {
        if (event.getWhat() == 10) {
            // Filter values replace the previous ones and the search name is cleared; a key
            // missing from the map sets that field to null.
            HashMap<String, String> param = event.getParam();
            exhibitionRequest.setCountry(param.get("country"));
            exhibitionRequest.setCity(param.get("city"));
            exhibitionRequest.setYearTime(param.get("yearTime"));
            exhibitionRequest.setMonthTime(param.get("monthTime"));
            exhibitionRequest.setIndustryId(param.get("industryId"));
            exhibitionRequest.setName("");
            exhibitionRequest.setPageNo(1);
            // autoRefresh goes through onRefresh, which resets pageNo to 1 again and then calls
            // fristRefresh.
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Set by a search event so that the fristRefresh which follows keeps the search name once.
     */
    private boolean isFristSearch = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catalogueSearchEvent(CatalogueSearchEvent event) {
        if (event.getWhat() == CatalogueFragment.CATA_EVENT) {
            isFristSearch = true;
            // Every filter is cleared and only the name from the event is kept, so a search
            // replaces any earlier screen filter.
            exhibitionRequest.setCountry("");
            exhibitionRequest.setCity("");
            exhibitionRequest.setMonthTime("");
            exhibitionRequest.setYearTime("");
            exhibitionRequest.setIndustryId("");
            exhibitionRequest.setName(event.getParam());
            exhibitionRequest.setPageNo(1);
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * This runs after getData has already sent the request, so clearing the name affects later
     * requests, not this refresh; after a search, the name stays until the next refresh after it
     * has gone out.
     */
    @Override
    protected void fristRefresh() {
        super.fristRefresh();
        // 搜索触发的首次刷新保留搜索词，其他刷新清空
        if (isFristSearch) {
            isFristSearch = false;
        } else {
            exhibitionRequest.setName("");
        }

    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder item, int exhibitionId) {
        mHelper = item;
        // The item is looked up at the holder's layout position when the toggle happens, so later
        // reordering does not change which item collectionExhibitionSuccess flips.
        mPendingItem = adapter.getItem(item.getLayoutPosition());
        mPresenter.exhibitionCollection(exhibitionId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_catalogue_list;
    }

    @Override
    protected int getSpanCount() {
        // One column, so initAdapter uses a vertical LinearLayoutManager.
        return 1;
    }

    @Override
    public void showProgress(int max) {

    }

    @Override
    public void hiddenProgress() {

    }



}
