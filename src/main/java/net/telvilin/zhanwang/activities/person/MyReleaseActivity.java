/*
 * Shows a merchant's released items in a single-column list on top of BaseRefreshActivity, which
 * supplies mAdapter and mPresenter and drives loading through the getters overridden here.
 * initLayout binds the views and sets up the title bar's back action. initialize sends a row tap
 * to ShowNavigationActivity and the adapter's change callback to MyPublishActivity. getData asks
 * ReleasePresent for the list of the merchant id taken from the launching intent. The answer comes
 * back through getMyReleaseSuccess or getMyReleaseFaild.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.adapter.MyReleaseAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.ReleasePresent;
import net.telvilin.zhanwang.view.IReleaseView;

public class MyReleaseActivity extends BaseRefreshActivity<IReleaseView, ReleasePresent, MyReleaseBean.Data, MyReleaseAdapter>
        implements IReleaseView, ListAdapterChangeListener {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Read again from the launching intent on each getData call, and 0 when that extra is absent.
     */
    private long merchantId;

    /**
     * ctb is only set by ButterKnife.bind, so this must run after binding, as initLayout does.
     */
    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initialize() {

        // Sends the adapter's change callback to onListAdapterChangeListener below.
        mAdapter.setListAdapterChangeListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from the adapter's current data at that position, and its
                // id, name, price and image URL become the extras.
                MyReleaseBean.Data data = (MyReleaseBean.Data) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, ShowNavigationActivity.class);
                intent.putExtra("data_id", data.getId());
                intent.putExtra("data_title", data.getName());
                intent.putExtra("exhibition_price", data.getPrice());
                intent.putExtra("exhibitionLogo", data.getImageUrl());
                startActivity(intent, false);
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
    protected MyReleaseAdapter getAdapter() {
        // A new adapter using the item_my_release row layout is built on each call.
        return new MyReleaseAdapter(R.layout.item_my_release);
    }

    @Override
    protected void getData(int page) {

        // The page argument is ignored, and the whole list for the merchant is requested whatever
        // page the base class asks for.
        merchantId = getIntent().getLongExtra("merchantId", 0);

        mPresenter.getReleaseList(merchantId);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected ReleasePresent createPresenter() {
        return new ReleasePresent();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);

        initEvent();
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getMyReleaseSuccess(MyReleaseBean bean) {
        addDataToRecyclerView(bean.getData());

        // The full list arrives in one response, so load-more is switched off as soon as the items
        // are added.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getMyReleaseFaild(String msg) {
        T.showShort(msg);
        // The message is shown as a short toast through T, then the inherited networkError handles
        // the failed load.
        networkError();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_release;
    }

    @Override
    protected int getSpanCount() {
        // One column, so the list lays out as a plain vertical list.
        return 1;
    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder holder, int position) {
        // position indexes the adapter's current data, so it must still match the row that fired
        // the callback.
        List<MyReleaseBean.Data> data = mAdapter.getData();
        Intent intent = new Intent(this, MyPublishActivity.class);
        // the user's name, head image and company, which MyPublishActivity puts in its QR card
        intent.putExtras(getIntent());
        // These puts come after putExtras, so the row's merchant id, exhibitor id (sent as
        // data_id) and own id (sent as exhibitionId) overwrite any extras with the same keys
        // copied from the launching intent.
        intent.putExtra("isRelease", false);
        intent.putExtra("merchantId", data.get(position).getMerchantId());
        intent.putExtra("data_id", data.get(position).getExhibitorId());
        intent.putExtra("exhibitionId", data.get(position).getId());
        // Started for a result under request code 102.
        startActivityForResult(intent, 102);
    }
}
