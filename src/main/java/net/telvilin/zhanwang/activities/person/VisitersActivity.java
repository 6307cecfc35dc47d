/*
 * Lists the visitors of one exhibition, page by page. It extends BaseRefreshActivity, supplies the
 * refresh layout, RecyclerView and adapter through its getters, and implements getData(pageNo).
 * getData fills the shared request with the page number and the base class's pageSize, then
 * fetches the list. A response with status 200 is passed to addDataToRecyclerView. Tapping a row
 * opens VisiterDetailsActivity with that row's Data. Each fetch's subscription is collected in a
 * CompositeDisposable that is cleared on destroy.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.VisitersRequest;
import net.telvilin.zhanwang.common.bean.result.VisitersResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.view.adapter.VisitersAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class VisitersActivity extends BaseRefreshActivity<IView, BasePresenter, VisitersResult.Data, VisitersAdapter> {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * One request object is reused for every page. Only pageNo and pageSize change between calls;
     * the exhibition id is set once in initialize.
     */
    private VisitersRequest request;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void initialize() {
        request = new VisitersRequest();
        // Falls back to 0 when the caller omits "exhibitionId".
        request.setExhibitionId(getIntent().getIntExtra("exhibitionId",0));
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mAdapter.getData(), so the Data sent is the one shown in the
                // tapped row. VisiterDetailsActivity reads it back as a Serializable under the
                // same "data" key.
                VisitersResult.Data data = mAdapter.getData().get(position);
                Intent intent = new Intent(mActivity,VisiterDetailsActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    protected VisitersAdapter getAdapter() {
        // Each call creates a new adapter that inflates item_visiters for its rows.
        return new VisitersAdapter(R.layout.item_visiters);
    }

    @Override
    protected void getData(int pageNo) {
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        Network.remote().getVisiterList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VisitersResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is collected so that onDestroy can dispose any request
                        // still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VisitersResult visitersResult) {
                        // A response with any other status adds nothing to the list.
                        if (visitersResult.getStatus() == 200) {
                            getSuccess(visitersResult);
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

    private void getSuccess(VisitersResult visitersResult) {
        // Passes the page's Data list to the base class to show.
        addDataToRecyclerView(visitersResult.getData());
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every collected subscription, so no response callback touches the list
        // after the activity goes away. It runs before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_visiters;
    }
}
