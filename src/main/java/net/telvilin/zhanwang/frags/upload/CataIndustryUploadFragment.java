/*
 * Shows a one-column list of upload entries fetched from the server, and opens an editing screen
 * when a row is tapped. The base adapter fragment drives the flow: it asks this class for the
 * layout, the RecyclerView and the adapter, then calls getListWithDataFromServer with a page
 * request. The rows it receives go back through addDataListToRecyclerView. Every load-more request
 * is answered by ending paging, so this fragment asks for no further page. No presenter is used.
 */
package net.telvilin.zhanwang.frags.upload;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.PubChangeActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.UploadExhibitorListResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CataIndustryUploadAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CataIndustryUploadFragment extends BaseAdapterFragment<IView, BasePresenter, UploadExhibitorListResult.DataBean.ResultBean, CataIndustryUploadAdapter> {

    /**
     * Assigned only in initLayout, and getRecyclerView returns it as is. It is therefore null if
     * the base class asks for the RecyclerView before initLayout has run.
     */
    private RecyclerView mRv;


    @Override
    protected void initLayout(View view) {
        mRv = view.findViewById(R.id.rv);
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        return mRv;
    }

    @Override
    protected void initOthers() {
        // The adapter must already exist when this runs. The click reads the row from the
        // fragment's adapter field, because the callback's parameter of the same name shadows it.
        // It then passes that row's exhibitor id under "data_id".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UploadExhibitorListResult.DataBean.ResultBean bean = CataIndustryUploadFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(mActivity, PubChangeActivity.class);
                intent.putExtra("data_id",bean.getExhibitorId());
                startActivity(intent,false);

            }
        });
    }

    @Override
    protected CataIndustryUploadAdapter getAdapter() {
        return new CataIndustryUploadAdapter(R.layout.item_exhibitor_upload_list,mActivity);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) throws Exception {
        // Gson serializes the whole PageRequestBean, and the resulting JSON text is sent as the
        // request body with the application/json media type.
        String string = new Gson().toJson(pageRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),string);
        // The request runs on the io scheduler and its result comes back on the main thread, so
        // the callbacks below can update the adapter and show toasts.
        Network.remote().getUploadExhibitorListResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadExhibitorListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadExhibitorListResult listResult) {
                        // Only status 200 adds rows. Any other status shows the server's message
                        // and leaves the list as it was. A failed request shows a short notice
                        // in onError.
                        if (listResult.getStatus() == 200){
                            addDataListToRecyclerView(listResult.getData().getResult());
                        }else {
                            T.showShort(listResult.getMsg());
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
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cata_industry_upload;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    /**
     * Passing true to loadMoreEnd marks the list as finished and hides the load-more footer, so no
     * later page is ever fetched.
     */
    @Override
    public void onLoadMoreRequested() {
        // the whole list comes in one page
        adapter.loadMoreEnd(true);
    }
}
