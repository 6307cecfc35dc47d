/*
 * Shows a paged, single-column list of service providers filtered by the "data_id" type and "city"
 * extras, and routes taps to provider details, a search screen or an upload screen. The base class
 * asks for each page through getData, the presenter fetches it, and getServiceProviderSuccess
 * appends the page through addDataToRecyclerView. initialize wires the title bar and handlers.
 * initEvent reads mAdapter, so the base class must have created the adapter before initialize
 * runs. The add button first asks the server for a merchant check and opens the upload screen only
 * when the check passes.
 */
package net.telvilin.zhanwang.activities.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantCheckResult;
import net.telvilin.zhanwang.common.bean.result.ServiceAdvert;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ShopApdater;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.ServiceProviderPresenter;
import net.telvilin.zhanwang.view.IServiceProviderView;

/**
 * 展位
 */
public class BoothActivity extends BaseRefreshActivity<IServiceProviderView, ServiceProviderPresenter, ServiceProviderList.DataBean.ResultBean, ShopApdater> implements IServiceProviderView {

    /**
     * Looked up on first request in getSmartRefreshLayout rather than in initialize, so the getter
     * works whenever the base class calls it.
     */
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRv;
    private LinearLayout mLlAdd;

    private CustomTitleBar mCtb;

    @Override
    protected ServiceProviderPresenter createPresenter() {
        return new ServiceProviderPresenter();
    }

    @Override
    protected void initLayout() {

    }

    /**
     * The views must be assigned before initEvent, which attaches listeners to mLlAdd and mCtb.
     * The title comes from the "data_title" extra and is null if the caller left it out.
     */
    @Override
    protected void initialize() {
        mLlAdd = findViewById(R.id.ll_add);
        mCtb = findViewById(R.id.ctb);
        mCtb.setMiddleTitle(getIntent().getStringExtra("data_title"));
        initEvent();
    }


    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        if (mSmartLayout == null) {
            mSmartLayout = findViewById(R.id.swipe_refresh);
        }
        return mSmartLayout;
    }

    /**
     * Uses the same lazy lookup as getSmartRefreshLayout: the view is found once and then cached
     * in mRv.
     */
    @Override
    protected RecyclerView getRecyclerView() {
        if (mRv == null) {
            mRv = findViewById(R.id.rv);
        }
        return mRv;
    }

    /**
     * Builds a new adapter on every call, bound to the item_make_ads_go row layout.
     */
    @Override
    protected ShopApdater getAdapter() {
        return new ShopApdater(R.layout.item_make_ads_go, this);
    }

    /**
     * A missing "data_id" extra falls back to 0 and is sent as a string type, so data_id 5 gives
     * type "5" and a missing id gives "0". pageSize comes from the base class, together with the
     * page index it passes in.
     */
    @Override
    protected void getData(int pageIndex) {
        int data_id = getIntent().getIntExtra("data_id", 0);
        ProviderRequest providerRequest = new ProviderRequest(pageIndex, pageSize);
        providerRequest.setType("" + data_id);
        providerRequest.setCity(getIntent().getStringExtra("city"));
        mPresenter.getServiceProvider(providerRequest);
    }

    private void initEvent() {
        // Tapped rows are cast to ResultBean, the adapter's item type, and their id is passed to
        // CompanyDetailActivity as "data_id".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceProviderList.DataBean.ResultBean item = (ServiceProviderList.DataBean.ResultBean) adapter.getData().get(position);
                Intent intent = new Intent(BoothActivity.this, CompanyDetailActivity.class);
                intent.putExtra("data_id", item.getId());
                startActivity(intent);
            }
        });
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(BoothActivity.this);
            }

            // Opens the search screen in provider mode. The same type id goes as "id", which the
            // search uses as its first industry, and BOOTH_SPELL 0 selects provider results over
            // group orders.
            @Override
            public void onRightClick() {
                Intent intent = new Intent(BoothActivity.this, BoothSearchActivity.class);
                intent.putExtra("id", getIntent().getIntExtra("data_id", 0));
                intent.putExtra("BOOTH_SPELL", 0);
                startActivity(intent, false);
            }
        });
        // Each tap sends a new check request. It runs on an IO thread and its result is delivered
        // on the main thread, so the activity start and the toasts in the observer happen on the
        // UI thread.
        mLlAdd.setOnClickListener(v -> {
            // 商户校验通过后打开 ServiceProviderActivity，否则提示返回的信息
            Network.remote().accessAerviceUpload()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MerchantCheckResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(MerchantCheckResult result) {
                            L.e("-----------------------MerchantCheckResult:" + result);
                            // Only status 200 opens the upload screen, and the returned data is
                            // forwarded as the "data" extra. Any other status shows the server
                            // message. Network errors are printed and shown as a short message.
                            if (result.getStatus() == 200) {
                                Intent intent = new Intent(BoothActivity.this, ServiceProviderActivity.class);
                                intent.putExtra("data", result.getData());
                                startActivity(intent, false);
                            } else {
                                T.showShort(result.getMsg());
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            T.showShort("网络异常，请稍后重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }


    @Override
    public void showProgress(int X) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void getServiceAdvertSuccess(ServiceAdvert serviceAdvert) {

    }

    @Override
    public void getServiceAdvertFailed(ServiceAdvert serviceAdvert) {

    }

    /**
     * Adds this page's result list through the base class's addDataToRecyclerView.
     */
    @Override
    public void getServiceProviderSuccess(ServiceProviderList serviceProviderBeans) {
        addDataToRecyclerView(serviceProviderBeans.getData().getResult());
    }

    /**
     * A failure leaves the list unchanged and shows nothing to the user.
     */
    @Override
    public void getServiceProviderFaild(String data) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_booth;
    }

    /**
     * Uses one column, so providers appear as a plain vertical list.
     */
    @Override
    protected int getSpanCount() {
        return 1;
    }
}
