/*
 * Shows one exhibitor's product covers in a three-column grid and opens a product's detail page on
 * tap. When the base class asks for data, the exhibitor id is read from the "data_id" argument and
 * the presenter's cover request is made. Its success callback appends the covers to the adapter.
 * All covers come in one request, so load-more is ended as soon as it is requested.
 */
package net.telvilin.zhanwang.frags.cata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.ProductDetailActivity;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.view.adapter.ProductFragmentAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.ProductFragmentPresenter;
import net.telvilin.zhanwang.view.ProductFragmentView;

public class ProductFragment extends BaseAdapterFragment<ProductFragmentView, ProductFragmentPresenter, ProductCover, ProductFragmentAdapter> implements ProductFragmentView {
    private RecyclerView mRv;
    private int exhibitorId;
    @Override
    protected void initLayout(View view) {

        mRv = view.findViewById(R.id.rv);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product;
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
        // The listener's adapter is raw, so getData is read as a list of ProductCover.DataBean.
        // The clicked entry's product id is sent under the same "data_id" key that this fragment
        // reads its own exhibitor id from.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                List<ProductCover.DataBean> dataBeans = adapter.getData();
                int productId = dataBeans.get(position).getProductId();
                intent.putExtra("data_id", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected ProductFragmentAdapter getAdapter() {
        return new ProductFragmentAdapter(R.layout.item_product_show);
    }

    @Override
    public void onLoadMoreRequested() {
        // With true, the adapter stops loading and hides its end-of-list footer instead of showing
        // it.
        adapter.loadMoreEnd(true);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean bean) {
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when no "data_id" was put in the arguments; the paging in the
        // PageRequestBean is not used.
        exhibitorId = arguments.getInt("data_id");
        /**
         * 获取产品封面接口
         */
        mPresenter.getProductCover(exhibitorId);
    }


    @Override
    protected ProductFragmentPresenter createPresenter() {
        return new ProductFragmentPresenter();
    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getProductCoverSuccess(ProductCover result) {
        // Adds the covers to whatever the adapter already holds instead of replacing it.
        adapter.addData(result.getData());
    }

    @Override
    public void getProductCoverFaild(String error) {

    }

    @Override
    public void deleteProductSuccess(StaticResult result) {

    }

    @Override
    public void deleteProductFaild(String error) {

    }


}
