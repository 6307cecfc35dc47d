/*
 * Shows the user's collected exhibitors as a paged, pull-to-refresh list in one column. The
 * inherited refresh logic calls getData with a page index, the presenter answers through
 * getCollectionExhibitionPageListSuccess or getCollectionExhibitionPageListFailed, and the rows go
 * into the inherited adapter. Tapping a row opens the exhibitor's detail screen, and tapping a
 * booth image opens a photo viewer. The adapter's change callback stores the tapped holder in
 * mHelper and then calls collection, which reads that holder's position to choose the row. That
 * row is dropped only after the server confirms the change.
 */
package net.telvilin.zhanwang.frags.collection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.CataDetailsActivity;
import net.telvilin.zhanwang.activities.cata.PhotoViewActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.activities.pay.OrderPayActivity;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CataExhibitorResult;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.IndustryCollectionAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryDetailsAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.CustomDialog;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.personal.CataExhibitorPresetor;
import net.telvilin.zhanwang.view.IMyCataExhibitorView;

/**
 *  收藏的参展商列表
 */

public class CataExhibitorFragment extends BaseRefreshFragment<IMyCataExhibitorView, CataExhibitorPresetor, CataExhibitorResult.Data, IndustryCollectionAdapter> implements IMyCataExhibitorView , ListAdapterChangeListener {
    /**
     * Kept so the load-failure callback can stop the refresh and load-more indicators itself.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRv;
    /**
     * Holder of the row whose collect toggle fired most recently; collection reads its layout
     * position when it is called, so it must be set first.
     */
    private BaseViewHolder mHelper;
    private CataExhibitorResult.Data resultBean;
    private CustomDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_cata;
    }

    @Override
    protected CataExhibitorPresetor createPresenter() {
        return new CataExhibitorPresetor();
    }

    /**
     * Asks for the given page with the inherited pageSize; the result arrives later through the
     * success or failed callback, not as a return value.
     */
    @Override
    protected void getData(int pageIndex) {
        mPresenter.getCataExhibitorList(new PageRequestBean.PageQuery(pageIndex, pageSize));
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // Looked up in the root passed in on each call and also kept in mRv.
        mRv = view.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        return mRefreshLayout;
    }

    /**
     * Each row is inflated from item_industry_details.
     */
    @Override
    protected IndustryCollectionAdapter getAdapter() {
        return new IndustryCollectionAdapter(R.layout.item_industry_details);
    }

    @Override
    protected int getSpanCount() {
        // One span gives a single-column list.
        return 1;
    }
    /**
     * Wires the adapter's three callbacks; this relies on the inherited adapter already existing
     * when the base calls this hook.
     */
    @Override
    protected void initOthers() {
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is read from the adapter's current data at the clicked position, so it
            // matches what is on screen at tap time.
            CataExhibitorResult.Data resultBean = (CataExhibitorResult.Data) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), CataDetailsActivity.class);
            intent.putExtra("isRelease",false);
            // The exhibitor id arrives as a string and is parsed to an int; a value that is not a
            // decimal integer throws NumberFormatException here, and the detail screen is not
            // opened.
            intent.putExtra("data_id",Integer.parseInt(resultBean.getExhibitorId()));
            intent.putExtra("exhibitionId",resultBean.getExhibitionId());
            intent.putExtra("merchantId",resultBean.getMerchantId());
            intent.putExtra("exhibitorLogo",resultBean.getCoverImages());
            // Started for a result with request code 102, unlike the photo viewer below, which is
            // started plainly.
            startActivityForResult(intent, 102);
        });
        adapter.setOnLookBoothListener(new IndustryDetailsAdapter.OnLookBoothListener(){

            @Override
            public void onTouch(String url) {
                // The image is handed over as its url string under the photo_view_bitmap key.
                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                intent.putExtra("photo_view_bitmap", url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initLayout(View view) {

    }

    /**
     * mHelper is assigned before collection runs, because collection takes the row from mHelper's
     * layout position; the exhibitor id is passed on unchanged.
     */
    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int exhibitorId) {
        mHelper = helper;
        collection(exhibitorId);
    }
    /**
     * 查看展位图
     * @param exhibitionId
     */
    private void getRole(int exhibitionId){
        Network.remote().navigationPictures(exhibitionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NavigationPicture>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NavigationPicture recommendDetails) {
                        L.e("------------------navigationPicture:"+recommendDetails.toString());
                        if (recommendDetails.getStatus() == 403) {
                            showBuyDialog(resultBean);
                        }else if (recommendDetails.getStatus() == 200){
                            Intent intent = new Intent(getActivity(), ShowNavigationActivity.class);
                            intent.putExtra("data_id",resultBean.getId());
                            intent.putExtra("data_title",resultBean.getName());
                            intent.putExtra("exhibitionLogo",resultBean.getCoverImages());
                            startActivity(intent,false);
                        }else {
                            T.showShort(recommendDetails.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showBuyDialog(CataExhibitorResult.Data resultBean) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new CustomDialog(getActivity(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_bug,
                R.style.Theme_dialog, Gravity.CENTER, R.style.pop_anim_style);
        dialog.getWindow().findViewById(R.id.iv_cancel).setOnClickListener((View v) -> dialog.dismiss());
        dialog.getWindow().findViewById(R.id.btn_buy).setOnClickListener((View v) -> {
            dialog.dismiss();
            crateOrder(resultBean.getId());
        });
        dialog.show();
    }

    /**
     * Sends a create-order request for the given id with type "1". For id 42 the form is {"id":
     * "42", "type": "1"}. Status 200 opens the pay screen with the returned order data, any other
     * status shows the server message, and network errors are only printed.
     */
    public void crateOrder(int id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id + "");
        data.put("type", "1");
        Network.remote().createOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        L.e("-------------------------------OrderInfo:"+orderInfo);
                        if (orderInfo.getStatus() == 200) {
                            Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                            intent.putExtra("data_data", orderInfo.getData());
                            startActivity(intent,false);
                        } else {
                            T.showShort(orderInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the toggle to the server keyed by exhibitorId. On status 200 the row whose item was
     * toggled is removed, found by that item when the response arrives. Errors are only logged,
     * and the row stays.
     */
    private void collection(int id) {
        // The item, not its position, is captured before the request, because rows can shift or be
        // reloaded while the reply is pending.
        final Object item = adapter.getData().get(mHelper.getLayoutPosition());
        Map<String, String> data = new HashMap<>();
        // The id is sent as a decimal string, so 17 becomes "17".
        data.put("exhibitorId", id + "");
        Network.remote().exhibitorCollection(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult collection) {
                        L.e(collection.toString());
                        if (collection.getStatus() == 200) {
                            T.showShort("取消收藏成功");
                            // indexOf matches by equals on the current data; -1 means the item is
                            // no longer listed, for example after a refresh replaced the page, and
                            // then nothing is removed.
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                        } else {
                            T.showShort(collection.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The page's rows are handed to the inherited addDataToRecyclerView.
     */
    @Override
    public void getCollectionExhibitionPageListSuccess(CataExhibitorResult result) {
        addDataToRecyclerView(result.getData());
    }

    /**
     * Load failures are reported, and the list keeps what it already shows.
     */
    @Override
    public void getCollectionExhibitionPageListFailed(String errorMessage) {
        T.showShort("加载失败");
        // Both indicators are stopped because the failed load may have come from either a
        // pull-to-refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Progress hooks do nothing; the refresh layout's own indicators are the only loading
     * feedback.
     */
    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }
}
