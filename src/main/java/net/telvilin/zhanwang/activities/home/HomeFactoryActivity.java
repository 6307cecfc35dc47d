/*
 * Lists service providers in a two-pane screen: sub-categories on the left, providers on the right
 * with pull-to-refresh paging. initialize builds one shared request with the first industry fixed
 * at 3 and an empty city, then asks the presenter for that industry's sub-categories. When they
 * arrive, an "all" entry is put first, the first entry is selected and a refresh is started. Each
 * later page load stamps the page number into the same request before asking for providers.
 * Tapping a category changes the request's second industry and refreshes; tapping a provider opens
 * its company screen.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.shop.ServiceCompanyActivity;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.view.adapter.ServiceClassifyAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceShopApdater;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.ServiceClassPresenter;
import net.telvilin.zhanwang.view.IServiceClassView;

public class HomeFactoryActivity extends BaseRefreshActivity<IServiceClassView, ServiceClassPresenter, ServiceClassifyResult.ProviderList, ServiceShopApdater> implements IServiceClassView {

    private CustomTitleBar mCtb;
    private ListView mLvLeft;
    private RecyclerView mRvRight;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Shared query reused for every load; it is created in initialize, so getData relies on
     * initialize having run first.
     */
    private ServiceProviderRequest request;
    private ServiceClassifyAdapter serviceClassifyAdapter;

    @Override
    protected void onRefresh() {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRvRight;
    }

    @Override
    protected ServiceShopApdater getAdapter() {
        // Starts with an empty list; provider rows are appended through addDataToRecyclerView as
        // pages arrive.
        return new ServiceShopApdater(this, new ArrayList<ServiceClassifyResult.ProviderList>());
    }

    @Override
    protected void getData(int page) {
        // pageSize comes from the base class; only the page part of the request changes between
        // loads, while the industry filters stay as last set.
        request.setPageQuery(new ServiceProviderRequest.PageQuery(page,pageSize));
        mPresenter.getServiceProviderList(request);
    }

    @Override
    protected ServiceClassPresenter createPresenter() {
        return new ServiceClassPresenter();
    }

    @Override
    protected void initialize() {
        request = new ServiceProviderRequest();
        request.setFirstIndustry(3);
        request.setCity("");
        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
        initEvent();
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mLvLeft = (ListView) findViewById(R.id.lv_left);
        mRvRight = (RecyclerView) findViewById(R.id.rv_right);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
    }

    @Override
    public void getServiceChildIndustrySuccess(final ServiceChildResult result) {
        // Inserting at index 0 shifts every server entry down by one; the listener below reads
        // this same list, so row positions still match, and row 0 gives the empty id of the added
        // entry.
        result.getData().add(0, new ServiceChildResult.Data("","全部"));
        serviceClassifyAdapter = new ServiceClassifyAdapter(result.getData(), this);
        mLvLeft.setAdapter(serviceClassifyAdapter);
        mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                serviceClassifyAdapter.setSelectPosition(position);
                // Example: tapping row 2 selects the second server entry, because row 0 is the
                // inserted one.
                request.setSecondIndustry(result.getData().get(position).getId());
                mSmartRefreshLayout.autoRefresh();
            }
        });
        // The first load uses row 0, the inserted entry, so the second industry starts as its
        // empty id.
        request.setSecondIndustry(result.getData().get(0).getId());
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void getServiceChildIndustryFaild(String msg) {

    }

    @Override
    public void getServiceProviderListSuccess(ServiceClassifyResult result) {

        addDataToRecyclerView(result.getData().getProviderList());

    }

    /**
     * The failure callbacks here are empty, so a failed load shows nothing to the user.
     */
    @Override
    public void getServiceProviderListFaild(String msg) {

    }

    @Override
    public void getSpellListSuccess(SpellList spellList) {

    }

    @Override
    public void getSpellListFailed(String msg) {

    }

    @Override
    public void showProgress(int code) {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * 初始化事件
     */
    private void initEvent(){
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the tapped row from the adapter's current data, so the position matches
                // what is on screen.
                ServiceClassifyResult.ProviderList item = mAdapter.getData().get(position);

                Intent intent = new Intent(HomeFactoryActivity.this,ServiceCompanyActivity.class);
                // The company screen receives the provider id as data_id and its image URL as
                // serviceLogo.
                intent.putExtra("data_id",item.getId());
                intent.putExtra("serviceLogo",item.getImagesUrl());
                startActivity(intent,false);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_factory;
    }
}
