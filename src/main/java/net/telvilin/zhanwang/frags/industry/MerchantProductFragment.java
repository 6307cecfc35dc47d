/*
 * Shows one merchant's products in a three-column grid and opens a product's details when it is
 * tapped. The base class triggers getListWithDataFromServer, which sends the merchant id from the
 * data_id argument to the presenter. The returned items are appended in one go, and load-more ends
 * immediately.
 */
package net.telvilin.zhanwang.frags.industry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.industry.MerchantProductDetailActivity;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.view.adapter.MerchantProductAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.MerchantProductPresenter;
import net.telvilin.zhanwang.view.MerchantProductView;

public class MerchantProductFragment extends BaseAdapterFragment<MerchantProductView, MerchantProductPresenter, MerchantProductCover, MerchantProductAdapter> implements MerchantProductView {

    private RecyclerView mRv;
    public MerchantProductFragment() {
    }
    /**
     * 传递参数
     */
    private int merchantId;

    @Override
    protected void initLayout(View view) {
        // getRecyclerView only returns this field, so initLayout must run before it.
        mRv = (RecyclerView) view.findViewById(R.id.rv);
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        return mRv;
    }

    @Override
    protected void initOthers() {
        initEvent();


    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MerchantProductDetailActivity.class);
                // Each row is read from the adapter passed to the callback and cast to DataBean.
                // The detail screen receives the product id under data_id and isProduct set to
                // true.
                MerchantProductCover.DataBean dataBean= (MerchantProductCover.DataBean) adapter.getData().get(position);
                intent.putExtra("isProduct",true);
                intent.putExtra("data_id",dataBean.getProductId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected MerchantProductAdapter getAdapter() {
        return new MerchantProductAdapter(R.layout.item_product_show);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {
        // Stores the merchant id on each call. The page request is not used, so every call fetches
        // the same full list.
        merchantId = getArguments().getInt("data_id");
        mPresenter.getProductCover(merchantId);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_merchant_product;
    }

    @Override
    public void showProgress(int id) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected int getSpanCount() {
        // Sets three columns for the product grid.
        return 3;
    }

    @Override
    public void onLoadMoreRequested() {
        adapter.loadMoreEnd(true);
    }

    @Override
    protected MerchantProductPresenter createPresenter() {
        return new MerchantProductPresenter();
    }

    @Override
    public void getProductCoverSuccess(MerchantProductCover merchantProductCover) {
        // Appends, so a repeated fetch adds the items after the existing ones.
        adapter.addData(merchantProductCover.getData());
    }

    @Override
    public void getProductCoverFaild(String message) {

    }
}
