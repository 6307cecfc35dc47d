/*
 * Shows the user's paged catalogue list with a right-hand filter drawer. The base refresh activity
 * calls getData with a page number; getData fills the shared PageRequestBean and asks the
 * presenter, and results return through getProceedingsPageListSuccess or
 * getProceedingsPageListFailed. initRV builds the drawer's five sections with one RxJava stream.
 * Country, city and industry come from the network, and year and month are built locally. The
 * stream's completion installs a new DrawerLayoutAdapter, and picking a country rebuilds the whole
 * drawer. Closing the drawer copies the checked entries into the request and refreshes the list.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.DrawerBean;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.ScreenBean;
import net.telvilin.zhanwang.common.bean.event.CollectionEvent;
import net.telvilin.zhanwang.common.bean.request.CityBean;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DrawerLayoutAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.adapter.ProceedingsPageListAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MyCataloguePresenter;
import net.telvilin.zhanwang.view.IMyCatalogueView;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the view side of the MVP pair: it creates MyCataloguePresenter and receives its callbacks
 * as IMyCatalogueView, and it takes checkbox changes from the list adapter as
 * ListAdapterChangeListener.
 */
public class MyCatalogueActivity extends BaseRefreshActivity<IMyCatalogueView, MyCataloguePresenter, ExhibitionListBean.DataBean.ResultBean, ProceedingsPageListAdapter> implements IMyCatalogueView, ListAdapterChangeListener {

    private net.telvilin.zhanwang.common.view.custom.CustomTitleBar mCtb;
    private SmartRefreshLayout mSwipeRefresh;
    private RecyclerView mRvEnd;
    private DrawerLayout mDrawerLayout;
    private TextView mTvGoBack;
    private TextView mTvNone;
    private RecyclerView mRv;
    /**
     * One request object is reused for every page load. Filters written by closeDrawerLayout and
     * clearDrawerLayout stay on it, so each later getData call carries the current drawer choices
     * along with the page number.
     */
    private PageRequestBean request;
    private DrawerLayoutAdapter drawerLayoutAdapter;
    private BaseViewHolder mHelper;
    /**
     * The item whose collection state is waiting for a presenter reply;
     * collectionExhibitionSuccess flips it. Each new checkbox change overwrites it, so only the
     * latest change is tracked.
     */
    private ExhibitionListBean.DataBean.ResultBean mPendingItem;
    /**
     * Subscription of the drawer-building stream. It is disposed before each rebuild in initRV, so
     * a load still running cannot append sections to the new list, and again in onDestroy.
     */
    private Disposable mDrawerDisposable;
    /**
     * Section type labels. The same strings tag each DrawerBean in initRV and are the switch cases
     * in closeDrawerLayout and clearDrawerLayout, so a section is only matched if both use the
     * same constant.
     */
    private final String COUNTRY = "国家";
    private final String CITY = "城市";
    private final String MONTH = "月份";
    private final String YEAR = "年份";
    private final String INDUSTRY = "行业";

    @Override
    protected MyCataloguePresenter createPresenter() {
        return new MyCataloguePresenter();
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_catalogue;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mSwipeRefresh = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        mRvEnd = (RecyclerView) findViewById(R.id.rv_end);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mTvGoBack = (TextView) findViewById(R.id.tv_go_back);
        mTvNone = (TextView) findViewById(R.id.tv_none);
        mRv = (RecyclerView) findViewById(R.id.rv);
        // getData writes into this object, so it has to exist before the first page is requested.
        request = new PageRequestBean();
    }

