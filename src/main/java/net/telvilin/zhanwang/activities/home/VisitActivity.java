/*
 * Shows a paged list of planned exhibitions, filtered by year and month tabs, a drawer of country,
 * city and industry options, or a search name. All of these filters are held in one
 * PageRequestBean, which getData sends to the presenter. initialize sets the default year and
 * month before initEvent attaches the listeners. After that, each tab change, drawer confirm or
 * drawer clear updates the request and calls autoRefresh. initRV fills the drawer by loading
 * countries, cities and industries one after another, and picking a country reloads the drawer
 * with that country's cities.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.CatalogueSearchActivity;
import net.telvilin.zhanwang.activities.cata.PlanExhibitionDetailActivity;
import net.telvilin.zhanwang.common.bean.DrawerBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.ScreenBean;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.CityBean;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DrawerLayoutAdapter;
import net.telvilin.zhanwang.common.view.adapter.VisitAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.presenter.main.PlanExhibitionPresenter;
import net.telvilin.zhanwang.view.PlanExhibitionView;

/**
 * The base refresh activity receives the layout, refresh view, recycler view and adapter from the
 * overrides below. getData turns a page number into a request, and the PlanExhibitionView
 * callbacks deliver the results back here.
 */
public class VisitActivity extends BaseRefreshActivity<PlanExhibitionView, PlanExhibitionPresenter, PlanExhibitionBean.DataBean.ResultBean, VisitAdapter> implements PlanExhibitionView {

    private CustomTitleBar ctb;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView ivSearch;
    private RecyclerView mRvEnd;
    private DrawerLayout mDrawerLayout;
    private TextView mTvGoBack;
    private TextView mTvNone;
    private TabLayout mTabYear;
    private TabLayout mTabMonth;

    /**
     * 月份
     */
    private String[] titleArray = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    /**
     * These are the type keys initRV stores in each DrawerBean. The switch statements in
     * closeDrawerLayout and clearDrawerLayout match on the same strings, so a group whose type
     * matches none of the cases is ignored there.
     */
    private final String COUNTRY = "国家";
    private final String CITY = "城市";
    private final String MONTH = "月份";
    private final String YEAR = "年份";
    private final String INDUSTRY = "行业";




    /**
     * One request object is shared by every filter. Listeners change it and getData sends it, so a
     * filter value stays in effect across pages and refreshes until it is changed or cleared.
     */
    private PageRequestBean exhibitionRequest;
    private DrawerLayoutAdapter drawerLayoutAdapter;
    /**
     * Drawer groups collected by onNext in the order they arrive; initRV creates a new list on
     * each call.
     */
    private List<DrawerBean> datas;
    /**
     * Raw lists from the last drawer load, kept so that clicks by position and industry name
     * lookups can be mapped back to ids.
     */
    private List<CountryListResilt.Data> dataCountryList;
    private List<CountryListResilt.Data> dataCityList;
    private List<IndustryList.DataBean> dataIndustry;
    /**
     * Subscription of the current drawer load. It is disposed before a reload and on destroy, so
     * results from an old load never append to a newer list.
     */
    private Disposable drawerDisposable;

    /**
     * Country id sent with the city request. It starts at 1 and is replaced when a country is
     * picked in the drawer.
     */
    int parentId = 1;
    /**
     * Position in the country list that is marked checked when the drawer is rebuilt; it is kept
     * in step with parentId.
     */
    int countryIndex = 0;

