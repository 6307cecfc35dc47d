/*
 * Shows an exhibition's products as a three-column grid that ends with an add tile, and lets the
 * user delete or edit them. The exhibition id is read from the "data_id" argument when the base
 * list load runs. Every later reload, after a ProductEvent on the EventBus or a successful delete,
 * asks the presenter for covers with that same id. getProductCoverSuccess marks the covers as type
 * 1, replaces the adapter data and then appends a type-16 add tile. ShowDeleteEvent turns the
 * delete buttons on every tile on or off. EventBus registration starts in initOthers and ends in
 * onDestroy.
 */
package net.telvilin.zhanwang.frags.release;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.AddProductActivity;
import net.telvilin.zhanwang.common.bean.event.ShowDeleteEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.request.ProductEvent;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ReleaseProductAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.ProductFragmentPresenter;
import net.telvilin.zhanwang.view.ProductFragmentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseProductFragment extends BaseAdapterFragment<ProductFragmentView, ProductFragmentPresenter, ProductCover, ReleaseProductAdapter> implements ProductFragmentView {

    private RecyclerView mRv;
    /**
     * Holds 0 until getListWithDataFromServer reads the argument, so the reloads depend on that
     * first load having run.
     */
    private int exhibitionId;
    /**
     * Buffer for the latest server covers, cleared and refilled on each successful fetch before it
     * is handed to the adapter.
     */
    private List<ProductCover.DataBean> imageList;
    private int deleteIndex;

    @Override
    protected int getLayout() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initLayout(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv);
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        return mRv;
    }

    @Override
    protected void initOthers() {
        // initEvent configures the adapter, so the adapter must already be available by the time
        // initOthers runs.
        initEvent();
        imageList = new ArrayList<>();

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifi(ProductEvent notificationEvent) {
        isFirstLoadData = true;
        mPresenter.getProductCover(exhibitionId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDelete(ShowDeleteEvent event) {
        // Both branches redraw the whole grid, because the flag affects every visible tile and not
        // just one.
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
        adapter.setShowDeletaButton(false);
        adapter.setOnClickListener(new ReleaseProductAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The product id is taken from the live adapter list, so it matches the tile that
                // was tapped.
                ProductCover.DataBean dataBean = adapter.getData().get(position);
                mPresenter.deleteProduct(dataBean.getProductId());

                // deleteProductSuccess reloads every cover, so the grid follows the server list.
                deleteIndex = position;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AddProductActivity.class);
                intent.putExtra("is_edit", true);
                // An empty image list is sent, so the edit screen gets only the ids from here.
                intent.putExtra("product_imgs", new ArrayList<String>());
                // The id travels as a string; for example, 42 becomes "42".
                intent.putExtra("exhibitionId", exhibitionId + "");
                ProductCover.DataBean dataBean = (ProductCover.DataBean) adapter.getData().get(position);
                // type 16 marks the "add" button item, which has no product yet
                if (dataBean.getType() == 16) {
                    intent.putExtra("product_id", "");
                } else {
                    intent.putExtra("product_id", dataBean.getProductId());
                }

                startActivity(intent);
            }
        });
    }

    @Override
    protected ReleaseProductAdapter getAdapter() {
        return new ReleaseProductAdapter(R.layout.item_product_show);
    }

    @Override
    protected int getSpanCount() {
        // With three columns, the add tile follows the last product; for example, with three
        // products it opens the second row.
        return 3;
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {
        // The id is re-read on every load, and the paging request is ignored because a single call
        // returns all the covers.
        exhibitionId = getArguments().getInt("data_id");
        mPresenter.getProductCover(exhibitionId);
    }

    /**
     * Scans the whole list for a type-16 item and appends one only if none is found, so repeated
     * calls still leave a single add tile at the end.
     */
    private void addButton() {
        List<ProductCover.DataBean> list = adapter.getData();
        boolean isContainButton = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 16) {
                isContainButton = true;
            }
        }
        if (!isContainButton) {
            ProductCover.DataBean dataBean = new ProductCover.DataBean();
            dataBean.setType(16);
            adapter.addData(dataBean);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A single response already holds all the covers, so load-more ends at once; true hides
        // the end-of-list footer.
        adapter.loadMoreEnd(true);

    }

    @Override
    protected ProductFragmentPresenter createPresenter() {
        return new ProductFragmentPresenter();
    }

    @Override
    public void getProductCoverSuccess(ProductCover productCover) {
        imageList.clear();
        imageList.addAll(productCover.getData());
        // Every server item becomes type 1, so addButton's type-16 check can never match a real
        // product.
        for (ProductCover.DataBean data : imageList) {
            data.setType(1);
        }
        adapter.replaceData(imageList);//防止adapter.addData造成重复数据
        adapter.notifyDataSetChanged();
        // This runs after replaceData, which has just dropped any earlier add tile, so exactly one
        // add tile is appended.
        addButton();
    }

    @Override
    public void getProductCoverFaild(String info) {
        T.showShort(info);
    }

    @Override
    public void showProgress(int what) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void deleteProductSuccess(StaticResult staticResult) {
        isFirstLoadData = true;
        mPresenter.getProductCover(exhibitionId);
    }

    @Override
    public void deleteProductFaild(String msg) {
        T.showShort(msg);
    }

}
