/*
 * Lists planned exhibitions page by page and reloads the list when filter or keyword events arrive
 * over EventBus. Both event handlers rewrite the shared exhibitionRequest, reset it to page 1 and
 * start the refresh layout's refresh. getData fills in the page number and size and asks the
 * presenter, whose success callback appends results to the list. The isFristSearch flag lets a
 * keyword survive the first refresh after a search, while other first refreshes clear it.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package net.telvilin.zhanwang.frags.cata;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.cata.PlanExhibitionDetailActivity;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.event.PlanEvent;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.common.view.adapter.PlanExhibitionAdapter;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.presenter.main.PlanExhibitionPresenter;
import net.telvilin.zhanwang.view.PlanExhibitionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanExhibitionFragment extends BaseRefreshFragment<PlanExhibitionView, PlanExhibitionPresenter, PlanExhibitionBean.DataBean.ResultBean, PlanExhibitionAdapter> implements PlanExhibitionView {

    /**
     * One request object is reused for every load, so filter or keyword values stay in place
     * across pages until an event or fristRefresh overwrites them.
     */
    private PageRequestBean exhibitionRequest;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set by a keyword search and cleared by the next fristRefresh call.
     */
    private boolean isFristSearch=false;


    @Override
    protected void initLayout(View view) {

        mRefreshLayout = view.findViewById(R.id.swipe_refresh);


        exhibitionRequest = new PageRequestBean();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means events are delivered for the fragment's whole lifetime,
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_plan_exhibition;
    }


    @Override
    protected RecyclerView getRecyclerView(View view) {
        return view.findViewById(R.id.rv);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        // Returns the view found in initLayout, so it is null if requested before initLayout has
        // run.
        return mRefreshLayout;
    }


    @Override
    protected void initOthers() {
        initEvent();
    }

    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter hides the field, so the clicked item is read through
            // this.adapter and passed whole as the "data" extra.
            PlanExhibitionBean.DataBean.ResultBean resultBean = this.adapter.getItem(position);
            Intent intent = new Intent(getActivity(), PlanExhibitionDetailActivity.class);
            intent.putExtra("data", resultBean);
            startActivity(intent, false);
        });


        adapter.setOnClickListener(new PlanExhibitionAdapter.NoticeOnClickListener() {
            @Override
            public void onClick(String url) {
                // A one-image list with position 0 opens the photo viewer on that image.
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(url);
                Intent intent = new Intent(getActivity(), BasePhotoActivity.class);
                intent.putExtra("urls", urlList);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenEventUpdate(ScreenEvent event) {
        // Only events whose what value is 20 are handled. The map values replace the country,
        // city, year, month and industry filters, and any earlier keyword is blanked, so a filter
        // search does not carry over an old keyword.
        if (event.getWhat() == 20) {
            HashMap<String, String> param = event.getParam();
            exhibitionRequest.setCountry(param.get("country"));
            exhibitionRequest.setCity(param.get("city"));
            exhibitionRequest.setYearTime(param.get("yearTime"));
            exhibitionRequest.setMonthTime(param.get("monthTime"));
            exhibitionRequest.setIndustryId(param.get("industryId"));
            exhibitionRequest.setName("");
            exhibitionRequest.setPageNo(1);
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 按关键字搜索
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catalogueSearchEvent(PlanEvent event) {
        // A keyword search clears every filter field and keeps only the name, the reverse of the
        // filter handler above.
        if (event.getWhat() == CatalogueFragment.PLAN_EVENT) {
            isFristSearch = true;
            exhibitionRequest.setCountry("");
            exhibitionRequest.setCity("");
            exhibitionRequest.setYearTime("");
            exhibitionRequest.setMonthTime("");
            exhibitionRequest.setIndustryId("");
            exhibitionRequest.setName(event.getParam());
            exhibitionRequest.setPageNo(1);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void fristRefresh() {
        super.fristRefresh();

        // Example: right after a keyword search the flag is true, so this call keeps the name and
        // resets the flag. The next first refresh finds the flag false and blanks the name.
        if(isFristSearch) {
            isFristSearch = false;
        }else{
            exhibitionRequest.setName("");
        }

    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected PlanExhibitionAdapter getAdapter() {
        return new PlanExhibitionAdapter(new ArrayList<>());
    }


    @Override
    protected void getData(int page) {
        // The page passed in overrides the page 1 set by the event handlers, and pageSize comes
        // from the base class.
        exhibitionRequest.setPageNo(page);
        exhibitionRequest.setPageSize(pageSize);
        mPresenter.getPlanExhibitionList(exhibitionRequest);


    }

    @Override
    public void getIndustrySuccess(IndustrySelectBean result) {

    }

    @Override
    public void getIndustryFaild(String error) {

    }

    @Override
    public void getIndustryLevelSuccess(MerchantIndustryLevel result) {

    }

    @Override
    public void getIndustryLevelFaild(String error) {

    }

    @Override
    public void getList(AreaResult dataBean) {

    }

    @Override
    public void getList2(AreaResult dataBean) {

    }

    @Override
    public void PlanLoadSuccess(PlanExhibitionBean result) {
        // Results go to the base class's addDataToRecyclerView; PlanLoadFaild does nothing, so a
        // failed load leaves the list unchanged.
        addDataToRecyclerView(result.getData());
    }

    @Override
    public void onSearchSuccess(String msg) {

    }

    @Override
    public void onSearchSuccess(PlanExhibitionBean result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PlanExhibitionPresenter createPresenter() {
        return new PlanExhibitionPresenter();
    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void PlanLoadFaild(String error) {

    }

}
