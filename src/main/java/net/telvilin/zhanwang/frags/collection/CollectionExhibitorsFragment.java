/*
 * Shows the user's collected companies as a paged, pull-to-refresh list in one column, using the
 * same inherited refresh flow. getData asks the presenter for a page, and
 * getCollectionMerchantPageListSuccess or getCollectionMerchantPageListFailed hands back the
 * result. Tapping a row opens the company detail screen with its merchant id, name and cover. The
 * adapter's change callback sends an un-collect request through industryCollection. On status 200
 * it posts a CollectionEvent with code 20 and removes the row the user toggled.
 */
package net.telvilin.zhanwang.frags.collection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.common.bean.event.CollectionEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionMerchantList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CollectionExhibitorAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.personal.ExhibitorsPresenter;
import net.telvilin.zhanwang.view.IExhibitorsView;

import org.greenrobot.eventbus.EventBus;

public class CollectionExhibitorsFragment extends BaseRefreshFragment<IExhibitorsView, ExhibitorsPresenter, CollectionMerchantList.DataBean.ResultBean, CollectionExhibitorAdapter> implements IExhibitorsView, ListAdapterChangeListener {
    /**
     * Kept so the load-failure callback can stop the refresh and load-more indicators.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRv;


    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibitors;
    }

    @Override
    protected ExhibitorsPresenter createPresenter() {
        return new ExhibitorsPresenter();
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected RecyclerView getRecyclerView(View rootView) {
        // Looked up in the root passed on each call, so a recreated view gets its own list.
        mRv = rootView.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View rootView) {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        return mRefreshLayout;
    }

    @Override
    protected CollectionExhibitorAdapter getAdapter() {
        // Rows are inflated from item_industry_like.
        return new CollectionExhibitorAdapter(R.layout.item_industry_like);
    }

    @Override
    protected void getData(int pageIndex) {
        // Requests the given page with the inherited pageSize; results come back through the
        // page-list callbacks.
        mPresenter.getCollectionMerchantPageList(new PageRequestBean.PageQuery(pageIndex, pageSize));
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    @Override
    protected void initLayout(View rootView) {

    }

    /**
     * Registers this fragment as the change listener, so collect toggles in a row arrive at
     * onListAdapterChangeListener.
     */
    private void initEvent() {
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's own typed adapter field rather than the raw adapter
                // parameter, so no cast is needed.
                CollectionMerchantList.DataBean.ResultBean resultBean = CollectionExhibitorsFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), IndustryDetailsActivity.class);//    获取收藏企业的id
                intent.putExtra("data_id", resultBean.getMerchantId());
                intent.putExtra("exhibitorName",resultBean.getName());
                intent.putExtra("exhibitorLogo",resultBean.getCoverImages());
                startActivity(intent);
            }
        });
    }


    /**
     * The layout position is captured now and carried into the request. The row removed later is
     * the one that sat at that position when the toggle happened, wherever it is by the time the
     * response arrives.
     */
    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int merchantId) {
        collection(merchantId, helper.getLayoutPosition());
    }

    /**
     * The merchant id is widened from int to long for the request. The item at the captured
     * position is fetched before the call, so the removal targets that object even if rows move
     * meanwhile. Network errors are ignored, and the row stays.
     */
    private void collection(long merchantId, int layoutPosition) {
        final CollectionMerchantList.DataBean.ResultBean cancelled = adapter.getData().get(layoutPosition);
        Network.remote().industryCollection(merchantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult collection) {
                        L.e("-----------------------" + collection.toString());
                        if (collection.getStatus() == 200) {
                            // Other EventBus subscribers are told with code 20; MyCataFragment
                            // posts code 10 for its own list.
                            EventBus.getDefault().post(new CollectionEvent("", 20));
                            // -1 means the item has left the list, for example after a reload, and
                            // then nothing is removed.
                            int index = adapter.getData().indexOf(cancelled);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                        } else {
                            T.showShort(collection.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCollectionMerchantPageListSuccess(CollectionMerchantList bean) {
        // The page's rows are passed to the inherited addDataToRecyclerView.
        addDataToRecyclerView(bean.getData());
    }

    /**
     * Load failures are reported, and rows already shown stay.
     */
    @Override
    public void getCollectionMerchantPageListFailed(String errorMessage) {
        T.showShort("加载失败");
        // Both indicators are stopped, since either a refresh or a load-more may have failed.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }
}
