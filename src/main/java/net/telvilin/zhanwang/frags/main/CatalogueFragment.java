/*
 * Shows the exhibition catalogue screen: a two-page pager (exhibition list and planned
 * exhibitions) switched by tabs, plus a right-side filter drawer. initRV builds the drawer's list
 * by chaining country, city and industry network calls with fixed year and month lists, and hands
 * the result to DrawerLayoutAdapter once all have arrived. Closing or clearing the drawer turns
 * the checked items into a parameter map and posts a ScreenEvent over EventBus. Search keywords
 * returned by CatalogueSearchActivity are posted the same way. currentPage, kept in step by the
 * tab and pager listeners, decides which page each of these events is tagged for.
 */
package net.telvilin.zhanwang.frags.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.CatalogueSearchActivity;
import net.telvilin.zhanwang.common.bean.DrawerBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.ScreenBean;
import net.telvilin.zhanwang.common.bean.event.CatalogueSearchEvent;
import net.telvilin.zhanwang.common.bean.event.PlanEvent;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.CityBean;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzy;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.view.adapter.DrawerLayoutAdapter;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.frags.cata.ExhibitionListFragment;
import net.telvilin.zhanwang.frags.cata.PlanExhibitionFragment;
import net.telvilin.zhanwang.presenter.main.CatalogueFuzzyPresenter;
import net.telvilin.zhanwang.view.ICatalogueFuzzyView;

import org.greenrobot.eventbus.EventBus;

/**
 * 展会目录
 */
public class CatalogueFragment extends BaseFragment<ICatalogueFuzzyView, CatalogueFuzzyPresenter> implements ICatalogueFuzzyView {

    @Override
    protected CatalogueFuzzyPresenter createPresenter() {
        return new CatalogueFuzzyPresenter();
    }

    /**
     * Tag carried by the CatalogueSearchEvent that onActivityResult posts when the catalogue page
     * is showing.
     */
    public static final int CATA_EVENT = 1;
    /**
     * Tag carried by the PlanEvent that onActivityResult posts when the plan page is showing.
     */
    public static final int PLAN_EVENT = 16;
    private LinearLayout mLlTitle;
    private CustomViewPager mCvp;
    private DrawerLayout mDrawerLayout;
    private LinearLayout mLlShaixuan;
    private TabLayout mTabLayout;
    private RecyclerView mRvEnd;
    private TextView mTvGoBack;
    private TextView mTvNone;
    private TextView mEtSearch;
    private List<Fragment> fragments;
    private List<DrawerBean> datas;
    /**
     * Industry list from the last network load, kept so closeDrawerLayout can map a checked
     * industry name back to its id.
     */
    private List<IndustryList.DataBean> dataIndustry;
    /**
     * Country list from the last load, read by the country-click callback to turn a clicked
     * position into the parentId for the city request.
     */
    private List<CountryListResilt.Data> dataCountryList, dataCityList;
    public enum FragmentWhich {
        CATA, PLAN
    }
    /**
     * Starts on CATA to match pager page 0, and is updated by both the tab listener and the page
     * listener.
     */
    private FragmentWhich currentPage = FragmentWhich.CATA;
    //城市列表所属国家的 id 及选中国家的下标
    int parentId = 1,countryIndex = 0;
    /**
     * Stays null until the first drawer load completes, so closeDrawerLayout and clearDrawerLayout
     * skip building params before that.
     */
    private DrawerLayoutAdapter drawerLayoutAdapter;
    /**
     * Subscription for the current drawer load, disposed before a reload and in onDestroyView so
     * results never arrive for a stale or destroyed view.
     */
    private Disposable drawerDisposable;

    @Override
    protected void initView(View view) {
        mLlTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        mCvp = (CustomViewPager) view.findViewById(R.id.cvp);
        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        mLlShaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
        mRvEnd = (RecyclerView) view.findViewById(R.id.rv_end);
        mTvGoBack = (TextView) view.findViewById(R.id.tv_go_back);
        mTvNone = (TextView) view.findViewById(R.id.tv_none);
        mEtSearch = (TextView) view.findViewById(R.id.et_search);
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        mTabLayout.setTabIndicatorFullWidth(false);
        ImageUtils.setDrawableSize(mTvGoBack);
        ImageUtils.setDrawableSize(mEtSearch, R.dimen.dp_10);
        mDrawerLayout.setFitsSystemWindows(true);
        mDrawerLayout.setClipToPadding(false);
    }