    @Override
    public void PlanLoadSuccess(PlanExhibitionBean planBean) {
        addDataToRecyclerView(planBean.getData());

        // The image click listener is set again after every successful load. A tap opens the photo
        // viewer with a one-element URL list, starting at index 0.
        mAdapter.setOnClickListener(new VisitAdapter.NoticeOnClickListener() {
            @Override
            public void onClick(String s) {
                ArrayList<String> list = new ArrayList<>();
                list.add(s);
                Intent intent = new Intent(VisitActivity.this, BasePhotoActivity.class);
                intent.putExtra("urls", list);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });

    }

    @Override
    public void PlanLoadFaild(String msg) {
        // Shows the server message first, then calls networkError.
        T.showShort(msg);
        networkError();
    }




    @Override
    public void getList(AreaResult result) {

    }

    @Override
    public void getList2(AreaResult result) {

    }

    @Override
    public void onSearchSuccess(String s) {

    }

    @Override
    public void onSearchSuccess(PlanExhibitionBean planBean) {

    }

    @Override
    public void getIndustrySuccess(IndustrySelectBean industrySelectBean) {

    }

    @Override
    public void getIndustryFaild(String msg) {

    }

    @Override
    public void getIndustryLevelSuccess(MerchantIndustryLevel merchantIndustryLevel) {

    }

    @Override
    public void getIndustryLevelFaild(String msg) {

    }

    @Override
    public void showProgress(int res) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_visit;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initialize() {
        exhibitionRequest = new PageRequestBean();
        exhibitionRequest.setName(getIntent().getStringExtra("name"));
        // A non-empty name means the screen was opened from a search result, so the date tabs are
        // hidden; getData also blanks the year and month in this mode.
        if (!getIntent().getStringExtra("name").equals("")) {
            mTabYear.setVisibility(View.GONE);
            mTabMonth.setVisibility(View.GONE);
        }
        // These tabs are selected before initEvent adds the tab listeners, so these first
        // selections do not trigger a refresh. Tab 1 is the middle year, which matches the year
        // set below.
        mTabYear.getTabAt(1).select();
        int nowMonth = DateUtils.getNowMonth();
        for (int i = 0; i < titleArray.length; i++) {
            mTabMonth.addTab(mTabMonth.newTab().setText(titleArray[i]));
        }
        // Months run 1 to 12 while tabs are zero-based; for example, month 3 selects tab 2.
        recomputeTlOffset1(nowMonth - 1);
        exhibitionRequest.setYearTime("2020");
        // The month is sent as a plain number string with no padding, for example "3".
        exhibitionRequest.setMonthTime(String.valueOf(nowMonth));
        initRV();
        initEvent();
    }


    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button opens the filter drawer on the end edge.
                mDrawerLayout.openDrawer(Gravity.END);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlanExhibitionBean.DataBean.ResultBean resultBean = mAdapter.getItem(position);
            Intent intent = new Intent(this, PlanExhibitionDetailActivity.class);
            // The whole result bean is passed as an extra, so it must be Serializable or
            // Parcelable.
            intent.putExtra("data", resultBean);
            startActivity(intent, false);
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CatalogueSearchActivity.class);
                // Uses request code 1. onActivityResult checks only the result code, not this
                // request code.
                intent.putExtra("f", CatalogueFragment.FragmentWhich.PLAN);
                startActivityForResult(intent, 1);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // The back text confirms the drawer choices, and the none text below clears them.
        mTvGoBack.setOnClickListener(v -> {
            closeDrawerLayout();
        });
        mTvNone.setOnClickListener(v -> {
            clearDrawerLayout();
        });

        mTabYear.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab positions 0, 1 and 2 map to three consecutive fixed years; any other
                // position leaves the year unchanged.
                switch (position) {
                    case 0:
                        exhibitionRequest.setYearTime("2019");
                        break;
                    case 1:
                        exhibitionRequest.setYearTime("2020");
                        break;
                    case 2:
                        exhibitionRequest.setYearTime("2021");
                        break;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTabMonth.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 11 map to months 1 to 12.
                exhibitionRequest.setMonthTime(String.valueOf(tab.getPosition() + 1));
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected VisitAdapter getAdapter() {
        return new VisitAdapter(this, R.layout.item_visit);
    }

    @Override
    protected void getData(final int page) {
        // In name-search mode the year and month are blanked on every page request, overriding the
        // defaults set in initialize.
        if (!getIntent().getStringExtra("name").equals("")) {
            exhibitionRequest.setYearTime("");
            exhibitionRequest.setMonthTime("");
        }
        // pageSize comes from the base class; the page number is whatever the base class asks for.
        exhibitionRequest.setPageNo(page);
        exhibitionRequest.setPageSize(pageSize);
        mPresenter.getPlanExhibitionList(exhibitionRequest);
    }

    @Override
    protected net.telvilin.zhanwang.presenter.main.PlanExhibitionPresenter createPresenter() {
        return new PlanExhibitionPresenter();
    }

    @Override
    protected void initLayout() {
        ctb = findViewById(R.id.ctb);
        refreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.rv);
        ivSearch = findViewById(R.id.iv_search);
        mRvEnd = findViewById(R.id.rv_end);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mTvGoBack = findViewById(R.id.tv_go_back);
        mTvNone = findViewById(R.id.tv_none);
        mTabYear = findViewById(R.id.tab_year);
        mTabMonth = findViewById(R.id.tab_month);

    }

