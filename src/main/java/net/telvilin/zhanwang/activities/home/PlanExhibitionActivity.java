/*
 * Shows a paged, refreshable list of planned exhibitions and lets the user narrow it by area,
 * industry and year/month through three drop-down popups. When the list needs a page, getData
 * stores the page number in the shared exhibitionRequest and sends it through the presenter, and
 * results return through PlanLoadSuccess or PlanLoadFaild. initialize requests the area and
 * industry reference data up front. The view callbacks getList, getList2, getIndustryLevelSuccess
 * and getIndustrySuccess fill the lists and adapters the popups read. Each filter choice edits
 * exhibitionRequest, triggers autoRefresh and dismisses the current popup. The map holds one open
 * flag per filter row (1 address, 2 industry, 3 time), which drives the arrow icons and label
 * colours.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.CatalogueSearchActivity;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.PlanTimeData;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.AddressLeftAdapter;
import net.telvilin.zhanwang.common.view.adapter.AddressRightAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLeftAdapter;
import net.telvilin.zhanwang.common.view.adapter.PlanIndustry2Adapter;
import net.telvilin.zhanwang.common.view.adapter.PlanMonthAdapter;
import net.telvilin.zhanwang.common.view.adapter.PlanYearAdapter;
import net.telvilin.zhanwang.common.view.adapter.VisitAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.presenter.main.PlanExhibitionPresenter;
import net.telvilin.zhanwang.view.PlanExhibitionView;

/**
 * Rows are PlanExhibitionBean.DataBean.ResultBean items shown through VisitAdapter. The activity
 * is also the PlanExhibitionView that the presenter reports back to.
 */
public class PlanExhibitionActivity extends BaseRefreshActivity<PlanExhibitionView, PlanExhibitionPresenter, PlanExhibitionBean.DataBean.ResultBean, VisitAdapter> implements PlanExhibitionView {

