/*
 * Lists the messages an exhibitor has received, with pull-to-refresh, and reloads the list each
 * time the screen resumes. Tapping a row sends that message's id in a status-update request and
 * opens ExhibitionDetailsActivity with request code 102. The adapter's change listener opens
 * ShowNavigationActivity for the row's exhibition. getData pages through ExhibitorReceivePresenter
 * using the base's pageSize, and the list callbacks either append the page or show a toast and
 * call networkError.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.request.ExhibitorMessageStatusRequest;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.ExhibitorReceiveResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ExhibitorReceiveAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.home.ExhibitorReceivePresenter;
import net.telvilin.zhanwang.view.IExhibitorReceiveView;

@SuppressWarnings("ConstantConditions")
public class ExhibitorMsgActivity extends BaseRefreshActivity<IExhibitorReceiveView, ExhibitorReceivePresenter,
        ExhibitorReceiveResult.ResultList, ExhibitorReceiveAdapter> implements IExhibitorReceiveView{

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected ExhibitorReceivePresenter createPresenter() {
        return new ExhibitorReceivePresenter();
    }

    @Override
    protected void initLayout() {
        // This method only binds views; the title and adapter listeners are attached later, in
        // initialize.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every onResume brings the list up to date whenever the screen returns, for
        // example after the details screen finishes. refreshLayout must already be bound by this
        // point.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initialize() {
        initEvent();
    }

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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data by position. Its id goes into a
                // one-element list because the status request takes a list of ids.
                ExhibitorReceiveResult.ResultList resultList = (ExhibitorReceiveResult.ResultList) adapter.getData().get(position);
                List<Integer> ids = new ArrayList<>();
                ids.add(resultList.getId());
                // The status update is fired and the details screen opens at once, without waiting
                // for the update to finish.
                mPresenter.updateExhbitorMessageStatus(new ExhibitorMessageStatusRequest(ids));
                Intent intent = new Intent(mActivity, ExhibitionDetailsActivity.class);
                intent.putExtra("isRelease", false);
                // Here data_id carries the exhibitor id. In the navigation intent below, the same
                // key carries the exhibition id.
                intent.putExtra("data_id", resultList.getExhibitorId());
                intent.putExtra("exhibitionId", resultList.getExhibitionId());
                intent.putExtra("merchantId", resultList.getMerchantId());
                intent.putExtra("exhibitorLogo", resultList.getCoverImage());
                intent.putExtra("exposition", resultList.getExposition());
                startActivityForResult(intent, 102);
            }
        });
        mAdapter.setListAdapterChangeListener(new ListAdapterChangeListener() {
            @Override
            public void onListAdapterChangeListener(BaseViewHolder helper, int pos) {
                // pos indexes straight into mAdapter's data, so it must be a current row position.
                ExhibitorReceiveResult.ResultList result =  mAdapter.getData().get(pos);
                Intent intent = new Intent(mActivity,ShowNavigationActivity.class);
                intent.putExtra("data_id",result.getExhibitionId());
                intent.putExtra("data_title",result.getExhibitionName());
                intent.putExtra("exhibition_price",result.getPrice());
                intent.putExtra("exhibitionLogo",result.getCoverImage());
                // The navigation screen receives the exhibition's id, name, price and cover image
                // under the keys shown.
                startActivity(intent,false);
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
    protected ExhibitorReceiveAdapter getAdapter() {
        return new ExhibitorReceiveAdapter(R.layout.item_exhibitor_receive);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void getData(int page) {
        // The page size comes from the base's pageSize field, not from a fixed number as in the
        // hall list.
        mPresenter.getExhibitorReceiveList(new PageQuery(page, pageSize));
    }

    @Override
    public void getExhibitorReceiveListSuccess(ExhibitorReceiveResult result) {
        // This reply nests the rows one level deeper, under data and then resultList, and only
        // that list is appended.
        addDataToRecyclerView(result.getData().getResultList());
    }

    @Override
    public void getExhibitorReceiveListFaild(String msg) {
        // The msg argument is not shown; the toast text is always the same fixed string.
        T.showShort("加载失败");
        networkError();
    }

    /**
     * Both results of the status update are ignored, so a failed update shows nothing. The list
     * only reflects the change on its next reload.
     */
    @Override
    public void updateExhbitorMessageStatusSuccess(StaticResult result) {

    }

    @Override
    public void updateExhbitorMessageStatusFaild(String msg) {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibitor_msg;
    }
}
