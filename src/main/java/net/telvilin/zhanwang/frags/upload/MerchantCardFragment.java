/*
 * Lists the business cards of one merchant, one per row; the merchant id comes from the data_id
 * argument. Loading fetches the cards and replaces the adapter's contents. Tapping a row opens
 * MerchantCardActivity with that card and the merchant id, while edit() and complete() show or
 * hide the per-row delete buttons. A delete calls the server and removes the card once the call
 * succeeds. A MerchantCardChangeEvent whose what is 10 triggers a reload.
 */
package net.telvilin.zhanwang.frags.upload;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.MerchantCardActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.event.MerchantCardChangeEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantCardDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MerchantCardAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantCardFragment extends BaseAdapterFragment<IView, BasePresenter, MerchantCardDetails.DataBean, MerchantCardAdapter> {

    /**
     * Set from the arguments by getCardList and passed on by the row click; as a Java int field it
     * holds 0 until the first load runs.
     */
    private int id;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_merchant_card;
    }

    @Override
    protected void initLayout(View view) {
        // Paired with the unregister in onDestroy; without it, changeSuccess never receives
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        if (mRv == null) {
            mRv = view.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    private void initEvent() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MerchantCardActivity.class);
                // The cast requires the card bean to implement Parcelable.
                // MerchantCardFragment.this.adapter is used because the parameter named adapter
                // hides the field.
                intent.putExtra("data_bean", (Parcelable) MerchantCardFragment.this.adapter.getData().get(position));
                intent.putExtra("data_id", id);
                startActivity(intent, false);
            }
        });

        // The delete button reports the row position, which delete resolves to a card at once.
        adapter.setOnDeleteButtonClickListener((position) -> {
                delete(position);
        });
    }

    /**
     * Called from outside this class; it redraws every row so that the delete buttons appear.
     */
    public void edit() {
        adapter.setShowDeleteButton(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends edit mode by hiding the delete buttons on every row.
     */
    public void complete() {
        adapter.setShowDeleteButton(false);
        adapter.notifyDataSetChanged();
    }

    private void delete(final int position) {
        Map<String, String> params = new HashMap<>();
        // The card is kept so that the success callback finds it by indexOf even if rows shifted
        // during the request.
        final MerchantCardDetails.DataBean item = adapter.getData().get(position);
        params.put("cardId", item.getId() + "");
        Network.remote().merchantCardDelete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus() == 200) {
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                        } else {
                            T.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSuccess(MerchantCardChangeEvent event) {
        // Only what 10 reloads the list; other values are ignored.
        if (event.getWhat() == 10) {
            getCardList();
        }
    }

    @Override
    protected MerchantCardAdapter getAdapter() {
        return new MerchantCardAdapter(R.layout.item_contact_list_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) throws Exception {
        getCardList();
    }

    private void getCardList() {
        // id is re-read from the arguments on every load, which also sets it for the row click.
        id = getArguments().getInt("data_id");
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", id + "");
        Network.remote().merchantCardDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantCardDetails>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MerchantCardDetails information) {
                        L.e("----------------------------cardDetailList:" + information);
                        if (information.getStatus() == 200) {
                            // Clearing first makes a reload replace the list instead of appending
                            // duplicates.
                            adapter.replaceData(new ArrayList<>());
                            addDataListToRecyclerView(information.getData());
                        } else {
                            T.showShort(information.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // There is no paging: the whole list arrives in one request, so load-more ends at once.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending delete requests, so their callbacks don't touch the adapter
        // after destroy.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }
}
