/*
 * Base for fragments that show a paged server list in a RecyclerView through a BaseQuickAdapter.
 * initView asks the subclass for its layout and RecyclerView. init sets the layout manager and
 * adapter, requests page 1, then calls initOthers. The subclass loads each page in
 * getListWithDataFromServer and hands the list to addDataListToRecyclerView. That call either
 * replaces or appends the data and tells the adapter whether more pages exist. exhibitionRequest
 * holds the current page number shared by first load, load-more and failure rollback.
 */
package net.telvilin.zhanwang.frags.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public abstract class BaseAdapterFragment<V extends IView, P extends BasePresenter, D, A extends BaseQuickAdapter> extends BaseFragment<V, P> implements BaseQuickAdapter.RequestLoadMoreListener {
    public RecyclerView mRv;
    public A adapter;
    public PageRequestBean exhibitionRequest;
    /**
     * Serves both as the requested page size and as the threshold for the last page: a shorter
     * list ends load-more.
     */
    public int pageSize = 10;
    /**
     * True until the first list arrives. That list replaces the adapter data, and later lists are
     * appended.
     */
    public boolean isFirstLoadData = true;

    @Override
    protected final void initView(View mRootView) {
        initLayout(mRootView);//初始化布局
        mRv = getRecyclerView(mRootView);//初始化RecyclerView
    }

    @Override
    protected final void init() {
        initAdapterData();//初始化数据
        initOthers();//初始化其他
    }

    protected void initAdapterData() {
        initAdapter(getSpanCount());
        getListWihtPageAndSize(1);
    }

    /**
     * @param spanCount:设置展示的列
     */
    protected void initAdapter(int spanCount) {

        // The thrown exception is caught right away, so this only prints a trace naming the
        // subclass; the return below is what stops the setup.
        try {
            if (mRv == null) {
                throw new Exception(getClass().getSimpleName() + " mRv 不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mRv == null) return;

        // With the defaults (span 2, grid true) this builds a 2-column vertical grid. A span of 1
        // always gives a vertical list. Overriding isGridLayoutManager to false gives a staggered
        // grid with spanCount columns.
        if (spanCount == 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRv.setLayoutManager(layoutManager);
        } else {
            if (isGridLayoutManager()) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, spanCount);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRv.setLayoutManager(gridLayoutManager);
            } else {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);//瀑布流，第一个参数为列数，第二个参数为方向
                mRv.setLayoutManager(layoutManager);
            }
        }
        adapter = getAdapter();

        // If getAdapter returns null, the exception is printed and the RecyclerView is left with
        // no adapter. addDataListToRecyclerView then returns without doing anything.
        try {
            if (adapter == null) {
                throw new Exception(getClass().getSimpleName() + " adapter 不能为空");
            }
            mRv.setAdapter(adapter);

            adapter.bindToRecyclerView(mRv);
            adapter.isFirstOnly(false);
            // The default getEmptyView returns null, which selects R.layout.layout_empty_view. An
            // override is called twice, so it should return the same view each time.
            if (getEmptyView() == null) {
                adapter.setEmptyView(R.layout.layout_empty_view);
            } else {
                adapter.setEmptyView(getEmptyView());
            }

            // Registers this fragment so the adapter calls onLoadMoreRequested when the list
            // bottom is reached.
            adapter.setOnLoadMoreListener(this, mRv);
            //解决数量不够填充屏幕时加载更多
            adapter.disableLoadMoreIfNotFullPage(mRv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param getPageSize:获取的信息的页码
     */
    protected void getListWihtPageAndSize(int getPageSize) {

        // Created on the first call. setPageNo runs before the server call, so onLoadMoreRequested
        // always reads the number of the page last requested.
        if (exhibitionRequest == null)
            exhibitionRequest = new PageRequestBean();

        exhibitionRequest.setPageNo(getPageSize);
        exhibitionRequest.setPageSize(pageSize);

        // Only an exception thrown synchronously by the subclass reaches pageFailed here. Errors
        // reported later must call pageFailed themselves.
        try {
            getListWithDataFromServer(exhibitionRequest);
        } catch (Exception e) {
            e.printStackTrace();
            pageFailed(getPageSize);
        }
    }

    /** The page could not be had: the next load-more asks for the same page again. */
    protected void pageFailed(int pageNo) {
        // Example: pageFailed(3) sets pageNo to 2, so the next onLoadMoreRequested asks for 2 + 1
        // = 3. A failed first page leaves pageNo at 0.
        exhibitionRequest.setPageNo(pageNo - 1);
        if (adapter != null) adapter.loadMoreFail();
    }

    protected abstract void getListWithDataFromServer(PageRequestBean exhibitionRequest) throws Exception;

    public View getEmptyView() {
        return null;
    }

    public void addDataListToRecyclerView(List<D> mList) {
        if (adapter == null) return;

        // Example with pageSize 10: 7 items end load-more, while exactly 10 mark it complete. In
        // the second case one more page is requested even if it turns out empty.
        if (mList.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (isFirstLoadData) {
            adapter.replaceData(mList);
            isFirstLoadData = false;
            adapter.setEnableLoadMore(true);
        } else {
            adapter.addData(mList);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        if (mRv == null) return;

        // Waits 1000 ms, then requests pageNo + 1. exhibitionRequest must already exist;
        // initAdapterData's first getListWihtPageAndSize(1) call creates it.
        mRv.postDelayed(() -> getListWihtPageAndSize(exhibitionRequest.getPageNo() + 1), 1000);

    }


    /**
     * Default column count passed to initAdapter by initAdapterData.
     */
    protected int getSpanCount() {
        return 2;
    }

    /**
     * Only consulted when spanCount is not 1.
     */
    public boolean isGridLayoutManager() {
        return true;
    }

    /**
     * @return：返回自定义的List适配器
     */
    protected abstract A getAdapter();

    /**
     * 初始化布局
     *
     * @param mRootView
     */
    protected abstract void initLayout(View mRootView);

    /**
     * @param mRootView
     * @return 初始化RecyclerView
     */
    protected abstract RecyclerView getRecyclerView(View mRootView);

    /**
     * 初始化其他
     */
    protected abstract void initOthers();
}
