/*
 * Shows one merchant's products in a single-column list and lets the user open or delete them.
 * getMerchantProductCover reads the merchant id from the fragment's "data_id" argument, stores it
 * in merchantId and asks the server for the whole list. On status 200 it replaces the adapter's
 * rows with the result. The fragment registers with EventBus when its layout is set up and
 * unregisters in onDestroy, and a MerchantProductShowEvent whose what is 10 triggers the same
 * reload. edit and complete switch the per-row delete buttons on and off, and a delete button asks
 * for confirmation before calling delete.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.MerchantProductsShowActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.event.MerchantProductShowEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProducBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DynamicUploadAdapter;
import net.telvilin.zhanwang.common.view.adapter.MerchantProductShowAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantProductShowFragment extends BaseAdapterFragment<IView, BasePresenter, MerchantProducBean.DataBean, MerchantProductShowAdapter> {

    /**
     * Merchant id, read from the arguments at the start of every load and passed on to the detail
     * screen by item clicks. It stays 0 until the first load has started.
     */
    private int merchantId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_merchant_product_show;
    }

    @Override
    protected void initLayout(View view) {
        // This registration is paired with the unregister in onDestroy. Without it, updateSuccess
        // would never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // Looks the view up only once and reuses the cached mRv on later calls.
        if (mRv == null) {
            mRv = view.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    private void initEvent() {
        adapter.setOnClickDeleteButtonListener(new DynamicUploadAdapter.OnClickDeleteButtonListener() {
            @Override
            public void deleteButton(final int position) {
                // The position is the one reported when the button was tapped. The product name is
                // read now only for the message text.
                new AlertDialog.Builder(mActivity)
                        .setTitle("产品删除")
                        .setMessage("确定删除\"" + adapter.getData().get(position).getName() + "\"吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(position);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MerchantProductsShowActivity.class);
                intent.putExtra("merchantId", merchantId);
                // Here "data_id" carries the product id, while this fragment's own "data_id"
                // argument holds the merchant id.
                intent.putExtra("data_id", MerchantProductShowFragment.this.adapter.getData().get(position).getProductId());
                startActivity(intent, false);
            }
        });
    }

    /**
     * Deletes the product at the given position on the server. Status 200 removes that product's
     * row locally, wherever it is by then. Any other status shows the server message. A network
     * error leaves the list unchanged and says the delete failed.
     */
    private void delete(final int position) {
        // Keeps the row object itself, not just its index, so the reply can find it with indexOf
        // even if rows above it were removed while the request ran.
        final MerchantProducBean.DataBean item = adapter.getData().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("productId", MerchantProductShowFragment.this.adapter.getData().get(position).getProductId() + "");
        Network.remote().merchantProductDelete(map)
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
                            // indexOf gives -1 when no row matches any more, and then nothing is
                            // removed.
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
    protected MerchantProductShowAdapter getAdapter() {
        return new MerchantProductShowAdapter(R.layout.item_products_show);
    }

    /**
     * The page request is ignored, and every call fetches the full list.
     */
    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) throws Exception {
        getMerchantProductCover();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(MerchantProductShowEvent event) {
        // Only events whose what equals 10 reload the list; any other value is ignored.
        if (event.getWhat() == 10) {
            getMerchantProductCover();
        }
    }

    public void edit() {
        // notifyDataSetChanged rebinds every visible row so each one picks up the new
        // delete-button flag. complete does the same to hide the buttons.
        adapter.setShowDeleteButton(true);
        adapter.notifyDataSetChanged();
    }

    public void complete() {
        adapter.setShowDeleteButton(false);
        adapter.notifyDataSetChanged();
    }

    private void getMerchantProductCover() {
        // This runs before the request is sent, so merchantId is already set for item clicks while
        // the reply is still pending.
        merchantId = getArguments().getInt("data_id");
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", merchantId + "");
        Network.remote().merchantProductCover(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantProducBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MerchantProducBean value) {
                        L.e("-------------------------------merchantProducBean:" + value);
                        if (value.getStatus() == 200) {
                            // Empties the adapter before passing the new rows to
                            // addDataListToRecyclerView, so rows from an earlier load, such as one
                            // before an update event, are dropped. A failed or non-200 reload
                            // skips this and leaves the old rows in place.
                            adapter.replaceData(new ArrayList<MerchantProducBean.DataBean>());
                            addDataListToRecyclerView(value.getData());
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the network calls are made directly from this fragment.
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        // The list arrives in one request, so load-more is ended at once with gone set to true,
        // which hides its footer.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