    private void recomputeTlOffset1(int positon) {
        if (mTabMonth.getTabAt(positon) != null) {
            mTabMonth.getTabAt(positon).select();
        }
        // Converts the dp estimate to pixels using the screen density; for example, 32dp at
        // density 3 gives 96px. The post call delays the scroll until the tab strip has been laid
        // out.
        final int offsWidth = (int) (getTablayoutOffsetWidth(positon) * this.getResources().getDisplayMetrics
                ().density);
        mTabMonth.post(new Runnable() {
            @Override
            public void run() {
                mTabMonth.smoothScrollTo(offsWidth, 0);
            }
        });
    }

    private int getTablayoutOffserWidth() {


        return 1;
    }

    /**
     * 按字数估算tab需要滚动的宽度(dp)
     *
     * @param positon 位置
     */
    private int getTablayoutOffsetWidth(int positon) {
        // The title at positon is appended positon times, and each character counts as 8dp. For
        // positon 2, "3月" is added twice, giving 4 characters and 32dp; positon 0 gives 0.
        String data = "";
        for (int i = 0; i < positon; i++) {
            data += titleArray[positon];
        }
        return data.length() * 8;//每个字按8dp计算
    }

    private void initRV() {

        // Cancels any drawer load still in flight before starting a new one.
        if (drawerDisposable != null) {
            drawerDisposable.dispose();
        }
        // A new list is created so that the adapter built by an earlier load is not appended to.
        datas = new ArrayList<>();
        Observable<DrawerBean> firstObservable = Network.remote().getRegisterIndustries("2").map(industryList -> {
            dataIndustry = industryList.getData();
            List<ScreenBean> list = new ArrayList<>();
            for (int i = 0; i < dataIndustry.size(); i++) {
                list.add(new ScreenBean(dataIndustry.get(i).getName(), dataIndustry.get(i).getId()));
            }
            DrawerBean drawerBean = new DrawerBean();
            drawerBean.setType(INDUSTRY);
            drawerBean.setShowAll(false);
            drawerBean.setData(list);
            return drawerBean;
        });
        Observable<DrawerBean> secondObservable = Network.remote().getCountryList().map(resilt -> {
            dataCountryList = resilt.getData();
            DrawerBean drawerBean = new DrawerBean();
            drawerBean.setType(COUNTRY);
            drawerBean.setShowAll(false);
            List<ScreenBean> list = new ArrayList<>();
            for (int i = 0; i < resilt.getData().size(); i++) {
                list.add(new ScreenBean(resilt.getData().get(i).getName(), resilt.getData().get(i).getId()));
            }
            // Marks the remembered country as checked. If the country list is empty this throws,
            // the stream fails, and onError runs instead of onComplete.
            list.get(countryIndex).setChecked(true);
            drawerBean.setData(list);
            return drawerBean;
        });
        Observable<DrawerBean> thirdObservable = Network.remote().getCityList(new CityBean(parentId)).map(resilt -> {
            dataCityList = resilt.getData();
            DrawerBean drawerBean = new DrawerBean();
            drawerBean.setType(CITY);
            drawerBean.setShowAll(false);
            List<ScreenBean> list = new ArrayList<>();
            for (int i = 0; i < resilt.getData().size(); i++) {
                // City options carry only a name, so the city filter is later sent as that name.
                list.add(new ScreenBean(resilt.getData().get(i).getName()));
            }
            drawerBean.setData(list);
            return drawerBean;
        });


        // concatArray subscribes to each request only after the previous one completes, so the
        // groups always arrive as country, city, industry whatever the response times. The network
        // work runs on the io scheduler and the callbacks run on the main thread.
        Observable.concatArray(secondObservable, thirdObservable, firstObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNext, this::onError, this::onComplete, this::onSubscribe);
    }

    /**
     * 当一个datas收集完毕的时调用
     */

    public void onNext(DrawerBean drawerBeans) {
        // Appends each group in arrival order, which becomes the display order in the drawer.
        datas.add(drawerBeans);
    }

