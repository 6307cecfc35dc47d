/*
 * Base fragment for a paged list inside a SmartRefreshLayout. init sets up a RecyclerView and a
 * BaseQuickAdapter, then starts an automatic refresh. Pull-to-refresh resets pageNo to 1 and calls
 * the subclass's getData, while load-more increments pageNo and calls getData a second later.
 * Subclasses pass the results to addDataToRecyclerView, which checks the layout's current state to
 * decide whether to replace the list or append to it. initView must run before init, because init
 * relies on the mRefreshLayout and mRv set there.
 */
package net.telvilin.zhanwang.frags.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 直接构成带有刷新和加载更多的适配器
 * 但没有进行一些请求网络的操作
 */
public abstract class BaseRefreshFragment<V extends IView, P extends BasePresenter, D, A extends BaseQuickAdapter>
        extends BaseFragment<V, P>
        implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Both are set in initView from getRefreshLayout and getRecyclerView; initAdapter returns
     * early if either is null.
     */
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRv;
    public A adapter;
    /**
     * True after a refresh has replaced the data, false after a load-more has appended to it.
     */
    public boolean isFirstLoadData = true;

    /**
     * 适配器，需要继承自BaseQuickAdapter
     */
    protected abstract A getAdapter();


    /**
     * 设置RecylerView
     */
    protected abstract RecyclerView getRecyclerView(View view);


    /**
     * 设置SmartRefreshLayout
     */
    protected abstract SmartRefreshLayout getRefreshLayout(@NonNull View view);


    /**
     * 获取列数,默认返回2
     */
    protected int getSpanCount() {
        // A value of 1 gives a vertical LinearLayoutManager in initAdapter; any other value gives
        // a vertical grid with that many columns.
        return 2;
    }

    /**
     * Results must reach addDataToRecyclerView while the layout is still refreshing or loading, so
     * the matching branch runs and the animation is finished.
     */
    protected abstract void getData(int page);

    /**
     * 设置布局
     */
    @Override
    protected final void initView(View view) {
        // initLayout runs first so subclasses can look up the views that the two getters then
        // return.
        initLayout(view);
        mRefreshLayout = getRefreshLayout(view);
        mRv = getRecyclerView(view);
    }


    /**
     * 该方法内初始化设置RecyclerView的适配器
     */
    @Override
    protected final void init() {
        initNetWork();
        // With the default initAdapterData, initAdapter runs twice, so getAdapter is called twice
        // and the adapter from the second call is kept; autoRefresh comes after the listeners are
        // set, so it reaches onRefresh and loads page 1.
        initAdapterData();
        initAdapter(getSpanCount());
        mRefreshLayout.autoRefresh();
        // initOthers runs last, so subclasses may use adapter there.
        initOthers();
    }

    /**
     * 初始化adapter数据
     */
    protected void initAdapterData() {
        initAdapter(getSpanCount());
    }

    /**
     * 设置适配器
     */
    protected void initAdapter(int spanCount) {
        // Null views are only logged here; the check below then skips all of the setup.
        try {
            if (mRefreshLayout == null || mRv == null) {
                throw new Exception(this.getClass().getSimpleName() + "mSmartRefreshLayout 和 mRecyclerView 不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mRefreshLayout == null || mRv == null) return;

        if (spanCount == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRv.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, spanCount) {
            };
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRv.setLayoutManager(gridLayoutManager);
        }

        adapter = getAdapter();
        // A null adapter is logged and the binding steps are skipped, but the refresh and
        // load-more listeners below are still registered.
        try {
            if (adapter == null) {
                throw new Exception(this.getClass().getSimpleName() + "mAdapter不能为空");
            }
            mRv.setAdapter(adapter);
            adapter.bindToRecyclerView(mRv);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.disableLoadMoreIfNotFullPage(mRv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    //当前页码
    protected int pageNo = 1;
    /**
     * Page size sent with each request, and also the test addDataToRecyclerView uses to spot the
     * last page.
     */
    protected int pageSize = 10;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRv.scrollToPosition(0);
        // The page resets before the request goes out, and fristRefresh runs only after getData
        // has been called.
        pageNo = 1;
        getData(pageNo);
        fristRefresh();
    }

    protected void fristRefresh(){

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo advances at once, but the request is posted to run 1000 ms later and reads pageNo
        // at that time.
        pageNo = pageNo + 1;
        /**
         * 这里不再去调用刷新方法了，而是直接重新获取数据
         */
        mRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(pageNo);
            }
        }, 1000);
    }

    /**
     * 根据刷新状态替换或追加数据
     */
    public void addDataToRecyclerView(List<D> resultList) {
        // A null list returns at once, without finishing the refresh or load and without setting
        // the empty view.
        if (resultList == null) return;
        // A refresh replaces the data and re-enables load-more, which an earlier last-page result
        // may have turned off.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            isFirstLoadData = true;
            adapter.replaceData(resultList);
            adapter.notifyDataSetChanged();
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            isFirstLoadData = false;
            adapter.addData(resultList);
            // Example: with pageSize 10, a page of 7 items marks no more data, while a page of 10
            // allows another load-more.
            if (resultList.size() < pageSize) {      //pageSize是一次请求的数据量大小
                mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // This also runs when the layout is in neither state, in which case the list itself is
        // left unchanged.
        adapter.setEmptyView(getEmptyView());
    }

    /**
     * 无数据时显示的布局
     */
    public View getEmptyView() {
        // A new view is inflated on every call.
        View empty = View.inflate(getActivity(), R.layout.layout_content_empty, null);
        ImageView iv_empty = empty.findViewById(R.id.iv_empty);
        TextView tv_empty_tip = empty.findViewById(R.id.tv_empty_tip);
        tv_empty_tip.setText("暂无数据");
        ImageUtils.setBitmap(R.drawable.empty_message, iv_empty);
        return empty;
    }


    /**
     * 必须调用的方法
     * 1 设置布局，并将recyclerView和refreshLayout进行转化
     */
    protected abstract void initLayout(View view);

    /**
     * 选择是否需要网络链接
     */
    protected void initNetWork() {
    }

    /**
     * 初始化数据
     */
    protected abstract void initOthers();

    /**
     * Returns true whatever getSpanCount gives; initAdapter picks its layout manager from the span
     * count alone.
     */
    public boolean isGridLayoutManager() {
        return true;
    }
}
