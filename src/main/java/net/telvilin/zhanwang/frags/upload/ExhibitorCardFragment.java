/*
 * Shows the contact cards of one exhibitor, opens a tapped card in an editing screen, and deletes
 * a card when the delete button on its row is pressed. The exhibitor id is read from the arguments
 * under "data_id" on every load and kept in a field, so the click handler can pass it on. EventBus
 * events show or hide the delete buttons (CardUploadEvent) or trigger a full reload
 * (CardChangeEvent what 10). Both kinds of network subscription go into a CompositeDisposable,
 * which onDestroy clears along with the EventBus registration.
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

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.ExhibitorCardActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.event.CardChangeEvent;
import net.telvilin.zhanwang.common.bean.event.CardUploadEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CardDetailList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ExhibitorCardAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorCardFragment extends BaseAdapterFragment<IView, BasePresenter, CardDetailList.DataBean, ExhibitorCardAdapter> {

    /**
     * The exhibitor id read by the last getCardList call. It stays 0 until the first load has run.
     */
    private int id;

    /**
     * Holds both the delete and the list subscriptions. Clearing it in onDestroy disposes any
     * pending request, so its callbacks no longer reach the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initLayout(View view) {
        // Paired with the unregister in onDestroy. From here on, the two @Subscribe methods below
        // receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // mRv is inherited and is looked up lazily, because initLayout does not assign it.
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

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(mActivity, ExhibitorCardActivity.class);
                // The row bean is passed as a Parcelable, so CardDetailList.DataBean must
                // implement Parcelable or this cast throws.
                intent.putExtra("data_bean", (Parcelable) ExhibitorCardFragment.this.adapter.getData().get(i));
                intent.putExtra("data_id", id);
                startActivity(intent, false);
            }
        });

        adapter.setOnDeleteButtonClickListener(position -> {
            delete(position);

        });
    }

    /**
     * This local id is the card's id and shadows the exhibitor id field. After a 200 reply, the
     * list is searched for that card id instead of reusing the position, so rows that moved in the
     * meantime cannot cause the wrong card to be removed. Only the first match is removed.
     */
    private void delete(int position) {
        HashMap map = new HashMap<>();
        int id = adapter.getData().get(position).getId();
        map.put("cardId", id + "");

        Network.remote()
                .cardDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (adapter.getData().get(i).getId() == id) {
                                    adapter.remove(i);
                                    break;
                                }
                            }
                        } else {
                            T.showShort(staticResult.getMsg());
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
    public void update(CardUploadEvent event) {
        // 50 shows the delete buttons, and 60 and 70 hide them. Any other value leaves the list as
        // it is. notifyDataSetChanged rebinds all rows so each one picks up the flag.
        switch (event.getWhat()) {
            case 50:
                adapter.setShowDeleteButton(true);
                adapter.notifyDataSetChanged();
                break;
            case 60:
            case 70:
                adapter.setShowDeleteButton(false);
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSuccess(CardChangeEvent event) {
        if (event.getWhat() == 10) {
            getCardList();
        }
    }

    @Override
    protected ExhibitorCardAdapter getAdapter() {
        return new ExhibitorCardAdapter(R.layout.item_contact_list_delete);
    }

    /**
     * The page request is ignored, so every call fetches the exhibitor's full card list.
     */
    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) throws Exception {
        getCardList();
    }

    private void getCardList() {

        id = getArguments().getInt("data_id");

        HashMap map = new HashMap<>();
        map.put("exhibitorId", id + "");

        Network.remote()
                .exhibitorCardDetailsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardDetailList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CardDetailList bean) {
                        if (bean.getStatus() == 200) {
                            // Emptying the list first means a reload, such as the one after a
                            // CardChangeEvent, replaces the rows instead of adding duplicates.
                            adapter.replaceData(new ArrayList<>());
                            addDataListToRecyclerView(bean.getData());
                        } else {
                            T.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a notice, and the rows already shown stay in
                        // place.
                        e.printStackTrace();
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibitor_card;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }
}
