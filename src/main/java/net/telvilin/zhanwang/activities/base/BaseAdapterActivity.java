/*
 * Base for list screens that page server data into a BaseQuickAdapter using the adapter's own
 * load-more footer. The final initLayout calls initView and then stores the subclass's
 * RecyclerView. The final init builds the layout manager and adapter, asks for page 1 through
 * getListWithDataFromServer, and only then runs initOthers, so subclasses can use adapter there.
 * Each load-more raises the page number held in exhibitionRequest, and the subclass returns every
 * page through addDataListToRecyclerView.
 */
package net.telvilin.zhanwang.activities.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 使用了 recyclerview 的 Activity
 *
 * @param <A> 适配器
 */
public abstract class BaseAdapterActivity<V extends IView, P extends BasePresenter, D, A extends BaseQuickAdapter>
extends BaseActivity<V, P> implements BaseQuickAdapter.RequestLoadMoreListener {


    public RecyclerView mRv;
    public A adapter;

    /**
     * Expected rows per page; a shorter page ends paging in addDataListToRecyclerView.
     */
    public int pageSize = 10;
    /**
     * Created on the first fetch and reused afterwards, so its page number carries the paging
     * position between requests.
     */
    public PageRequestBean exhibitionRequest;

    /**
     * Decides whether an incoming page replaces the adapter's rows or is appended to them.
     */
    public boolean isFirstLoadData = true;

    @Override
    protected final void initLayout() {
        this.initView();
        mRv = getRecyclerView();
    }

    @Override
    protected final void init() {
        initAdapterData();
        initOthers();
    }

    protected void initAdapterData() {
        initAdapter(getSpanCount());
        getListWihtPageAndSize(1);
    }

    /**
     * 获取 列表， 根据页码 和 每页的数量
     * @param page 页码
     */
    protected void getListWihtPageAndSize(int page){
        if (exhibitionRequest == null){
            exhibitionRequest = new PageRequestBean();
        }
        exhibitionRequest.setPageNo(page);
        exhibitionRequest.setPageSize(pageSize);

        getListWithDataFromServer(exhibitionRequest);
    }


    protected void initAdapter(int spanCount){


        // The exception is thrown and caught at once only to log a stack trace naming the
        // subclass; the check below then returns before any layout manager or adapter is set.
        try {
            if (mRv == null) {
                throw new Exception(getClass().getSimpleName() + " mRv 不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mRv == null)
            return;

        // 设置 recyclerView 的使用
        if (spanCount == 1) {
            // A span count of 1 gives a vertical list. Any other count gives a vertical grid, or a
            // staggered grid when isGridLayoutManager returns false; the defaults of 2 and true
            // give a two-column GridLayoutManager.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRv.setLayoutManager(linearLayoutManager);
        } else {
            if (isGridLayoutManager()) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, spanCount);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                mRv.setLayoutManager(gridLayoutManager);
            } else  {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, GridLayoutManager.VERTICAL);
                mRv.setLayoutManager(staggeredGridLayoutManager);
            }
        }

        adapter = getAdapter();
        try {
            if (adapter == null) {
                throw new Exception(getClass().getSimpleName() + " adapter 不能为空");
            }

            mRv.setAdapter(adapter);

            adapter.bindToRecyclerView(mRv);
            adapter.isFirstOnly(false);
            // With the default null, the shared empty layout is used; otherwise getEmptyView is
            // called again and that second result is set.
            if (getEmptyView() == null) {
                adapter.setEmptyView(R.layout.layout_empty_view);
            } else {
                adapter.setEmptyView(getEmptyView());
            }
            // disableLoadMoreIfNotFullPage keeps load-more off while the first rows do not fill
            // the RecyclerView.
            adapter.setOnLoadMoreListener(this, mRv);
            adapter.disableLoadMoreIfNotFullPage(mRv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据网络返回的数据添加到 适配器
     *
     * @param list
     */
    public void addDataListToRecyclerView(List<D> list) {
        if (list == null) {
            return;
        }
        // With pageSize 10, a page of 7 rows calls loadMoreEnd and stops further requests, while a
        // page of 10 calls loadMoreComplete so that reaching the end asks for more.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (isFirstLoadData) {
            adapter.replaceData(list);
            isFirstLoadData = false;
            adapter.setEnableLoadMore(true);
        } else {
            adapter.addData(list);
        }
    }

    public boolean isGridLayoutManager() {
        return true;
    }

    public View getEmptyView() {
        return null;
    }

    protected int getSpanCount() {
        return 2;
    }



    protected abstract RecyclerView getRecyclerView();

    /**
     * 获取 适配器，adapter
     *
     * @return
     */
    protected abstract A getAdapter();

    @Override
    public void onLoadMoreRequested() {

        // Waits one second, then advances the stored page and refetches, so page 1 is followed by
        // page 2. This relies on exhibitionRequest having been set by the first fetch in
        // initAdapterData.
        mRv.postDelayed(() -> {
            exhibitionRequest.setPageNo(exhibitionRequest.getPageNo() + 1);
            getListWihtPageAndSize(exhibitionRequest.getPageNo());
        }, 1000);
    }

    protected abstract void getListWithDataFromServer(PageRequestBean exhibitionRequest);

    protected abstract void initOthers();

    protected abstract void initView();

    /**
     * 调用相册打开
     * @param maxSelectNum 最大数量
     */
    public void selectImages(int maxSelectNum){
        // Opens the picker for up to maxSelectNum still images, with no camera or GIFs, preview
        // and compression on, and cropping off; results return under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .isCamera(false)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(false)
                .imageFormat(PictureMimeType.PNG)
                .compress(true)
                .showCropGrid(false)
                .isDragFrame(false)
                .withAspectRatio(1,1)
                .showCropFrame(false)
                .hideBottomControls(false)
                .rotateEnabled(false)
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
