/*
 * Hosts two child lists, all and new registrations, in a pager whose tabs stay in step with the
 * swiped page. The shared field which records the visible tab and decides both the title text and
 * which child an event targets. The title shows a count that children send through TitleEvent. A
 * right-side filter drawer is built from three network lists, industries, countries and cities,
 * loaded one after another. The drawer's choices are posted as IndustryScreenEvent, and search
 * text returned from the search screen is posted as IndustrySearchEvent. The fragment registers
 * with EventBus in init and unregisters in onDestroy.
 */
package net.telvilin.zhanwang.frags.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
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
import net.telvilin.zhanwang.activities.app.BaseSearchActivity;
import net.telvilin.zhanwang.activities.industry.IndustrySearchActivity;
import net.telvilin.zhanwang.common.bean.DrawerBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.ScreenBean;
import net.telvilin.zhanwang.common.bean.event.IndustryScreenEvent;
import net.telvilin.zhanwang.common.bean.event.IndustrySearchEvent;
import net.telvilin.zhanwang.common.bean.event.TitleEvent;
import net.telvilin.zhanwang.common.bean.request.CityBean;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DrawerLayoutAdapter;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.frags.industry.AllRegisterFragment;
import net.telvilin.zhanwang.frags.industry.NewRegisterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndustryNewFragment extends BaseFragment {

    /**
     * These hold the last counts reported for each tab; an empty string means no count is shown in
     * the title.
     */
    private String titleAll = "";
    private String titleNew = "";

    @Override
    protected void initView(View rootView) {
        mCvp = (CustomViewPager) rootView.findViewById(R.id.cvp);
        mRvEnd = (RecyclerView) rootView.findViewById(R.id.rv_end);
        mLlTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        mDrawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        mLlShaixuan = (LinearLayout) rootView.findViewById(R.id.ll_shaixuan);
        mLlRight = (LinearLayout) rootView.findViewById(R.id.ll_right);
        mTvGoBack = (TextView) rootView.findViewById(R.id.tv_go_back);
        mTvNone = (TextView) rootView.findViewById(R.id.tv_none);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        // Locking the drawer closed stops swipes from opening it, while mLlShaixuan can still open
        // it through openDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mIbSearch = (ImageButton) rootView.findViewById(R.id.ib_search);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        // With full width turned off, the tab indicator spans only the tab's content instead of
        // the whole tab.
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    private TabLayout mTabLayout;

    @Override
    protected void init() {
        initFragments();
        initEvent();
        initRV();
        // Registration comes after the views are found, because title events write to mTvTitle.
        EventBus.getDefault().register(this);
    }

    /**
     * `what` 10 updates the "all" title and any other value updates the "new" one; the text shown
     * changes only when that tab is showing. An empty param shows the plain title; a param of "12"
     * appends "(12)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void title(TitleEvent event) {
        if (event.getWhat()==10){
            titleAll=event.getParam();
            if (which == FragmentWhich.ALL)
                mTvTitle.setText(titleAll.equals("")? getString(R.string.industry_title):getString(R.string.industry_title)+"("+titleAll+")");
        }else {
            titleNew=event.getParam();
            if (which == FragmentWhich.NEW)
                mTvTitle.setText(titleNew.equals("")? getString(R.string.industry_title):getString(R.string.industry_title)+"("+titleNew+")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDrawerDisposable != null) {
            mDrawerDisposable.dispose();
        }
    }

    private void initFragments() {
        // The list order must match the tab positions and FragmentWhich: index 0 is the all list
        // and index 1 is the new list.
        fragments = new ArrayList<>();
        fragments.add(new AllRegisterFragment());
        fragments.add(new NewRegisterFragment());
        mCvp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
    }

    public enum FragmentWhich {
        ALL,
        NEW,
    }

    private void initEvent() {
        RxViewUtils.throttleFirst(mIbSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Request code 1 is not checked in onActivityResult; the result is matched by its
                // result code only.
                startActivityForResult(new Intent(mActivity, BaseSearchActivity.class).putExtra("SEARCH_TYPE", 1), 1);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // Switching pages without animation keeps the tab and the page in step. The
                    // page listener then re-selects this same tab, which lands in the empty
                    // onTabReselected, so the two listeners stop after one round.
                    mCvp.setCurrentItem(0, false);
                    which = FragmentWhich.ALL;
                    mTvTitle.setText(titleAll.equals("")? getString(R.string.industry_title):getString(R.string.industry_title)+"("+titleAll+")");
                } else {
                    mCvp.setCurrentItem(1, false);
                    which = FragmentWhich.NEW;
                    mTvTitle.setText(titleNew.equals("")? getString(R.string.industry_title):getString(R.string.industry_title)+"("+titleNew+")");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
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
                // Keeps the tab strip in step when the user swipes. Selecting a tab that is
                // already selected does not call onTabSelected again.
                mTabLayout.getTabAt(position).select();
                if (position == 0) {
                    which = FragmentWhich.ALL;
                    mTvTitle.setText(titleAll.equals("")? getString(R.string.industry_title):getString(R.string.industry_title)+"("+titleAll+")");
                } else if (position == 1) {
                    which = FragmentWhich.NEW;
                    mTvTitle.setText(titleNew.equals("")? getString(R.string.industry_title):getString(R.string.industry_title)+"("+titleNew+")");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private List<Fragment> fragments;
    private FragmentWhich which = FragmentWhich.ALL;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data and uses IndustrySearchActivity's result code is
        // forwarded. The search text in "data_data" goes to the all list as what 10 when that tab
        // is showing, and otherwise as what 20.
        if (resultCode == IndustrySearchActivity.resultCode && data != null) {
            String param = data.getStringExtra("data_data");
            if (which == FragmentWhich.ALL) {
                EventBus.getDefault().post(new IndustrySearchEvent(10, data.getStringExtra("data_data")));
            } else {
                EventBus.getDefault().post(new IndustrySearchEvent(20, data.getStringExtra("data_data")));
            }
        }
    }


    /**
     * Closes the drawer and turns each checked item into a query key. A checked country or city
     * puts that item's getData value. A checked industry name is looked up in dataIndustry and
     * turned into its id, so a name whose entry has id 7 gives industryId "7". If several items in
     * a section are checked, the last one overwrites the earlier ones in the map. Before the
     * drawer finishes loading the adapter is null, and the event is posted with no param set.
     */
    private void closeDrawerLayout() {
        mDrawerLayout.closeDrawer(Gravity.END);
        IndustryScreenEvent event = new IndustryScreenEvent();
        if (drawerLayoutAdapter != null) {
            List<DrawerBean> items = drawerLayoutAdapter.getItems();
            HashMap<String, String> param = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                DrawerBean drawerBean = items.get(i);
                String type = drawerBean.getType();
                List<ScreenBean> datas = drawerBean.getData();
                for (int j = 0; j < datas.size(); j++) {
                    ScreenBean screenBean = datas.get(j);
                    if (screenBean.isChecked()) {
                        switch (type) {
                            case COUNTRY: {
                                param.put("country", screenBean.getData());
                                break;
                            }
                            case CITY: {
                                param.put("city", screenBean.getData());
                                break;
                            }
                            case INDUSTRY: {
                                // The lookup stops at the first name that matches; a name with no
                                // match adds no industryId.
                                for (int k = 0; k < dataIndustry.size(); k++) {
                                    IndustryList.DataBean data = dataIndustry.get(k);
                                    if (data.getName().equals(screenBean.getData())) {
                                        param.put("industryId", String.valueOf(data.getId()));
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            event.setParam(param);
        }
        // The event is posted with what 10 whichever tab is showing.
        if (which == FragmentWhich.ALL) {
            event.setWhat(10);
            EventBus.getDefault().post(event);
        } else {
            event.setWhat(10);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Unchecks every item, including the country checked at load, and posts empty values. Country
     * and city get "" whenever their section has at least one item. industryId gets "" only if
     * some industry item's text matches a name in dataIndustry.
     */
    public void clearDrawerLayout() {
        IndustryScreenEvent event = new IndustryScreenEvent();
        if (drawerLayoutAdapter != null) {
            List<DrawerBean> items = drawerLayoutAdapter.getItems();
            HashMap<String, String> param = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                DrawerBean drawerBean = items.get(i);
                String type = drawerBean.getType();
                List<ScreenBean> datas = drawerBean.getData();
                for (int j = 0; j < datas.size(); j++) {
                    ScreenBean screenBean = datas.get(j);
                    if (screenBean.isChecked()) {
                        screenBean.setChecked(false);
                    }
                    switch (type) {
                        case COUNTRY: {
                            param.put("country", "");
                            break;
                        }
                        case CITY: {
                            param.put("city", "");
                            break;
                        }
                        case INDUSTRY: {
                            for (int k = 0; k < dataIndustry.size(); k++) {
                                IndustryList.DataBean data = dataIndustry.get(k);
                                if (data.getName().equals(screenBean.getData())) {
                                    param.put("industryId", "");
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // Redraws the drawer so the unchecked state shows.
            drawerLayoutAdapter.notifyDataSetChanged();
            event.setParam(param);
        }
        if (which == FragmentWhich.ALL) {
            event.setWhat(10);
            EventBus.getDefault().post(event);
        } else {
            event.setWhat(10);
            EventBus.getDefault().post(event);
        }
    }

    private LinearLayout mLlShaixuan;
    private LinearLayout mLlRight;
    private TextView mTvGoBack;
    private DrawerLayout mDrawerLayout;
    private RecyclerView mRvEnd;
    private CustomViewPager mCvp;
    private LinearLayout mLlTitle;
    private TextView mTvNone;
    private TextView mTvTitle;
    private ImageButton mIbSearch;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_industry;
    }

    /**
     * These are section tags set on each DrawerBean in initRV and matched in the switch
     * statements. Being final with literal values makes them compile-time constants, which the
     * string switch cases require.
     */
    private final String COUNTRY = "国家";
    private final String CITY = "城市";
    private final String INDUSTRY = "行业";
    private DrawerLayoutAdapter drawerLayoutAdapter;
    private List<DrawerBean> datas;
    private Disposable mDrawerDisposable;

    private List<IndustryList.DataBean> dataIndustry;
    private List<CountryListResilt.Data> dataCityList;
    private List<CountryListResilt.Data> dataCountryList;

    /**
     * parentId picks the country whose cities are fetched, and countryIndex picks which country
     * item starts checked. Clicking a country in the drawer updates both and reloads.
     */
    int parentId = 1;
    int countryIndex = 0;

    /**
     * Disposes any earlier load first, so an older request cannot add its sections to the fresh
     * datas list. concatArray subscribes to the three requests one at a time, so sections arrive
     * in the order industry, country, city, and datas keeps that order. The map steps run before
     * observeOn, which means the fields dataIndustry, dataCountryList and dataCityList are filled
     * before the main thread uses them. If any request fails, onError runs and onComplete never
     * does, so the drawer keeps its previous adapter, or none on the first load.
     */
    private void initRV() {
        if (mDrawerDisposable != null) {
            mDrawerDisposable.dispose();
        }
        datas = new ArrayList<>();
        Observable.concatArray(
                Network.remote().getRegisterIndustries("2").map(data -> {
                    dataIndustry = data.getData();
                    ArrayList<ScreenBean> list = new ArrayList<>();
                    for (int i = 0; i < dataIndustry.size(); i++) {
                        list.add(new ScreenBean(dataIndustry.get(i).getName()));
                    }
                    DrawerBean drawerBean = new DrawerBean();
                    drawerBean.setType(INDUSTRY);
                    drawerBean.setShowAll(false);
                    drawerBean.setData(list);
                    return drawerBean;
                }),
                Network.remote().getCountryList().map(resilt -> {
                    dataCountryList = resilt.getData();
                    DrawerBean drawerBean = new DrawerBean();
                    drawerBean.setType(COUNTRY);
                    drawerBean.setShowAll(false);
                    List<ScreenBean> list = new ArrayList<>();
                    for (int i = 0; i < resilt.getData().size(); i++) {
                        list.add(new ScreenBean(resilt.getData().get(i).getName(), resilt.getData().get(i).getId()));
                    }
                    // The country at countryIndex is marked checked every time the drawer is
                    // rebuilt, so a reload after clicking index 2 shows that country selected.
                    list.get(countryIndex).setChecked(true);
                    drawerBean.setData(list);
                    return drawerBean;
                }),
                Network.remote().getCityList(new CityBean(parentId)).map(resilt -> {
                    dataCityList = resilt.getData();
                    DrawerBean drawerBean = new DrawerBean();
                    drawerBean.setType(CITY);
                    drawerBean.setShowAll(false);
                    List<ScreenBean> list = new ArrayList<>();
                    for (int i = 0; i < resilt.getData().size(); i++) {
                        list.add(new ScreenBean(resilt.getData().get(i).getName()));
                    }
                    drawerBean.setData(list);
                    return drawerBean;
                })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNext, this::onError, this::onComplete, this::onSubscribe);


    }

    /**
     * Stores the subscription so initRV and onDestroy can cancel it.
     */
    public void onSubscribe(Disposable disposable) {
        mDrawerDisposable = disposable;
    }

    public void onNext(DrawerBean bean) {
        this.datas.add(bean);
    }

    /**
     * Builds a new adapter on each successful load, replacing the old one. This is also the only
     * place drawerLayoutAdapter is set, which is why the drawer methods check it for null.
     */
    public void onComplete() {
        mRvEnd.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerLayoutAdapter = new DrawerLayoutAdapter(getActivity());
        drawerLayoutAdapter.add(datas);
        mRvEnd.setAdapter(drawerLayoutAdapter);
        drawerLayoutAdapter.setCountryChangeClicks(new DrawerLayoutAdapter.CountryChangeClicks() {
            @Override
            public void onItemClick(int index) {
                // Takes the clicked country's id as the parent for the city request, then reloads
                // all three sections.
                parentId = dataCountryList.get(index).getId();
                countryIndex = index;
                initRV();
            }
        });
    }

    public void onError(Throwable e) {
        e.printStackTrace();
        T.showShort("加载失败");
    }
}
