/*
 * Lists a merchant's dynamic entries page by page through BaseRefreshActivity, in a single-column
 * list. getData(page) asks DynamicPresenter for the merchant's entries using merchantId and the
 * inherited pageSize. merchantDynamicSuccess appends each returned page to the list, and
 * merchantDynamicFailed stops the refresh indicator and shows the error. Tapping an entry opens
 * exhibitor details when the entry is purchased, and the exhibition's navigation screen otherwise.
 */
package net.telvilin.zhanwang.activities.industry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.common.view.adapter.DynamicAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.DynamicPresenter;
import net.telvilin.zhanwang.view.IDynamicView;

public class DynamicActivity extends BaseRefreshActivity<IDynamicView, DynamicPresenter, MerchantDynamicBean.DataBean.ResultBean, DynamicAdapter> implements IDynamicView {
    private CustomTitleBar ctb;
    private RecyclerView mRv;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Read from the "merchantId" extra in initialize. It is 0 when the extra is absent and is sent
     * with every page request.
     */
    private int merchantId;

    @Override
    protected void initialize() {
        // initEvent attaches listeners to mAdapter and ctb, so both must already be set when
        // initialize runs.
        initEvent();
        merchantId = getIntent().getIntExtra("merchantId", 0);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRv;
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is taken from the adapter's own data by position and cast to the
                // entry type this list holds.
                MerchantDynamicBean.DataBean.ResultBean item = (MerchantDynamicBean.DataBean.ResultBean) adapter.getData().get(position);
                // Purchased entries open exhibitor details for a result, with request code 102.
                // Other entries open the exhibition's navigation screen, which carries its price.
                if (item.isPurchased()) {
                    Intent intent = new Intent(DynamicActivity.this, ExhibitionDetailsActivity.class);
                    intent.putExtra("isRelease", false);
                    intent.putExtra("data_id", item.getExhibitorId());
                    intent.putExtra("exhibitionId", item.getExhibitionId());
                    intent.putExtra("merchantId", item.getMerchantId());
                    // Both branches call getImages().getUrl() without a null check, so every entry
                    // is expected to have an images object.
                    intent.putExtra("exhibitorLogo", item.getImages().getUrl());
                    intent.putExtra("exposition", item.getExposition());
                    // vip is passed as the string "0" and collection as false, whatever the entry
                    // holds.
                    intent.putExtra("vip", "0");
                    intent.putExtra("collection", false);
                    startActivityForResult(intent, 102);
                } else {
                    Intent intent = new Intent(DynamicActivity.this, ShowNavigationActivity.class);
                    intent.putExtra("data_id", item.getExhibitionId());
                    intent.putExtra("data_title", item.getExhibitionName());
                    intent.putExtra("exhibition_price", item.getPrice());
                    intent.putExtra("exhibitionLogo", item.getImages().getUrl());
                    startActivity(intent);
                }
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
    }

    @Override
    protected DynamicAdapter getAdapter() {
        return new DynamicAdapter(R.layout.item_dynamic);
    }

    @Override
    protected void getData(int page) {
        // The page number comes from the base class. pageSize is inherited and decides how many
        // entries each request asks for.
        mPresenter.merchantDynamic(merchantId, new PageRequestBean(page, pageSize));
    }


    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initLayout() {
        ctb = (CustomTitleBar) findViewById(R.id.ctb);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void merchantDynamicSuccess(MerchantDynamicBean response) {
        // Only the inner result list is handed to the base class, which adds it to the list for
        // the current page.
        addDataToRecyclerView(response.getData().getResult());
    }

    @Override
    public void merchantDynamicFailed(String err) {
        // Finishing the refresh first stops the pull-to-refresh spinner from staying on screen
        // after a failed load.
        mSmartRefreshLayout.finishRefresh();
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }
}
