/*
 * Shows an exhibition's products in a three-column grid and lets the user add, edit or delete
 * them. getListWithDataFromServer reads "data_id" and asks ProductFragmentPresenter for the
 * covers. The success callback marks each item as type 1 and replaces the grid, and addButton then
 * appends a type 16 item; it does the same when loading fails. The title bar's right button and
 * ShowDeleteEvent both set whether the adapter shows delete buttons. A delete click calls
 * deleteProduct, and a successful delete or any ProductEvent reloads the list. Load more ends at
 * once, so the grid holds a single page.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.bean.event.ShowDeleteEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.request.ProductEvent;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ReleaseProductAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.ProductFragmentPresenter;
import net.telvilin.zhanwang.view.ProductFragmentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseProductActivity extends BaseAdapterActivity<ProductFragmentView, ProductFragmentPresenter, ProductCover, ReleaseProductAdapter> implements ProductFragmentView {

    private CustomTitleBar ctb;
    private int deleteIndex;
    private int exhibitionId;
    private RecyclerView mRv;
    /**
     * Reused across loads: cleared and refilled on each success, then passed to replaceData.
     */
    private List<ProductCover.DataBean> imageList;

    protected int getLayout() {
        return R.layout.fragment_product;
    }

    protected void initView() {
        imageList = new ArrayList<>();

        this.ctb = ((CustomTitleBar) findViewById(R.id.ctb));

        // Registered here and unregistered in onDestroy, so events reach the screen only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        mRv = findViewById(R.id.rv);
        return mRv;
    }

    protected int getSpanCount() {
        // Three columns per row in the grid.
        return 3;
    }

    protected void initOthers() {
        initEvent();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void notifi(ProductEvent event) {
        isFirstLoadData = true;
        mPresenter.getProductCover(exhibitionId);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void showDelete(ShowDeleteEvent event) {
        // Both branches only differ in the flag; notifyDataSetChanged redraws the existing rows so
        // they pick it up.
        if (event.isShow()) {
            adapter.setShowDeletaButton(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setShowDeletaButton(false);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {
        // Delete buttons start hidden, which matches the 管理 title set further down.
        adapter.setShowDeletaButton(false);

        adapter.setOnClickListener(new ReleaseProductAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Deletes on a single click with no confirmation; the reload follows in
                // deleteProductSuccess.
                ProductCover.DataBean d = adapter.getData().get(position);
                mPresenter.deleteProduct(d.getProductId());
                deleteIndex = position;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, AddProductActivity.class);
                intent.putExtra("is_edit", true);
                // An empty list is always passed as "product_imgs", for new and existing products
                // alike.
                intent.putExtra("product_imgs", new ArrayList<>());
                intent.putExtra("exhibitionId", exhibitionId + "");
                ProductCover.DataBean productCoverBean = ((ProductCover.DataBean) adapter.getData().get(position));

                // type 16 marks the "add" placeholder item
                if (productCoverBean.getType() == 16) {
                    intent.putExtra("product_id", "");
                } else {
                    intent.putExtra("product_id", productCoverBean.getProductId());
                }
                startActivity(intent);
            }
        });

        ctb.setRightTitle("管理");
        this.ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                // Calls the handler directly instead of posting, so only this screen changes; the
                // new state is the opposite of the adapter's current flag.
                showDelete(new ShowDeleteEvent(!adapter.isShowDeleteButton()));

                // Reads the flag after the toggle: 完成 while delete buttons show, 管理 otherwise.
                ctb.setRightTitle(adapter.isShowDeleteButton() ? "完成" : "管理");
            }
        });
    }

    protected ReleaseProductAdapter getAdapter() {
        return new ReleaseProductAdapter(R.layout.item_product_show);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) {
        // A missing "data_id" extra yields 0, which is still sent to the presenter.
        exhibitionId = getIntent().getIntExtra("data_id", 0);
        mPresenter.getProductCover(exhibitionId);
    }

    /**
     * Scans every row for type 16 and appends a new item only if none is found, so repeated calls
     * never add a second one; on an empty list it becomes the only item.
     */
    private void addButton() {
        List<ProductCover.DataBean> data = adapter.getData();
        boolean flag = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 16) {
                flag = true;
            }
        }
        if (!flag) {
            ProductCover.DataBean o = new ProductCover.DataBean();
            o.setType(16);
            adapter.addData(o);
        }
    }

    public void onLoadMoreRequested() {
        // Passing true to loadMoreEnd makes BaseQuickAdapter hide the load-more footer instead of
        // showing an end message.
        this.adapter.loadMoreEnd(true);
    }

    @Override
    protected ProductFragmentPresenter createPresenter() {
        return new ProductFragmentPresenter();
    }

    @Override
    public void getProductCoverSuccess(ProductCover productCover) {
        imageList.clear();
        imageList.addAll(productCover.getData());
        // Every server item is set to type 1, so the only type 16 item is the one addButton
        // appends.
        for (ProductCover.DataBean bean : imageList) {
            bean.setType(1);
        }

        adapter.replaceData(imageList);
        adapter.notifyDataSetChanged();
        addButton();
    }

    @Override
    public void getProductCoverFaild(String msg) {
        T.showShort(msg);
        // The type 16 item is added even when loading fails, so it still appears on an empty grid.
        addButton();
    }

    @Override
    public void deleteProductSuccess(StaticResult data) {
        // Reloads the list from the server so the grid matches it after each delete.
        isFirstLoadData = true;
        mPresenter.getProductCover(exhibitionId);
    }

    @Override
    public void deleteProductFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void showProgress(int type) {
    }

    @Override
    public void hiddenProgress() {
    }
}
