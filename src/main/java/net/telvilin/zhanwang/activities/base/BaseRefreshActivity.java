/*
 * Base for list screens that page data through a SmartRefreshLayout wrapped around a RecyclerView
 * and a BaseQuickAdapter. init gets both views from the subclass, sets up the adapter and
 * listeners, can start a refresh at once, and then calls initialize. A refresh resets pageNo to 1
 * and a load-more raises it; each then calls the subclass's getData. Pages come back through
 * addDataToRecyclerView and failures through networkError, and both read the layout's current
 * state to decide which gesture to close.
 */
package net.telvilin.zhanwang.activities.base;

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
 * 如果使用 BaseQuickAdapter;
 * @param <D> 列表中的数据 Bean
 * @param <A>
 */
public abstract class BaseRefreshActivity<V extends IView, P extends BasePresenter, D, A extends BaseQuickAdapter>
        extends BaseActivity<V, P>
implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    protected A mAdapter;

    /**
     * Page last requested: 1 after a refresh, and one higher on each load-more before its fetch.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;

    /**
     * Read once in init, so setFirstRefresh has an effect only when it is called before init.
     */
    protected boolean isFirstRefresh = true;

    @Override
    protected void init() {
        mSmartRefreshLayout = getSmartRefreshLayout();
        mRecyclerView = getRecyclerView();

        // 创建适配器
        initAdapter(getSpanCount());

        // 是否允许在刚进入页面的时候就开始下拉刷新
        if (isFirstRefresh)
            // 添加自动刷新
            mSmartRefreshLayout.autoRefresh();

        // 一些其他的 持续化的操作
        initialize();
    }


    public void setFirstRefresh(boolean firstRefresh) {
        isFirstRefresh = firstRefresh;
    }

    private void initAdapter(int spanCount) {

        // Thrown and caught at once only to log a stack trace naming the subclass; the check below
        // then returns before any adapter or listener is set.
        try {
            if (mSmartRefreshLayout == null || mRecyclerView == null) {
                throw new Exception(getClass().getSimpleName() + "mSmartRefreshLayout 和 mRecyclerView 不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mSmartRefreshLayout == null || mRecyclerView == null) {
            return;
        }

        // 设置 recyclerView 的使用
        if (spanCount == 1) {
            // A span count of 1, the default here, gives a vertical list; any other count gives a
            // vertical grid with that many columns.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, spanCount);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }

        mAdapter = getAdapter();
        try {
            if (mAdapter == null) {
                throw new Exception(getClass().getSimpleName() + "mAdapter不能为空");
            }
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.bindToRecyclerView(mRecyclerView);
            mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off while the rows do not fill the screen, so a short first page
        // triggers no second request.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    }

    /**
     * 其他的 初始化
     */
    protected abstract void initialize();

    protected int getSpanCount() {
        return 1;
    }

    protected abstract RecyclerView getRecyclerView();

    protected abstract 
    SmartRefreshLayout getSmartRefreshLayout();

    /**
     * 获取 Activity 需要需要使用的 适配器，adapter
     * @return
     */
    protected abstract A getAdapter();



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The subclass hook runs before pageNo is reset and page 1 is fetched.
        onRefresh();
        pageNo = 1;
        getData(pageNo);
    }

    protected abstract void onRefresh();

    /**
     * 获取  回调数据
     * @param pageNo 当前的页码
     */
    protected abstract void getData(int pageNo);

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo rises at once, but the fetch waits one second; after page 1, this requests page
        // 2.
        pageNo += 1;
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(pageNo);
            }
        }, 1000);
    }

    public void addDataToRecyclerView(List<D> list){
        // A null list only closes a refresh.
        if (list == null){
            mSmartRefreshLayout.finishRefresh();
            return;
        }
        // The state shows which gesture this page answers. A refresh replaces all rows and turns
        // load-more back on. A load-more appends rows, and with pageSize 10 a page of 6 marks no
        // more data while a page of 10 allows another request. In any other state the list is
        // dropped.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing){
            mAdapter.replaceData(list);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.setEnableLoadMore(true);
        }else if (mSmartRefreshLayout.getState() == RefreshState.Loading){
            mAdapter.addData(list);
            if (list.size() < pageSize){
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    public void networkError(){
        // Outside a refresh, a failure closes loading in the no-more-data state.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing){
            mSmartRefreshLayout.finishRefresh();
        }else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public View getEmptyView(){
        // Builds a new empty-state view on each call, with the empty-message image and a fixed tip
        // text.
        View view = View.inflate(this, R.layout.layout_content_empty, null);
        ImageView iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        TextView tv_empty_tip = (TextView) view.findViewById(R.id.tv_empty_tip);

        tv_empty_tip.setText("暂无数据");
        ImageUtils.setBitmap(R.drawable.empty_message, iv_empty);
        return view;

    }

}
