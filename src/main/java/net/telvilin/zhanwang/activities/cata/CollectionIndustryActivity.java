/*
 * Shows a paged list of collected exhibitors for one exhibition, given by the int "data_id" extra,
 * on top of BaseAdapterActivity. Paging goes through getListWithDataFromServer to the presenter,
 * which reports back through getCollectionIndustryListSuccess; results are appended with
 * addDataListToRecyclerView, and getEmptyView supplies the placeholder for an empty list. Tapping
 * a row first asks the server to check the exhibition before opening the exhibitor's details. The
 * adapter's change callback sends an uncollect request and drops the row once the server accepts
 * it. Both requests run on the io scheduler and deliver results on the main thread.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionIndustryList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CollectionIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.CollectionIndustryPresenter;
import net.telvilin.zhanwang.view.ICollectionIndustryView;

public class CollectionIndustryActivity extends BaseAdapterActivity<ICollectionIndustryView, CollectionIndustryPresenter,
        CollectionIndustryList.DataBean.ExhibitorVoListBean.ResultBean, CollectionIndustryAdapter>
        implements ICollectionIndustryView, ListAdapterChangeListener {

    private RecyclerView mRv;
    private CustomTitleBar mCtb;

    @Override
    protected CollectionIndustryPresenter createPresenter() {
        return new CollectionIndustryPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
    }


    @Override
    protected RecyclerView getRecyclerView() {
        // Looked up lazily and cached, so it works whichever of the base class's setup steps asks
        // for it first.
        if (mRv == null) {
            mRv = (RecyclerView) findViewById(R.id.rv);
        }
        return mRv;
    }


    @Override
    protected void initOthers() {
        // mCtb is set in initView, and adapter must already exist, so this has to run after both.
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }


        });

        adapter.setListAdapterChangeListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                exhibitorCheck(position);
            }
        });
    }


    /**
     * 点击跳转到特定展商详情
     *
     * @param position
     */
    private void exhibitorCheck(int position) {
        // Captured before the request, so the callback opens the row that was tapped even if the
        // list changes meanwhile.
        final CollectionIndustryList.DataBean.ExhibitorVoListBean.ResultBean resultBean = adapter.getData().get(position);

        HashMap hashMap = new HashMap<>();
        // The check is of this screen's exhibition, whose id came as "data_id".
        hashMap.put("exhibitionId",
                getIntent().getIntExtra("data_id", -1) + "");

        Network.remote().exhibitorCheck(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // Only status 200 opens the details screen. Any other status shows the
                        // server message; network errors show a short notice.
                        if (staticResult.getStatus() == 200) {
                            Intent intent = new Intent(CollectionIndustryActivity.this, ExhibitorDetailActivity.class);
                            intent.putExtra("data_id", resultBean.getExhibitorId());
                            // Passed as an int, while the check request sent it as a string; a
                            // missing "data_id" becomes -1 in both.
                            intent.putExtra("exhibitionId", CollectionIndustryActivity.this.getIntent().getIntExtra("data_id",-1));
                            intent.putExtra("isRelease", false);
                            startActivity(intent);
                        } else {
                            T.showShort(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged and toasted, and the details screen is
                        // not opened.
                        e.printStackTrace();
                        T.showShort("网络异常,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public View getEmptyView() {
        // Inflated without a parent, which leaves its placement to the caller.
        View emptyView = View.inflate(CollectionIndustryActivity.this, R.layout.layout_content_empty, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty_tip);
        tvEmpty.setText("当前收藏夹为空,去收藏吧");

        ImageUtils.setBitmap(R.drawable.empty_colletions, ivEmpty);
        return emptyView;
    }


    /**
     * 取消收藏
     *
     * @param position
     */
    private void collection(int exhibitorId, final int position) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("exhibitorId", exhibitorId + "");
        // Held by reference so the row can be found again after the request, when positions may
        // have shifted.
        final CollectionIndustryList.DataBean.ExhibitorVoListBean.ResultBean cancelled = adapter.getData().get(position);

        Network.remote().exhibitorCollection(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            // Removes the row captured when the request started, wherever it is
                            // now.
                            int index = adapter.getData().indexOf(cancelled);
                            // indexOf gives -1 if the list was reloaded or the row was already
                            // removed, and then nothing is removed, so a wrong row is never
                            // dropped.
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                        } else {
                            T.showShort(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the check request, a failed uncollect only logs and leaves the
                        // row in place.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected CollectionIndustryAdapter getAdapter() {
        // Each call builds a new adapter without initial data; rows arrive later through
        // addDataListToRecyclerView.
        return new CollectionIndustryAdapter(R.layout.item_industry);
    }


    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {
        // Defaults to 0 here, while the check and details paths default to -1.
        int targetId = getIntent().getIntExtra("data_id", 0);
        mPresenter.getCollectionIndesuty(pageRequestBean, targetId);
    }


    @Override
    public void getCollectionIndustryListSuccess(CollectionIndustryList collectionIndustryList) {

        // Unwraps the data, the exhibitor list and the result in turn; if a level is missing from
        // the response, this line throws.
        addDataListToRecyclerView(collectionIndustryList.getData().getExhibitorVoList().getResult());

    }

    @Override
    public void getCollectionIndustryListFailed(String err) {

    }


    @Override
    public void showProgress(int maxProgress) {

    }


    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int position) {
        // The holder's layout position, read at tap time, picks the row that is captured for
        // removal.
        collection(position, helper.getLayoutPosition());
    }

}
