/*
 * Shows a paged list of exhibition halls with pull-to-refresh and opens a hall's detail screen
 * when a row is tapped. It fills the hooks of BaseRefreshActivity: getData asks HallListPresenter
 * for one page, and the presenter answers through getHallListSuccess, which appends the rows with
 * addDataToRecyclerView, or getHallListFaild, which shows a toast and calls networkError. mAdapter
 * and mPresenter come from the base class. initLayout must bind the views before initEvent runs,
 * because initEvent uses ctb.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.request.HallListRequest;
import net.telvilin.zhanwang.common.bean.result.HallListResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ExhibitonHallAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.home.HallListPresenter;
import net.telvilin.zhanwang.view.IHallListView;

@SuppressWarnings("ConstantConditions")
public class ExhibitionHallActivity
        extends BaseRefreshActivity<IHallListView, HallListPresenter, HallListResult.Data, ExhibitonHallAdapter>
        implements IHallListView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void initialize() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's own data by position, then passes its
                // hall id under "hallId" and its cover image under "img"; HallDetauilsActivity
                // must read these exact keys.
                HallListResult.Data data = (HallListResult.Data) adapter.getData().get(position);
                startActivity(new Intent(ExhibitionHallActivity.this, HallDetauilsActivity.class)
                        .putExtra("hallId", data.getHallId())
                        .putExtra("img", data.getCoverImage()));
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
    protected ExhibitonHallAdapter getAdapter() {
        // The row layout passed here decides how each hall item is inflated.
        return new ExhibitonHallAdapter(R.layout.item_exhibiton_hall);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void getData(int page) {
        // The page number is passed through unchanged, with a fixed page size of 10 per request.
        mPresenter.getHallList(new HallListRequest(new HallListRequest.PageQuery(page, 10)));
    }

    @Override
    public void getHallListSuccess(HallListResult result) {
        // The rows are at the top level of the result, unlike the exhibitor message list.
        addDataToRecyclerView(result.getData());
    }

    @Override
    public void getHallListFaild() {
        T.showShort("加载失败");
        networkError();
    }

    @Override
    protected HallListPresenter createPresenter() {
        return new HallListPresenter();
    }

    @Override
    protected void initLayout() {
        // Binding has to come first: initEvent calls a method on ctb, which stays null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this);
        initEvent();
    }
    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button only closes this screen.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
    /**
     * The progress callbacks required by IHallListView do nothing on this screen.
     */
    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibition_hall;
    }
}
