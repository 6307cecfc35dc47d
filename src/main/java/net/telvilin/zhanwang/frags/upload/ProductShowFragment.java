/*
 * Lists one exhibitor's products in a single-column list. getImagesList reads the exhibitor id
 * from the "data_id" argument, sends it as "exhibitorId" and, on status 200, hands the rows to
 * addDataListToRecyclerView. A tap opens ProductsShowActivity with the product id and the
 * exhibitor id. A long press asks for confirmation, and then deleteProduct removes the product on
 * the server and, on success, from the list. The fragment registers for no events, so loading only
 * happens through the base class's call to getListWithDataFromServer.
 */
package net.telvilin.zhanwang.frags.upload;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.ProductsShowActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ProductsShowAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class ProductShowFragment extends BaseAdapterFragment<IView, BasePresenter, ProductCover.DataBean, ProductsShowAdapter> {

    /**
     * Exhibitor id, set at the start of each load and passed as "id" to the detail screen. It is 0
     * until the first load starts.
     */
    private int id;

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_show;
    }

    @Override
    protected void initLayout(View view) {

    }

    @Override
    protected RecyclerView getRecyclerView(View v) {
        // Looks the view up once and reuses the cached mRv afterwards.
        if (mRv == null) {
            mRv = v.findViewById(R.id.rv);
        }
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
                Intent intent = new Intent(mActivity, ProductsShowActivity.class);
                // On the receiving screen "data_id" therefore means a product id, not the
                // exhibitor id this fragment read from its own "data_id".
                intent.putExtra("data_id", ProductShowFragment.this.adapter.getData().get(position).getProductId());
                intent.putExtra("id", id);
                startActivity(intent, false);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // position is captured as final, so the confirm button deletes the row that was
                // long-pressed. The name is read only for the message.
                new AlertDialog.Builder(mActivity)
                        .setTitle("产品删除")
                        .setMessage("确定删除\"" + ProductShowFragment.this.adapter.getData().get(position).getName() + "\"吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteProduct(position);
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the item click does not also open the
                // detail screen.
                return true;
            }
        });

    }

    /**
     * Deletes one product by id. Status 200 removes that product's row, wherever it is by then.
     * Any other status shows the server message, and a network error says the delete failed.
     */
    private void deleteProduct(final int position) {
        // Holds the row object so the reply can find it again by indexOf even if the list shifted
        // while the request ran. An index of -1 means the row is gone, and nothing is removed.
        final ProductCover.DataBean item = ProductShowFragment.this.adapter.getData().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("productId", ProductShowFragment.this.adapter.getData().get(position).getProductId() + "");
        Network.remote().deleteProduct(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult value) {
                        if (value.getStatus() == 200) {
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace goes to the log, and the user sees only a short failure
                        // notice. The list is left unchanged.
                        e.printStackTrace();
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected ProductsShowAdapter getAdapter() {
        return new ProductsShowAdapter(R.layout.item_products_show);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) throws Exception {
        // The page request is ignored; every call asks for this exhibitor's full list.
        getImagesList();
    }


    private void getImagesList() {
        id = getArguments().getInt("data_id");
        Map<String, String> map = new HashMap<>();
        map.put("exhibitorId", id + "");
        Network.remote().getExhibitorProductCover(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductCover>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProductCover value) {
                        if (value.getStatus() == 200) {
                            // The adapter is not emptied before this call. What happens to rows
                            // already shown is decided by addDataListToRecyclerView.
                            addDataListToRecyclerView(value.getData());
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the fragment calls Network directly.
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        // All rows come from one request, so load-more is ended straight away and its footer
        // hidden.
        adapter.loadMoreEnd(true);
    }
}