    @Override
    protected void init() {
        // The pager adapter is set first, and initEvent then attaches the page listener to it.
        initFragments();
        initRV();
        initEvent();
    }

    /**
     * Category labels stored on each DrawerBean; the switch statements in closeDrawerLayout and
     * clearDrawerLayout match on these same constants.
     */
    private final String
            COUNTRY = "国家",
            CITY = "城市",
            MONTH = "月份",
            YEAR = "年份",
            INDUSTRY = "行业";

    /**
     * 筛选
     */
    private void initRV() {
        // A country change calls initRV again, so an unfinished earlier load is cancelled before
        // datas is replaced.
        if (drawerDisposable != null) {
            drawerDisposable.dispose();
        }
        datas = new ArrayList<>();
        DrawerBean year = new DrawerBean();
        year.setType(YEAR);
        year.setShowAll(false);
        List<ScreenBean> sbYear = new ArrayList<>();
        // Eight year entries, newest first; the label text itself is later sent as yearTime.
        for (int i = 2020; i >= 2013; i--) {
            sbYear.add(new ScreenBean(i + ""));
        }
        year.setData(sbYear);
        Observable<DrawerBean> obYear = Observable.just(year);
        DrawerBean month = new DrawerBean();
        month.setType(MONTH);
        month.setShowAll(false);
        // The order matters: closeDrawerLayout sends the position plus one as monthTime, so the
        // twelfth entry becomes "12".
        List<ScreenBean> sbMonthData = new ArrayList<>();
        sbMonthData.add(new ScreenBean("一月"));
        sbMonthData.add(new ScreenBean("二月"));
        sbMonthData.add(new ScreenBean("三月"));
        sbMonthData.add(new ScreenBean("四月"));
        sbMonthData.add(new ScreenBean("五月"));
        sbMonthData.add(new ScreenBean("六月"));
        sbMonthData.add(new ScreenBean("七月"));
        sbMonthData.add(new ScreenBean("八月"));
        sbMonthData.add(new ScreenBean("九月"));
        sbMonthData.add(new ScreenBean("十月"));
        sbMonthData.add(new ScreenBean("十一月"));
        sbMonthData.add(new ScreenBean("十二月"));
        month.setData(sbMonthData);
        Observable<DrawerBean> obMonth = Observable.just(month);
        // Built lazily: the request only runs when concatArray subscribes to it, after the country
        // and city sources finish.
        final Observable<DrawerBean> oIndustry = Network.remote().getRegisterIndustries("2")
                .map(industryListResult -> {
                            dataIndustry = industryListResult.getData();
                            List<ScreenBean> sbIndustry = new ArrayList<>();
                            for (int i = 0; i < dataIndustry.size(); i++) {
                                sbIndustry.add(new ScreenBean(dataIndustry.get(i).getName()));
                            }
                            DrawerBean industry = new DrawerBean();
                            industry.setType(INDUSTRY);
                            industry.setShowAll(false);
                            industry.setData(sbIndustry);
                            return industry;
                        }
                );

        final Observable<DrawerBean> obCountry = Network.remote()
                .getCountryList()
                .map(countryListResilt -> {
                    dataCountryList = countryListResilt.getData();
                    DrawerBean country = new DrawerBean();
                    country.setType(COUNTRY);
                    country.setShowAll(false);
                    List<ScreenBean> sbCountry = new ArrayList<>();
                    for (int i = 0; i < countryListResilt.getData().size(); i++) {
                        // Country items carry both name and id, unlike the city and industry
                        // items, which carry only the name.
                        sbCountry.add(new ScreenBean(countryListResilt.getData().get(i).getName(),countryListResilt.getData().get(i).getId()));
                    }
                    // Re-checks the country at countryIndex so that after a country change the
                    // newly chosen one is still highlighted in the rebuilt drawer.
                    sbCountry.get(countryIndex).setChecked(true);
                    country.setData(sbCountry);
                    return country;
                });
        final Observable<DrawerBean> obCity = Network.remote()
                .getCityList(new CityBean(parentId))
                .map(resilt -> {
                    dataCityList = resilt.getData();
                    DrawerBean city = new DrawerBean();
                    city.setType(CITY);
                    city.setShowAll(false);
                    List<ScreenBean> sbCity = new ArrayList<>();
                    for (int i = 0; i < resilt.getData().size(); i++) {
                        sbCity.add(new ScreenBean(resilt.getData().get(i).getName()));
                    }
                    city.setData(sbCity);
                    return city;
                });
        // concatArray subscribes to one source at a time, so datas receives country, city,
        // industry, year and month in that order. Requests run on the io scheduler and callbacks
        // on the main thread. If any request fails, onError runs instead of onComplete and no
        // adapter is set.
        drawerDisposable = Observable.concatArray(obCountry,obCity,oIndustry,obYear,obMonth)
                .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this::onNext, this::onError, this::onComplete, this::onSubscribe);
    }

    @Override
    public void getCountryListSuccess(CountryListResilt resilt) {  }

    @Override
    public void getCountryListFaild() {  }

    /**
     * Called once per category in concat order, appending to the fresh list that initRV created.
     */
    public void onNext(DrawerBean bean) {
        datas.add(bean);
    }

    public void onSubscribe(Disposable d) {  }

    /**
     * Runs only after all five categories have arrived, so the adapter is always built with the
     * complete list.
     */
    public void onComplete() {
        mRvEnd.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerLayoutAdapter = new DrawerLayoutAdapter(getActivity());
        drawerLayoutAdapter.add(datas);
        mRvEnd.setAdapter(drawerLayoutAdapter);
        drawerLayoutAdapter.setCountryChangeClicks(new DrawerLayoutAdapter.CountryChangeClicks() {
            @Override
            public void onItemClick(int position) {
                // Picking a country records its id and index, then reloads the whole drawer so the
                // city category matches the new country.
                parentId = dataCountryList.get(position).getId();
                countryIndex = position;
                initRV();
            }
        });
    }

    public void onError(Throwable t) {
        t.printStackTrace();
    }

    public void setAdapter() {
    }

    private void initEvent() {
        // The search box only launches the search screen. The page is passed as extra "f" so the
        // search screen knows the context, and the result comes back in onActivityResult.
        RxViewUtils.throttleFirst(mEtSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(mActivity, CatalogueSearchActivity.class);
                intent.putExtra("f", currentPage);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Records the drawer's open state in shared preferences under the "onDrawerOpened"
                // key; onDrawerClosed resets it.
                SpUtils.put("onDrawerOpened", true);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                SpUtils.put("onDrawerOpened", false);
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // 设置DrawerLayout滑动模式
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A tab selection moves the pager without animation and sets currentPage; onPageSelected
        // below does the reverse for swipes.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    mCvp.setCurrentItem(0, false);
                    currentPage = FragmentWhich.CATA;
                } else {
                    mCvp.setCurrentItem(1, false);
                    currentPage = FragmentWhich.PLAN;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 筛选事件
        RxViewUtils.throttleFirst(mTvGoBack, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                closeDrawerLayout();
            }
        });
        RxViewUtils.throttleFirst(mTvNone, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                clearDrawerLayout();
            }
        });
        // The drawer is locked closed against swipes, so this tap on the filter row is how it
        // opens.
        RxViewUtils.throttleFirst(mLlShaixuan, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        });
        mCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selects the matching tab so the tab strip follows a swipe; this covers only
                // positions 0 and 1, which are the two pages initFragments adds.
                mTabLayout.getTabAt(position).select();
                if (position == 0) {
                    currentPage = FragmentWhich.CATA;
                } else if (position == 1) {
                    currentPage = FragmentWhich.PLAN;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Applies the filters: gathers each checked item into a key/value map and posts it as a
     * ScreenEvent. Year, city and country send the item text, month sends its one-based position,
     * and industry sends the id found by matching the name in dataIndustry. For example, checking
     * "三月" sends monthTime "3".
     */
    private void closeDrawerLayout() {
        mDrawerLayout.closeDrawer(Gravity.END);
        ScreenEvent event = new ScreenEvent();
        if (drawerLayoutAdapter != null) {
            // Reads from the adapter rather than the datas field, so the checked states set by
            // taps in the drawer are included.
            List<DrawerBean> datas = drawerLayoutAdapter.getItems();
            HashMap<String, String> param = new HashMap<>();
            for (int i = 0; i < datas.size(); i++) {
                DrawerBean data = datas.get(i);
                String type = data.getType();
                List<ScreenBean> datumList = data.getData();
                for (int j = 0; j < datumList.size(); j++) {
                    ScreenBean datum = datumList.get(j);
                    if (datum.isChecked()) {
                        switch (type) {
                            case YEAR:
                                param.put("yearTime", datum.getData());
                                break;
                            case MONTH:
                                param.put("monthTime", (j + 1) + "");
                                break;
                            case CITY:
                                param.put("city", datum.getData());
                                break;
                            case COUNTRY:
                                param.put("country", datum.getData());
                                break;
                            case INDUSTRY:
                                for (int k = 0; k < dataIndustry.size(); k++) {
                                    IndustryList.DataBean dataBean = dataIndustry.get(k);
                                    if (dataBean.getName().equals(datum.getData())) {
                                        param.put("industryId", String.valueOf(dataBean.getId()));
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            event.setParam(param);
        }
        // The what value tags the event for the visible page: 10 for the catalogue page and 20 for
        // the plan page. The event is posted even when the drawer never loaded, and then it has no
        // param map.
        if (currentPage == FragmentWhich.CATA) {
            event.setWhat(10);
            EventBus.getDefault().post(event);
        } else {
            event.setWhat(20);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Resets the filters: unchecks every item, redraws the drawer and posts empty values for each
     * category key. The keys match closeDrawerLayout's, so listeners can overwrite the filters
     * they were given before. The industryId key is blanked only when an item's name matches a
     * loaded industry.
     */
    public void clearDrawerLayout() {
        ScreenEvent event = new ScreenEvent();
        if (drawerLayoutAdapter != null) {
            List<DrawerBean> datas = drawerLayoutAdapter.getItems();
            HashMap<String, String> param = new HashMap<>();
            for (int i = 0; i < datas.size(); i++) {
                DrawerBean data = datas.get(i);
                String type = data.getType();
                List<ScreenBean> datumList = data.getData();
                for (int j = 0; j < datumList.size(); j++) {
                    ScreenBean datum = datumList.get(j);
                    if (datum.isChecked()) {
                        datum.setChecked(false);
                    }
                    switch (type) {
                        case YEAR:
                            param.put("yearTime", "");
                            break;
                        case MONTH:
                            param.put("monthTime", "");
                            break;
                        case CITY:
                            param.put("city", "");
                            break;
                        case COUNTRY:
                            param.put("country", "");
                            break;
                        case INDUSTRY:
                            for (int k = 0; k < dataIndustry.size(); k++) {
                                IndustryList.DataBean dataBean = dataIndustry.get(k);
                                if (dataBean.getName().equals(datum.getData())) {
                                    param.put("industryId", "");
                                    break;
                                }
                            }
                            break;
                    }
                }
            }
            // Needed because the checked flags were changed directly on the adapter's items.
            drawerLayoutAdapter.notifyDataSetChanged();
            event.setParam(param);
        }
        if (currentPage == FragmentWhich.CATA) {
            event.setWhat(10);
            EventBus.getDefault().post(event);
        } else {
            event.setWhat(20);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Page order must match the tab order, since both tab and page listeners map position 0 to
     * CATA and 1 to PLAN.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new ExhibitionListFragment());
        fragments.add(new PlanExhibitionFragment());
        mCvp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public boolean onBackPressed() {
        // Closes the drawer if it is open, and returns true in both cases, reporting the back
        // press as handled.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        }
        return true;
    }

    /**
     * 会展模糊查询
     * @param exhibitorFuzzy
     */
    @Override
    public void exhibitionFuzzySuccess(ExhibitorFuzzy exhibitorFuzzy) {

    }

    @Override
    public void exhibitionFuzzyFailed(String msg) {

    }

    /**
     * 计划展会的模糊查询
     * @param exhibitorFuzzy
     */
    @Override
    public void planFuzzySuccess(ExhibitorFuzzy exhibitorFuzzy) {
        // Plan results reuse the catalogue handler, so both fuzzy searches are handled the same
        // way.
        exhibitionFuzzySuccess(exhibitorFuzzy);
    }

    @Override
    public void planFuzzyFailed(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying CatalogueSearchActivity's result code and data is used; a
        // cancelled search posts nothing.
        if (resultCode == CatalogueSearchActivity.resultCode && data != null) {
            String dataStr = data.getStringExtra("data_data");
            L.e("---------------dataStr:" + dataStr);
            //接到返回值后，使用EventBus跨页面传递搜索关键字
            if (currentPage == FragmentWhich.CATA) {
                // The keyword goes to whichever page was showing when the result came back,
                // carried in the event type for that page.
                EventBus.getDefault().post(new CatalogueSearchEvent(dataStr, CATA_EVENT));
            } else if (currentPage == FragmentWhich.PLAN) {
                EventBus.getDefault().post(new PlanEvent(dataStr, PLAN_EVENT));
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (drawerDisposable != null) {
            drawerDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibition_catalogue;
    }

    @Override
    public void showProgress(int max) {

    }

    @Override
    public void hiddenProgress() {

    }


}
