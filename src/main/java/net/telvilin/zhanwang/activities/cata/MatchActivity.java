/*
 * Shows the exhibitors recommended for one exhibition and industry, both taken from intent extras,
 * in a refreshable list. getData builds the request, and the success callback replaces the whole
 * list, stops the loading dialog and the spinner, and turns off pull-to-refresh and load-more.
 * After that, tapping ll_refresh is the only way to reload. A collection toggle in a row stores
 * that row's item in mPendingItem, and changeLikeSuccess flips the item's flag locally and redraws
 * only its row. Rows open exhibition details, and booth images open PhotoViewActivity.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.request.RecommendRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.IndustryDetailsAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.main.MatchPresenter;
import net.telvilin.zhanwang.view.IMatchView;

/**
 * 有你所求
 */

public class MatchActivity extends BaseRefreshActivity<IMatchView, MatchPresenter, ExhibitorListBean.ExhibitorList, IndustryDetailsAdapter> implements IMatchView, ListAdapterChangeListener {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;

    @BindView(R.id.iv)
    ImageView iv;

    private BaseViewHolder mHelper;
    /**
     * Only one pending item is tracked. A newer toggle replaces it before an earlier response
     * arrives.
     */
    private ExhibitorListBean.ExhibitorList mPendingItem;
    private Animation operatingAnim;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initialize() {
        // A linear interpolator keeps the refresh icon turning at an even speed. The animation
        // starts on iv when ll_refresh is tapped and is cleared by both result callbacks.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // Both getRecommendEvhibitorSuccess and getRecommendEvhibitorFaild stop this dialog.
        LoadingDialog.showLoading(getApplicationContext());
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

        mAdapter.setListAdapterChangeListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to the adapter's item type and its fields are passed as extras
                // under the names the details screen reads.
                ExhibitorListBean.ExhibitorList exhibitor = (ExhibitorListBean.ExhibitorList) adapter.getData().get(position);

                Intent intent = new Intent(MatchActivity.this, ExhibitionDetailsActivity.class);
                intent.putExtra("isRelease", false);
                intent.putExtra("data_id", exhibitor.getExhibitorId());
                intent.putExtra("exhibitionId", exhibitor.getExhibitionId());
                intent.putExtra("merchantId", exhibitor.getMerchantId());
                intent.putExtra("exhibitorLogo", exhibitor.getCoverImages());
                intent.putExtra("exposition", exhibitor.getExposition());
                intent.putExtra("vip", exhibitor.getVipVersion());
                intent.putExtra("collection", exhibitor.getCollection());
                startActivityForResult(intent, 102);
            }
        });

        mAdapter.setOnLookBoothListener(new IndustryDetailsAdapter.OnLookBoothListener() {
            @Override
            public void onTouch(String url) {
                Intent intent = new Intent(MatchActivity.this, PhotoViewActivity.class);
                intent.putExtra("photo_view_bitmap", url);
                startActivity(intent);
            }
        });

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operatingAnim != null){
                    iv.startAnimation(operatingAnim);
                }
                LoadingDialog.showLoading(getApplicationContext());
                // The page argument is ignored by getData, so 1 is only a placeholder for the
                // signature.
                getData(1);
            }
        });
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refresh;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    protected IndustryDetailsAdapter getAdapter() {
        return new IndustryDetailsAdapter(R.layout.item_industry_details);
    }

    @Override
    protected void getData(int page) {
        // The caller must put "exhibitonId" in as a numeric string, because Integer.parseInt
        // throws on null or non-numeric text. A missing industryId becomes 0.
        RecommendRequest recommendRequest = new RecommendRequest(Integer.parseInt(getIntent().getStringExtra("exhibitonId")), getIntent().getIntExtra("industryId", 0));
        mPresenter.getRecommendEvhibitor(recommendRequest);
    }


    @Override
    protected MatchPresenter createPresenter() {
        return new MatchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_match;
    }

    @Override
    public void getRecommendEvhibitorSuccess(ExhibitorListBean data) {
        LoadingDialog.stopLoading();
        iv.clearAnimation();
        // replaceData swaps out the whole list, so each reload shows only the newest
        // recommendations.
        mAdapter.replaceData(data.getData().getExhibitorList());
        refresh.finishRefresh();
        // Refresh and both load-more options are turned off, which leaves the ll_refresh button
        // made visible below as the only way to reload.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        refresh.setEnableLoadMoreWhenContentNotFull(false);
        llRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRecommendEvhibitorFaild(String info) {
        LoadingDialog.stopLoading();
        iv.clearAnimation();
        T.showShort(info);
    }

    @Override
    public void changeLikeSuccess(StaticResult result) {
        // mPendingItem is the item from the latest toggle. Its collection flag is flipped locally and
        // only its row is redrawn, if it is still in the list when the response arrives.
        if (mPendingItem != null){
            if (mAdapter != null){
                mPendingItem.setCollection(!mPendingItem.getCollection());
                int index = mAdapter.getData().indexOf(mPendingItem);
                if (index >= 0){
                    mAdapter.notifyItemChanged(index);
                }
                mPendingItem = null;
            }
        }
    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int id) {
        mHelper = helper;
        // The item is read from the holder's layout position before the request, so the response
        // can find it again by identity. Exhibitor 42 is sent as {"exhibitorId":"42"}.
        mPendingItem = mAdapter.getItem(helper.getLayoutPosition());
        Map<String, String> map = new HashMap<>();
        map.put("exhibitorId", id+"");
        mPresenter.setExhibitorCollection(map);
    }

    @Override
    public void changeLikeFaild(String info) {

    }

    @Override
    public void showProgress(int total) {

    }

    @Override
    public void hiddenProgress() {

    }
}