    /**
     * These annotated fields are filled by ButterKnife.bind in initLayout and cleared again when
     * the bindings are unbound.
     */
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.iv_industry)
    ImageView ivIndustry;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * rvLeft and rvRight are replaced each time an address or industry popup is built.
     * getIndustrySuccess writes to rvRight, so industry results land in whichever popup was built
     * last.
     */
    private RecyclerView rvLeft, rvRight, rvTime;
    /**
     * countryDatas holds the top-level areas returned for the request with an empty code.
     */
    private List<AreaResult.AreaData> countryDatas;
    /**
     * provinceDatas is the master copy of the entries returned for code "101". It is refilled into
     * province2Datas whenever that entry is picked.
     */
    private List<AreaResult.AreaData> provinceDatas;
    private AddressLeftAdapter addressLeftAdapter;
    private PlanIndustry2Adapter industryRightAdapter;
    private List<PlanTimeData> planTimeDataList;
    /**
     * exhibitionRequest is one request shared by paging and every filter. Each handler overwrites
     * only its own fields, so filters set earlier stay in effect unless a handler clears them.
     */
    private PageRequestBean exhibitionRequest;
    private IndustryLeftAdapter industryLeftAdapter;
    /**
     * industry1Datas holds the first-level industries. Their check flags persist between popup
     * openings because the same item objects are handed to each new adapter.
     */
    private List<MerchantIndustryLevel.Data> industry1Datas;
    /**
     * province2Datas holds what the right-hand address grid shows. The right-grid click handler
     * reads it by position, so it must match the adapter's data.
     */
    private List<AreaResult.AreaData> province2Datas;
    private AddressRightAdapter addressRightAdapter;
    /**
     * popWindow holds whichever popup was shown last; every selection and "all" handler dismisses
     * through this field.
     */
    private PopupWindow popWindow;
    /**
     * map keys 1, 2 and 3 are the address, industry and time rows. A true value means that row's
     * popup is meant to be open.
     */
    private Map<Integer, Boolean> map;

    @Override
    protected void initialize() {
        // All three flags start false, so the first tap on any row flips its flag to true and
        // opens its popup.
        map = new HashMap<>();
        map.put(1, false);
        map.put(2, false);
        map.put(3, false);
        initTimeData();
        String nowMonth = String.valueOf(DateUtils.getNowMonth());
        String nowYear = String.valueOf(DateUtils.getNowYear());
        exhibitionRequest = new PageRequestBean();
        // These three requests fill countryDatas, provinceDatas/province2Datas and industry1Datas
        // through their callbacks. A popup shows only what those lists hold when it is opened.
        mPresenter.getAreaList(new AreaRequest("", 0));
        mPresenter.getAreaList2(new AreaRequest("101", 1));
        mPresenter.getIndustryLevel1();
        countryDatas = new ArrayList<>();
        provinceDatas = new ArrayList<>();
        province2Datas = new ArrayList<>();
        industry1Datas = new ArrayList<>();
        // A non-empty "name" extra means a name search: the filter bar is hidden and no year or
        // month is sent. Otherwise the request starts filtered to the current year and month, and
        // the label reads "year/month".
        if (!getIntent().getStringExtra("name").equals("")) {
            llParent.setVisibility(View.GONE);
            exhibitionRequest.setName(getIntent().getStringExtra("name"));
            tvTime.setText("时间");
        } else {
            exhibitionRequest.setYearTime(nowYear);
            exhibitionRequest.setMonthTime(nowMonth);
            tvTime.setText(nowYear + "/" + nowMonth);
        }
        // Attaches the title-bar and row-click listeners, which need ctb and mAdapter in place.
        initEvent();

    }

    private void initEvent() {
        // The left title action closes the screen. The right one opens CatalogueSearchActivity,
        // tagged with FragmentWhich.PLAN, using a fade transition.
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(mActivity, CatalogueSearchActivity.class);
                intent.putExtra("f", CatalogueFragment.FragmentWhich.PLAN);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Tapping a row opens PlanDetailActivity for that item's id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlanExhibitionBean.DataBean.ResultBean item = mAdapter.getItem(position);
            Intent intent = new Intent(mActivity, PlanDetailActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent, false);
        });
    }


    @Override
    protected void initLayout() {
        // Binds every @BindView field and the @OnClick method of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plan_exhibition;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return swipeRefresh;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    protected VisitAdapter getAdapter() {
        return new VisitAdapter(mActivity, R.layout.item_visit);
    }

    /**
     * Nothing extra happens on refresh here; each page request, including the first, is built in
     * getData.
     */
    @Override
    protected void onRefresh() {

    }

    @Override
    protected void getData(int pageIndex) {
        // Only paging fields change here. For example, loading page 2 also resends every city,
        // industry, year and month filter still set on the request.
        exhibitionRequest.setPageNo(pageIndex);
        exhibitionRequest.setPageSize(pageSize);
        // The presenter's answer arrives in PlanLoadSuccess or PlanLoadFaild.
        mPresenter.getPlanExhibitionList(exhibitionRequest);
    }

    @Override
    protected PlanExhibitionPresenter createPresenter() {
        return new PlanExhibitionPresenter();
    }

    @Override
    public void PlanLoadSuccess(PlanExhibitionBean data) {
        // Appends or replaces rows through the base class using the data part of the response.
        addDataToRecyclerView(data.getData());
        // The image-tap listener is set again on every successful load. A tapped image opens in
        // BasePhotoActivity as a one-item list starting at index 0.
        mAdapter.setOnClickListener(new VisitAdapter.NoticeOnClickListener() {
            @Override
            public void onClick(String imageUrl) {
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl);
                Intent intent = new Intent(mActivity, BasePhotoActivity.class);
                intent.putExtra("urls", list);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSearchSuccess(PlanExhibitionBean data) {

    }

    @Override
    public void onSearchSuccess(String data) {
    }

    @Override
    public void PlanLoadFaild(String msg) {
        // Shows a short failure toast, then lets the base class show its network-error state.
        T.showShort("加载失败");
        networkError();
    }

    @Override
    public void getList(AreaResult areaResult) {
        // addAll appends, so a repeated callback would list the same areas twice.
        countryDatas.addAll(areaResult.getData());
    }

    @Override
    public void getList2(AreaResult areaResult) {
        provinceDatas.addAll(areaResult.getData());
        // province2Datas gets its own list holding the same items. Later clear and add calls on it
        // therefore leave provinceDatas intact for the "101" reset.
        province2Datas.addAll(provinceDatas);
    }

    @Override
    public void getIndustryLevelSuccess(MerchantIndustryLevel merchantIndustryLevel) {
        // The first first-level industry is marked checked. That makes the loop in
        // showIndustryPopupWindow request its second-level list when the popup first opens.
        industry1Datas.addAll(merchantIndustryLevel.getData());
        industry1Datas.get(0).setCheck(true);
    }

    @Override
    public void getIndustrySuccess(IndustrySelectBean industrySelectBean) {
        // A new adapter is built for each result. Picking a second-level industry sets its id,
        // clears year and month, resets the time label, reloads and closes the popup.
        industryRightAdapter = new PlanIndustry2Adapter(new PlanIndustry2Adapter.MyViewHolerClicks() {
            @Override
            public void onItemClick(IndustrySelectBean.Data data) {
                exhibitionRequest.setIndustryId(String.valueOf(data.getSecondIndustryId()));
                exhibitionRequest.setYearTime("");
                exhibitionRequest.setMonthTime("");
                tvTime.setText("时间");
                swipeRefresh.autoRefresh();
                popWindow.dismiss();
                tvIndustry.setText(data.getSecondIndustryName());
            }
        }, mActivity);
        industryRightAdapter.add(industrySelectBean.getData());
        // Second-level industries are laid out three per row in the right-hand grid of the current
        // popup.
        rvRight.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvRight.setAdapter(industryRightAdapter);
    }

    @Override
    public void getIndustryFaild(String msg) {

    }

    @Override
    public void getIndustryLevelFaild(String msg) {

    }

    @Override
    public void showProgress(int msgRes) {
    }

    @Override
    public void hiddenProgress() {
    }

    /**
     * Each tap flips the tapped row's flag and clears the other two. For example, flags {1:false,
     * 2:false, 3:false} plus a tap on the industry row become {false, true, false}, and
     * showWhichDialog(2) opens the industry popup.
     */
    @OnClick({R.id.ll_address, R.id.ll_industry, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                map.put(1, !map.get(1));
                map.put(2, false);
                map.put(3, false);
                showWhichDialog(1);
                break;
            case R.id.ll_industry:
                map.put(1, false);
                map.put(2, !map.get(2));
                map.put(3, false);
                showWhichDialog(2);
                break;
            case R.id.ll_time:
                map.put(1, false);
                map.put(2, false);
                map.put(3, !map.get(3));
                showWhichDialog(3);
                break;
        }
    }

    /**
     * Resets the two other rows to a down arrow and the default text colour. It then styles the
     * tapped row from its flag: when true, it gets an up arrow and the primary colour and its
     * popup opens; when false, it gets a down arrow and the default colour.
     */
    public void showWhichDialog(int whichPos) {
        switch (whichPos) {
            case 1:
                ivIndustry.setImageDrawable(getDrawable(R.drawable.icon_screen_down));
                ivTime.setImageDrawable(getDrawable(R.drawable.icon_screen_down));
                tvIndustry.setTextColor(getResources().getColor(R.color.font_color_333333));
                tvTime.setTextColor(getResources().getColor(R.color.font_color_333333));
                ivAddress.setImageDrawable(map.get(1) ? getDrawable(R.drawable.icon_screen_up) : getDrawable(R.drawable.icon_screen_down));
                tvAddress.setTextColor(map.get(1) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.font_color_333333));
                if (map.get(1)) {
                    showAddressPopupWindow();
                }
                break;
            case 2:
                ivAddress.setImageDrawable(getDrawable(R.drawable.icon_screen_down));
                ivTime.setImageDrawable(getDrawable(R.drawable.icon_screen_down));
                tvAddress.setTextColor(getResources().getColor(R.color.font_color_333333));
                tvTime.setTextColor(getResources().getColor(R.color.font_color_333333));
                ivIndustry.setImageDrawable(map.get(2) ? getDrawable(R.drawable.icon_screen_up) : getDrawable(R.drawable.icon_screen_down));
                tvIndustry.setTextColor(map.get(2) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.font_color_333333));
                if (map.get(2)) {
                    showIndustryPopupWindow();
                }
                break;
            case 3:
                ivAddress.setImageDrawable(getDrawable(R.drawable.icon_screen_down));
                ivIndustry.setImageDrawable(getDrawable(R.drawable.icon_screen_down));
                tvAddress.setTextColor(getResources().getColor(R.color.font_color_333333));
                tvIndustry.setTextColor(getResources().getColor(R.color.font_color_333333));
                ivTime.setImageDrawable(map.get(3) ? getDrawable(R.drawable.icon_screen_up) : getDrawable(R.drawable.icon_screen_down));
                tvTime.setTextColor(map.get(3) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.font_color_333333));
                if (map.get(3)) {
                    showTimePopupWindow();
                }
                break;
        }
    }

    private void showAddressPopupWindow() {
        // The popup view, both adapters and all listeners are rebuilt on each opening. Only the
        // field lists and the check flags on their items carry over.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plan, null, false);
        rvLeft = view.findViewById(R.id.rv_left);
        rvRight = view.findViewById(R.id.rv_right);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvLeft.setLayoutManager(manager);
        addressLeftAdapter = new AddressLeftAdapter(R.layout.item_address_left);
        rvLeft.setAdapter(addressLeftAdapter);
        // bindToRecyclerView attaches each adapter to its list. addData then fills it from the
        // shared field list.
        addressLeftAdapter.bindToRecyclerView(rvLeft);
        addressLeftAdapter.addData(countryDatas);
        GridLayoutManager manager1 = new GridLayoutManager(mActivity, 3);
        rvRight.setLayoutManager(manager1);
        addressRightAdapter = new AddressRightAdapter(R.layout.item_address_right);
        rvRight.setAdapter(addressRightAdapter);
        addressRightAdapter.bindToRecyclerView(rvRight);
        addressRightAdapter.addData(province2Datas);
        addressLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaResult.AreaData> data = adapter.getData();
                // code "101" is the domestic entry whose provinces were loaded up front
                if (data.get(position).getCode().equals("101")) {
                    // The right grid goes back to the full list from the "101" request, and
                    // province2Datas is refilled so positions match again.
                    province2Datas.clear();
                    province2Datas.addAll(provinceDatas);
                    addressRightAdapter.replaceData(provinceDatas);
                } else {
                    // For any other top-level area, the right grid shows a single entry built from
                    // that area's value. Picking it then filters by that value.
                    AreaResult.AreaData data1 = new AreaResult.AreaData(data.get(position).getValue());
                    province2Datas.clear();
                    province2Datas.add(data1);
                    addressRightAdapter.replaceData(province2Datas);
                }
                // Single selection: every item is unchecked first, then the tapped one is checked
                // and the list redrawn.
                for (AreaResult.AreaData areaData : data) {
                    areaData.setCheck(false);
                }
                data.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
        addressRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The value is read from province2Datas by position, which mirrors the adapter's
                // data. Choosing an area also clears year and month, while any industry filter
                // stays.
                exhibitionRequest.setCity(province2Datas.get(position).getValue());
                exhibitionRequest.setYearTime("");
                exhibitionRequest.setMonthTime("");
                tvTime.setText("时间");
                swipeRefresh.autoRefresh();
                popWindow.dismiss();
                adapter.notifyDataSetChanged();
                tvAddress.setText(province2Datas.get(position).getValue());
            }
        });
        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" clears only the city; industry, year and month stay as they were.
                exhibitionRequest.setCity("");
                swipeRefresh.autoRefresh();
                popWindow.dismiss();
                tvAddress.setText("地区");
            }
        });
        // The popup is focusable, so the back key and outside touches close it. The transparent
        // background drawable lets outside-touch dismissal work on older platform versions.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAsDropDown(tvAddress, 0, 0);
        // Every way of closing the popup resets the address flag and styling, so the next tap on
        // that row opens it again.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                map.put(1, false);
                ivAddress.setImageDrawable(map.get(1) ? getDrawable(R.drawable.icon_screen_up) : getDrawable(R.drawable.icon_screen_down));
                tvAddress.setTextColor(map.get(1) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.font_color_333333));
            }
        });
    }

    private void showIndustryPopupWindow() {
        // Uses the same two-column dialog layout as the address popup, with first-level industries
        // on the left and second-level industries on the right.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plan, null, false);
        rvLeft = view.findViewById(R.id.rv_left);
        rvRight = view.findViewById(R.id.rv_right);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvLeft.setLayoutManager(manager);
        industryLeftAdapter = new IndustryLeftAdapter(R.layout.item_address_left);
        rvLeft.setAdapter(industryLeftAdapter);
        industryLeftAdapter.bindToRecyclerView(rvLeft);
        industryLeftAdapter.addData(industry1Datas);
        industryLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MerchantIndustryLevel.Data> data = adapter.getData();
                for (MerchantIndustryLevel.Data industry1Data : data) {
                    industry1Data.setCheck(false);
                }
                data.get(position).setCheck(true);
                // Each left tap requests that industry's second-level list. The result replaces
                // rvRight's adapter in getIndustrySuccess.
                mPresenter.getIndustry(data.get(position).getId());
                adapter.notifyDataSetChanged();
            }
        });
        // Requests the second-level list for the checked entry: the first one after loading, later
        // whichever was tapped last, since flags persist on the shared items.
        for (MerchantIndustryLevel.Data industry1Data : industry1Datas) {
            if (industry1Data.isCheck()) {
                mPresenter.getIndustry(industry1Data.getId());
            }
        }
        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" clears only the industry id and resets the industry label.
                exhibitionRequest.setIndustryId("");
                swipeRefresh.autoRefresh();
                popWindow.dismiss();
                tvIndustry.setText("行业");
            }
        });
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAsDropDown(tvIndustry, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the industry flag lets the next tap on that row reopen the popup.
                map.put(2, false);
                ivIndustry.setImageDrawable(map.get(1) ? getDrawable(R.drawable.icon_screen_up) : getDrawable(R.drawable.icon_screen_down));
                tvIndustry.setTextColor(map.get(1) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.font_color_333333));
            }
        });

    }

    private void showTimePopupWindow() {
        // The time popup has a single list of years, each carrying its own month choices.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_year, null, false);
        rvTime = view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvTime.setLayoutManager(manager);
        // Choosing a month sets both year and month on the request and shows "year/month". City
        // and industry filters stay.
        PlanYearAdapter yearAdapter = new PlanYearAdapter(mActivity, new PlanMonthAdapter.OnDateItemClickListener() {
            @Override
            public void onClick(String year, String month) {
                tvTime.setText(year + "/" + month);
                exhibitionRequest.setYearTime(year);
                exhibitionRequest.setMonthTime(month);
                swipeRefresh.autoRefresh();
                popWindow.dismiss();
            }
        });
        rvTime.setAdapter(yearAdapter);
        // Fills the year list from planTimeDataList, which is built once in initialize.
        yearAdapter.add(planTimeDataList);
        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" clears both year and month, so no time filter is sent.
                exhibitionRequest.setYearTime("");
                exhibitionRequest.setMonthTime("");
                swipeRefresh.autoRefresh();
                popWindow.dismiss();
                tvTime.setText("时间");
            }
        });
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAsDropDown(tvTime, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the time flag lets the next tap on that row reopen the popup.
                map.put(3, false);
                ivTime.setImageDrawable(map.get(1) ? getDrawable(R.drawable.icon_screen_up) : getDrawable(R.drawable.icon_screen_down));
                tvTime.setTextColor(map.get(1) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.font_color_333333));
            }
        });
    }

    /**
     * Builds three year entries, each sharing the same list of twelve month labels.
     * showTimePopupWindow hands them to PlanYearAdapter each time it opens.
     */
    private void initTimeData() {
        List<String> month = new ArrayList<>();
        month.add("1月");
        month.add("2月");
        month.add("3月");
        month.add("4月");
        month.add("5月");
        month.add("6月");
        month.add("7月");
        month.add("8月");
        month.add("9月");
        month.add("10月");
        month.add("11月");
        month.add("12月");
        planTimeDataList = new ArrayList<>();
        planTimeDataList.add(new PlanTimeData("2019", month));
        planTimeDataList.add(new PlanTimeData("2020", month));
        planTimeDataList.add(new PlanTimeData("2021", month));
    }
}