    /**
     * 所有的datas收集完毕之后调用
     */
    public void onComplete() {
        // A fresh adapter is built on every load, so picking a country replaces all drawer
        // content, including selections that were not yet confirmed.
        mRvEnd.setLayoutManager(new LinearLayoutManager(this));
        drawerLayoutAdapter = new DrawerLayoutAdapter(this);
        drawerLayoutAdapter.add(datas);
        mRvEnd.setAdapter(drawerLayoutAdapter);
        drawerLayoutAdapter.setCountryChangeClicks(new DrawerLayoutAdapter.CountryChangeClicks() {
            @Override
            public void onItemClick(int id) {
                // The id argument is the clicked position in the country list, not a country id.
                // It is mapped through dataCountryList to the real id and stored as countryIndex,
                // so the reloaded drawer checks the same country.
                parentId = dataCountryList.get(id).getId();
                countryIndex = id;
                initRV();
            }
        });
    }

    /**
     * 数据流出错的时候回调
     */
    public void onError(Throwable throwable) {
        // When any of the three requests fails, the drawer is not built, because onComplete is not
        // called after onError.
        throwable.printStackTrace();
        T.showShort("网络异常");
    }

    public void onSubscribe(Disposable disposable) {
        // Keeps the subscription so that initRV and onDestroy can cancel it.
        drawerDisposable = disposable;
    }

    @Override
    protected void onDestroy() {
        if (drawerDisposable != null) {
            drawerDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Closes the drawer, copies each checked option into the request according to its group type,
     * then resets to page 1 and refreshes. Until the drawer has loaded, this only closes the
     * drawer.
     */
    private void closeDrawerLayout() {
        mDrawerLayout.closeDrawer(Gravity.END);
        if (drawerLayoutAdapter != null) {
            List<DrawerBean> drawerBeans = drawerLayoutAdapter.getItems();
            for (int i = 0; i < drawerBeans.size(); i++) {
                DrawerBean drawerBean = drawerBeans.get(i);
                String type = drawerBean.getType();
                List<ScreenBean> data = drawerBean.getData();
                for (int j = 0; j < data.size(); j++) {
                    ScreenBean datum = data.get(j);
                    // A group with nothing checked leaves its earlier filter value in the request
                    // unchanged.
                    if (datum.isChecked()) {
                        switch (type) {
                            case COUNTRY:
                                exhibitionRequest.setCountry(datum.getData());
                                break;
                            case CITY:
                                exhibitionRequest.setCity(datum.getData());
                                break;
                            case INDUSTRY:
                                // The industry id is set only when the checked name is found in
                                // dataIndustry, and the id is taken from the option itself.
                                for (int k = 0; k < dataIndustry.size(); k++) {
                                    if (dataIndustry.get(k).getName().equals(datum.getData())) {
                                        exhibitionRequest.setIndustryId(String.valueOf(datum.getId()));
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            exhibitionRequest.setPageNo(1);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Unchecks every option, blanks the country, city and industry filters, redraws the drawer and
     * reloads from page 1. Before the drawer has loaded, this does nothing.
     */
    public void clearDrawerLayout() {
        ScreenEvent screenEvent = new ScreenEvent();
        if (drawerLayoutAdapter != null) {
            List<DrawerBean> drawerBeans = drawerLayoutAdapter.getItems();
            Map<String, List<ScreenBean>> stringListMap = new HashMap<>();
            for (int i = 0; i < drawerBeans.size(); i++) {
                DrawerBean drawerBean = drawerBeans.get(i);
                String type = drawerBean.getType();
                List<ScreenBean> data = drawerBean.getData();
                for (int j = 0; j < data.size(); j++) {
                    ScreenBean datum = data.get(j);
                    if (datum.isChecked()) {
                        datum.setChecked(false);

                    }
                    switch (type) {
                        case COUNTRY:
                            exhibitionRequest.setCountry("");
                            break;
                        case CITY:
                            exhibitionRequest.setCity("");
                            break;
                        case INDUSTRY:
                            for (int k = 0; k < dataIndustry.size(); k++) {
                                if (dataIndustry.get(k).getName().equals(datum.getData())) {
                                    exhibitionRequest.setIndustryId("");
                                    break;
                                }
                            }
                            break;
                    }
                }


            }
            // The options were changed in place, so the adapter must be told to redraw them.
            drawerLayoutAdapter.notifyDataSetChanged();
            exhibitionRequest.setPageNo(1);
            refreshLayout.autoRefresh();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. The returned text opens a new instance of this screen
        // in name-search mode, and this instance stays on the back stack.
        if (resultCode == CatalogueSearchActivity.resultCode && data != null) {
            String dataResult = data.getStringExtra("data_data");
            Intent intent = new Intent(this, VisitActivity.class);
            intent.putExtra("name", dataResult);
            startActivity(intent);
        }

    }
}
