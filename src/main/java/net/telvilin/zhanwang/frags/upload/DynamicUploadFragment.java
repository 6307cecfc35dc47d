/*
 * Lists a merchant's dynamic entries page by page and opens a tapped entry in a details screen.
 * When the delete buttons are shown, it can remove an entry after a confirmation dialog. The
 * merchant id comes from the fragment's arguments under "data_id". The base adapter fragment calls
 * getListWithDataFromServer for each page and receives the rows back through
 * addDataListToRecyclerView. edit and complete are public toggles that show or hide every row's
 * delete button. A deleted row leaves the local list only after the server confirms the delete.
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
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.DynamicUploadDetailsActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DynamicUploadAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class DynamicUploadFragment extends BaseAdapterFragment<IView, BasePresenter, MerchantDynamicBean.DataBean.ResultBean, DynamicUploadAdapter> {

    /**
     * mRv is not declared in this class, so it comes from the base class. It is looked up here on
     * the first call because initLayout does nothing in this fragment.
     */
    @Override
    protected RecyclerView getRecyclerView(View view) {

        if (mRv == null) {

            mRv = view.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initLayout(View view) {

    }


    @Override
    protected void initOthers() {
        initEvent();
    }

    private void initEvent() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The rows are read from the fragment's adapter field, since the callback's
                // adapter parameter shadows that name.
                List<MerchantDynamicBean.DataBean.ResultBean> datas = DynamicUploadFragment.this.adapter.getData();
                // The dynamic's id (its exhibitor entry) goes under "data_id", its merchant under
                // "merchantId".
                int id = datas.get(position).getExhibitorId();
                int merId = datas.get(position).getMerchantId();
                Intent intent = new Intent(mActivity, DynamicUploadDetailsActivity.class);
                intent.putExtra("data_id", id);
                intent.putExtra("merchantId", merId);
                startActivity(intent);
            }
        });

        // The dialog names the row by the exhibition name it has at tap time. Cancelling only
        // dismisses the dialog and sends nothing.
        adapter.setOnClickDeleteButtonListener(new DynamicUploadAdapter.OnClickDeleteButtonListener() {
            @Override
            public void deleteButton(int position) {
                new AlertDialog.Builder(mActivity)
                        .setTitle("产品删除")
                        .setMessage("确定删除\"" + adapter.getData().get(position).getExhibitionName() + "\"吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The position is the one captured when the delete button was
                                // tapped. delete looks the row up again by that index and removes
                                // that row when the response arrives.
                                delete(position);
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds every row so each one picks up the new flag at once. complete
     * does the same with the flag cleared.
     */
    public void edit() {
        adapter.setShowDeleteButton(true);
        adapter.notifyDataSetChanged();
    }

    public void complete() {
        adapter.setShowDeleteButton(false);
        adapter.notifyDataSetChanged();
    }


    /**
     * The server receives the row's exhibitor id as the string value of "id". The row object is
     * captured, not just its index, so indexOf finds the row even if rows shift before the reply
     * arrives. If the row is no longer in the list, nothing is removed.
     */
    private void delete(int position) {

        HashMap map = new HashMap<>();
        final MerchantDynamicBean.DataBean.ResultBean item = adapter.getData().get(position);
        int id = item.getExhibitorId();
        map.put("id", id + "");
        Network.remote()
                .merchantDynamicDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // The row leaves the list only on status 200. Otherwise the server message
                        // is shown; a request error says the delete failed.
                        if (staticResult.getStatus() == 200) {
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                            }

                        } else {
                            T.showShort(staticResult.getMsg());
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
    protected DynamicUploadAdapter getAdapter() {
        return new DynamicUploadAdapter(R.layout.item_products_show);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) throws Exception {
        getMerchantDynamic(pageRequestBean);
    }


    /**
     * The arguments must carry an int "data_id", and Bundle.getInt yields 0 when that key is
     * absent. All three values are sent as strings; for example, page 2 with size 10 becomes "2"
     * and "10".
     */
    private void getMerchantDynamic(PageRequestBean pageRequestBean) {

        HashMap map = new HashMap<>();
        map.put("merchantId", getArguments().getInt("data_id") + "");
        map.put("pageNo", pageRequestBean.getPageNo() + "");
        map.put("pageSize", pageRequestBean.getPageSize() + "");

        Network.remote()
                .merchantDynamic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantDynamicBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MerchantDynamicBean bean) {
                        if (bean.getStatus() == 200) {
                            // Rows from each page are handed to the base class, which adds them to
                            // the list.
                            addDataListToRecyclerView(bean.getData().getResult());
                        } else {
                            T.showShort(bean.getMsg());
                        }
                    }

                    // Unlike a non-200 reply, a request error also reports the failed page number
                    // to pageFailed in the base class.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("加载失败");
                        pageFailed(pageRequestBean.getPageNo());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic_uplaod;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }
}
