/*
 * Lists exhibitions fetched from getSponsorExhibitionList and opens VisitersActivity for the
 * tapped one, passing its id. init calls getData, which sets up the adapter and starts the request
 * on an io thread with results delivered on the main thread. Only then does it attach the title
 * bar and item listeners. The subscription is kept so onDestroy can dispose it if it is still
 * active. The activity has no presenter.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.view.adapter.VisitAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * personal my visiter page
 *
 */

public class MyVisiterActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private VisitAdapter adapter;
    /**
     * Set in onSubscribe and disposed in onDestroy if still active.
     */
    private Disposable disposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_visiter;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }


    @Override
    protected void init() {
        getData();
    }

    private void getData() {
        // A new adapter is created on each getData call, so any earlier list contents are not
        // carried over.
        adapter = new VisitAdapter(mActivity, R.layout.item_visit);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);

        adapter.bindToRecyclerView(rv);

        Network.remote().getSponsorExhibitionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanExhibitionBean>() {
                    @Override
                    public void onNext(PlanExhibitionBean bean) {
                        // Only status 200 appends items. Other statuses, and errors in onError,
                        // leave the list as it was with no message.
                        if (bean.getStatus() == 200) {
                            adapter.addData(bean.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });

        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to ResultBean, the type added from the response data, and its
                // id is passed on as "exhibitionId".
                PlanExhibitionBean.DataBean.ResultBean resultBean = (PlanExhibitionBean.DataBean.ResultBean) adapter.getData().get(position);

                Intent intent = new Intent(mActivity, VisitersActivity.class);
                intent.putExtra("exhibitionId",
                        resultBean.getId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from reaching the adapter after
        // the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
