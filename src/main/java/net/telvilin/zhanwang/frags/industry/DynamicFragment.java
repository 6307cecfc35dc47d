/*
 * Shows the dynamic posts of one merchant in a single-column list and opens a detail screen when a
 * post is tapped. The merchant id comes from the fragment arguments under "data_id". initOthers
 * wires the click handler and makes a single presenter request. merchantDynamicSuccess then shows
 * the whole result and ends load-more, so this class asks for no further pages.
 */
package net.telvilin.zhanwang.frags.industry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.industry.MerchantProductDetailActivity;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.common.view.adapter.DynamicAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.DynamicPresenter;
import net.telvilin.zhanwang.view.IDynamicView;

public class DynamicFragment extends BaseAdapterFragment<IDynamicView, DynamicPresenter, MerchantDynamicBean.DataBean.ResultBean, DynamicAdapter> implements IDynamicView {
    private int merchantId;
    private RecyclerView mRv;

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initLayout(View contentView) {

    }

    @Override
    protected RecyclerView getRecyclerView(View contentView) {
        mRv = contentView.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
        // getArguments must not be null here; if the "data_id" key is missing, getInt returns 0.
        merchantId = getArguments().getInt("data_id");
        // The inherited exhibitionRequest is passed along as the request parameters.
        mPresenter.merchantDynamic(merchantId, this.exhibitionRequest);
    }

    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(),  MerchantProductDetailActivity.class);
            MerchantDynamicBean.DataBean.ResultBean data = (MerchantDynamicBean.DataBean.ResultBean) adapter.getData().get(position);
            // Opens the same detail activity used for products, with isProduct set to false and
            // the post's exhibitor id as "data_id".
            intent.putExtra("isProduct", false);
            intent.putExtra("data_id", data.getExhibitorId());
            startActivity(intent);
        });

    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }

    @Override
    protected DynamicAdapter getAdapter() {
        return new DynamicAdapter(R.layout.item_dynamic);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequest) {
    }

    private void initData() {

    }

    @Override
    public void showProgress(int what) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void merchantDynamicSuccess(MerchantDynamicBean bean) {
        addDataListToRecyclerView(bean.getData().getResult());
        // Called right after adding the items, so the list shows its end state and load-more is
        // not triggered again.
        adapter.loadMoreEnd();
    }

    @Override
    public void merchantDynamicFailed(String msg) {

    }
}