    @Override
    protected void initialize() {
        // Listeners are wired first, then the asynchronous drawer load starts; the drawer has no
        // adapter until that load reaches onComplete.
        initEvent();
        initRV();
    }


    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSwipeRefresh;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRv;
    }

    @Override
    protected ProceedingsPageListAdapter getAdapter() {
        return new ProceedingsPageListAdapter(R.layout.item_my_catalogue);
    }

    @Override
    protected void getData(int page) {

        // Page number and the base class's pageSize are written into the shared request, so any
        // filters already set by the drawer go with this page; the reply arrives asynchronously
        // through the presenter callbacks.
        request.setPageNo(page);
        request.setPageSize(pageSize);
        mPresenter.getProceedingsPageList(request);

    }

    @Override
    protected void onRefresh() {

    }

    private void initEvent(){
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Stores the end drawer's open state under the key onDrawerOpened: true on open,
                // false on close.
                SpUtils.put("onDrawerOpened",true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                SpUtils.put("onDrawerOpened",false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });




        // Locked closed, so an edge swipe cannot open the drawer; it opens only through the title
        // bar's right button, because openDrawer works while the lock is set.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mAdapter.setListAdapterChangeListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is looked up by the clicked position in the adapter's current data, and its
            // id, name and image URL go to ShowNavigationActivity under the keys data_id,
            // data_title and exhibitionLogo.
            ExhibitionListBean.DataBean.ResultBean item = mAdapter.getData().get(position);
            Intent intent = new Intent(MyCatalogueActivity.this, ShowNavigationActivity.class);
            intent.putExtra("data_id", item.getId());
            intent.putExtra("data_title", item.getName());
            intent.putExtra("exhibitionLogo", item.getImageUrl());
            startActivity(intent, false);
        });

        mAdapter.setOnClickListener(new ProceedingsPageListAdapter.NoticeOnClickListener() {
            @Override
            public void onClick(String str) {
                // The single image URL is wrapped in a one-element list so the photo viewer, which
                // takes a list plus a start index, opens at index 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(str);
                Intent intent = new Intent(MyCatalogueActivity.this, BasePhotoActivity.class);
                intent.putExtra("urls",list);
                intent.putExtra("position",0);
                startActivity(intent);
            }
        });

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(MyCatalogueActivity.this);
            }

            @Override
            public void onRightClick() {
                // Opens the filter drawer from the end edge, the only way to reach it while it is
                // locked closed.
                mDrawerLayout.openDrawer(Gravity.END);
            }
        });

        // Go-back applies the checked filters and reloads; the none text unchecks everything and
        // reloads.
        mTvGoBack.setOnClickListener(view -> closeDrawerLayout());

        mTvNone.setOnClickListener(view -> clearDrawerLayout());

    }

    @Override
    public View getEmptyView() {
        // A new empty-state view is inflated on every call, with its own tip text and image.
        View view = View.inflate(this,R.layout.layout_content_empty, null);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_empty_tip = view.findViewById(R.id.tv_empty_tip);
        tv_empty_tip.setText("我的会刊为空,去在线展会逛逛哦");
        ImageUtils.setBitmap(R.drawable.empty_colletions,iv_empty);
        return view;
    }

    @Override
    public void collectionExhibitionSuccess() {

        // mPendingItem is set only by a checkbox change, so nothing happens until one has occurred.
        // The row toggled is the item that was tapped, wherever it now sits in the list.
        if (mPendingItem!=null&&mAdapter!=null){
            final ExhibitionListBean.DataBean.ResultBean item = mPendingItem;
            // The local flag is flipped instead of reloading the page, so the row shows the new
            // state at once.
            item.setCollection(!item.isCollection());
            final int index = mAdapter.getData().indexOf(item);
            // If the list no longer holds the item, indexOf gives -1 and no row is redrawn.
            if (index >= 0) mAdapter.notifyItemChanged(index);
            EventBus.getDefault().post(new CollectionEvent("",10));
        }

    }

    /**
     * On failure the item's flag is left unchanged, and mPendingItem stays set until the next
     * checkbox change.
     */
    @Override
    public void collectionExhibitionFailed(String errorMsg) {

    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getProceedingsPageListSuccess(ExhibitionListBean exhibitionListBean) {
        addDataToRecyclerView(exhibitionListBean.getData());
    }

    @Override
    public void getProceedingsPageListFailed(String errorMsg) {
        // Reports the failure to the base class first, then shows the error message in a short
        // toast.
        networkError();
        T.showShort(errorMsg);
    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int position) {
        // Keeps the holder and its item so the success callback can find the row to toggle.
        mHelper = helper;
        // The item is taken at the holder's layout position, while the presenter receives the
        // position argument exactly as the adapter passed it.
        mPendingItem = mAdapter.getItem(helper.getLayoutPosition());
        mPresenter.exhibitionCollection(position);
    }

    /**
     * Sections collected by onNext in arrival order; initRV replaces this with a fresh list on
     * every run.
     */
    private List<DrawerBean> datas ;
    /**
     * Country id sent as the parent of the city request; it starts at 1 and is replaced when a
     * country is picked in the drawer.
     */
    int parentId = 1;
    /**
     * Index of the country to pre-check after a rebuild; the country click handler updates it
     * together with parentId.
     */
    int countryIndex = 0;
    private void initRV(){

        // Disposing first means a load from an earlier country pick cannot add its sections to the
        // list created below.
        if (mDrawerDisposable != null) {
            mDrawerDisposable.dispose();
        }
        datas = new ArrayList<>();
        DrawerBean bean2 = new DrawerBean();
        bean2.setType(YEAR);
        bean2.setShowAll(false);
            ArrayList<ScreenBean> years = new ArrayList<>();
                    // Eight year entries in descending order; closeDrawerLayout sends the checked
                    // entry's text as the year.
                    for (int i = 2020;i>=2013;i--){
                        years.add(new ScreenBean(i+""));
                    }
        bean2.setData(years);
        Observable<DrawerBean> observable2 = Observable.just(bean2);

        DrawerBean bean3 = new DrawerBean();
        bean3.setType(MONTH);
        bean3.setShowAll(true);
        ArrayList<ScreenBean> months = new ArrayList<>();
        // Twelve entries in calendar order; closeDrawerLayout turns the checked entry's index j
        // into the month number j+1.
        months.add(new ScreenBean("一月"));
        months.add(new ScreenBean("二月"));
        months.add(new ScreenBean("三月"));
        months.add(new ScreenBean("四月"));
        months.add(new ScreenBean("五月"));
        months.add(new ScreenBean("六月"));
        months.add(new ScreenBean("七月"));
        months.add(new ScreenBean("八月"));
        months.add(new ScreenBean("九月"));
        months.add(new ScreenBean("十月"));
        months.add(new ScreenBean("十一月"));
        months.add(new ScreenBean("十二月"));
        bean3.setData(months);
        Observable<DrawerBean> observable3 = Observable.just(bean3);


        // Requests the industry list with the argument "2" and maps it into the INDUSTRY section.
        Observable<DrawerBean> industryBean = Network.remote()
                .getRegisterIndustries("2")
                .map(new Function<IndustryList, DrawerBean>() {
                    @Override
                    public DrawerBean apply(IndustryList industryList) throws Exception {
                        // The raw list is kept because the drawer holds only names, and
                        // closeDrawerLayout has to map a checked name back to its id.
                        dataIndustry = industryList.getData();
                        List<ScreenBean> rightData = new ArrayList<>();

                        for (int i = 0; i < dataIndustry.size(); i++){
                            rightData.add(new ScreenBean(dataIndustry.get(i).getName()));
                        }

                        DrawerBean drawerBean = new DrawerBean();
                        drawerBean.setType(INDUSTRY);
                        drawerBean.setShowAll(false);
                        drawerBean.setData(rightData);
                        return drawerBean;
                    }
                });

        Observable<DrawerBean> countryBean = Network.remote()
                .getCountryList()
                .map(new Function<CountryListResilt, DrawerBean>() {
                    @Override
                    public DrawerBean apply(CountryListResilt countryListResilt) throws Exception {
                        // The raw countries are kept in the same order as the drawer entries, so
                        // the click handler in onComplete can turn a clicked index into a country
                        // id.
                        dataCountryList = countryListResilt.getData();
                        DrawerBean bean = new DrawerBean();
                        bean.setType(COUNTRY);
                        bean.setShowAll(false);

                        List<ScreenBean> beans = new ArrayList<>();
                        for (int i = 0 ;i < countryListResilt.getData().size(); i++){
                            // Country entries get both name and id, unlike the city and industry
                            // entries, which get only a name.
                            beans.add(new ScreenBean(countryListResilt.getData().get(i).getName(),countryListResilt.getData().get(i).getId()));
                        }

                        // countryIndex is pre-checked when it lies within the returned list; an
                        // empty list checks nothing.
                        if (countryIndex < beans.size()) beans.get(countryIndex).setChecked(true);
                        bean.setData(beans);

                        return bean;
                    }
                });

        // The city list is fetched for the current parentId, so after a country pick it holds that
        // country's cities.
        Observable<DrawerBean> cityBean = Network.remote()
                .getCityList(new CityBean(parentId))
                .map(new Function<CountryListResilt, DrawerBean>() {
                    @Override
                    public DrawerBean apply(CountryListResilt countryListResilt) throws Exception {
                        dataCityList = countryListResilt.getData();
                        DrawerBean bean = new DrawerBean();
                        bean.setType(CITY);
                        bean.setShowAll(false);

                        List<ScreenBean> beans = new ArrayList<>();
                        for (int i = 0 ;i < countryListResilt.getData().size(); i++){
                            beans.add(new ScreenBean(countryListResilt.getData().get(i).getName()));
                        }
                        bean.setData(beans);
                        return bean;
                    }
                });

        // concatArray subscribes to each source only after the previous one completes. Sections
        // therefore arrive in a fixed order: country, city, industry, year, month. The network
        // calls run one after another on the io scheduler, and delivery moves to the main thread,
        // where onNext and onComplete touch the list and the views.
        mDrawerDisposable = Observable
                .concatArray(countryBean,cityBean,industryBean,observable2,observable3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNext,this::onError,this::onComplete,this::onSubscribe);

    }

    private List<CountryListResilt.Data> dataCountryList;
    private List<CountryListResilt.Data> dataCityList;
    private List<IndustryList.DataBean> dataIndustry;


    public void onNext(DrawerBean bean) {
        // Each section is only appended here; the drawer shows nothing new until onComplete builds
        // an adapter from the whole list.
        datas.add(bean);
    }

    public void onSubscribe(Disposable d) {
    }


    /**
     * If any source fails, this runs instead of onComplete, and the drawer is built from the
     * sections that did arrive.
     */
    public void onError(Throwable e) {
        e.printStackTrace();
        onComplete();
    }

    /**
     * Runs once, after all five sections have arrived, or from onError with those that did. Each
     * run replaces the adapter with one holding the new sections.
     */
    public void onComplete() {
        // A new layout manager and adapter are created each time, because every country pick
        // reruns initRV and ends here with a new list.
        mRvEnd.setLayoutManager(new LinearLayoutManager(this));
        drawerLayoutAdapter = new DrawerLayoutAdapter(this);
        drawerLayoutAdapter.add(datas);
        mRvEnd.setAdapter(drawerLayoutAdapter);
        // A drawer index i maps to dataCountryList entry i because the country map step built both
        // lists in the same order. Rebuilding through initRV recreates every section, so checks in
        // the other sections are dropped, and only the picked country is re-checked through
        // countryIndex.
        drawerLayoutAdapter.setCountryChangeClicks(new DrawerLayoutAdapter.CountryChangeClicks() {
            @Override
            public void onItemClick(int index) {
                parentId = dataCountryList.get(index).getId();
                countryIndex = index;
                initRV();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the drawer stream so its callbacks no longer reach this activity's views after
        // destruction.
        if (mDrawerDisposable != null) {
            mDrawerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only a second back leaves the screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies the checked items into the request and reloads the list. A section with nothing
     * checked has its value cleared on the request. If a section has several checked items, the
     * last one wins.
     */
    private void closeDrawerLayout(){
        // The drawer closes even when no adapter exists yet; in that case the request is left
        // untouched and nothing reloads.
        mDrawerLayout.closeDrawer(Gravity.END);
        if (drawerLayoutAdapter!=null){
            request.setCountry("");
            request.setCity("");
            request.setMonthTime("");
            request.setYearTime("");
            request.setIndustryId("");
            // Sections are scanned in adapter order, and every checked entry writes its field, so
            // a later checked entry in the same section overwrites an earlier one.
            final List<DrawerBean> items = drawerLayoutAdapter.getItems();
            HashMap<String, String> checkedMap = new HashMap<>();
            for (int i = 0 ; i < items.size(); i++) {
                final DrawerBean bean = items.get(i);
                final String type = bean.getType();
                final List<ScreenBean> list = bean.getData();
                for (int j = 0 ; j < list.size(); j++){
                    final ScreenBean screenBean = list.get(j);
                    if (screenBean.isChecked()){
                        switch (type){
                            case COUNTRY:
                                request.setCountry(screenBean.getData());
                                break;
                            case CITY:
                                request.setCity(screenBean.getData());
                                break;
                            case MONTH:
                                // The month index is zero-based, so checking the third entry sends
                                // "3" and the twelfth sends "12".
                                request.setMonthTime(String.valueOf(j+1));
                                break;
                            case YEAR:
                                // Sends the year text, as the catalogue tab's drawer does.
                                request.setYearTime(screenBean.getData());
                                break;
                            case INDUSTRY:
                                // A linear search maps the checked name back to its id, and the
                                // first name match wins; a name with no match leaves the industry
                                // id empty after the reset above.
                                for (int k =0; k< dataIndustry.size(); k++){
                                    net.telvilin.zhanwang.common.bean.IndustryList.DataBean dataBean = dataIndustry.get(k);
                                    if (dataBean.getName().equals(screenBean.getData())){
                                        request.setIndustryId(String.valueOf(dataBean.getId()));
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            // Starts the refresh layout's refresh so the list reloads with the updated request.
            mSwipeRefresh.autoRefresh();

        }
    }

    /**
     * Unchecks every entry in every section and blanks the matching request fields, then redraws
     * the drawer and reloads; unlike closeDrawerLayout it leaves the drawer open.
     */
    public void clearDrawerLayout(){
        if (drawerLayoutAdapter!=null){
            final List<DrawerBean> items = drawerLayoutAdapter.getItems();
            HashMap<String, String> checkedMap = new HashMap<>();
            for (int i = 0 ; i < items.size(); i++) {
                final DrawerBean bean = items.get(i);
                final String type = bean.getType();
                final List<ScreenBean> list = bean.getData();
                for (int j = 0 ; j < list.size(); j++){
                    final ScreenBean screenBean = list.get(j);
                    if (screenBean.isChecked()){
                        screenBean.setChecked(false);

                    }

                    // This switch runs for every entry, checked or not, so any section with
                    // entries ends with its field blanked. The industry field is blanked only when
                    // an entry's name matches a name in dataIndustry.
                    switch (type){
                        case COUNTRY:
                            request.setCountry("");
                            break;
                        case CITY:
                            request.setCity("");
                            break;
                        case MONTH:
                            request.setMonthTime("");
                            break;
                        case YEAR:
                            request.setYearTime("");
                            break;
                        case INDUSTRY:
                            for (int k =0; k< dataIndustry.size(); k++){
                                net.telvilin.zhanwang.common.bean.IndustryList.DataBean dataBean = dataIndustry.get(k);
                                if (dataBean.getName().equals(screenBean.getData())){
                                    request.setIndustryId("");
                                    break;
                                }
                            }
                            break;
                    }

                }
            }
            // The check flags were changed on the beans directly, so the adapter has to redraw to
            // show them unchecked.
            drawerLayoutAdapter.notifyDataSetChanged();
            mSwipeRefresh.autoRefresh();

        }
    }
}
