/*
 * Lists service providers by category: a row of ten top-level category tabs, a left list of
 * subcategories and a paged right-hand list fed through the refresh base class. A flag,
 * isSpellList, switches between two modes that share the right-hand adapter: provider mode fills
 * request with first and second industry ids and asks the presenter for subcategories, then
 * providers; group-order mode (tab 4) uses a fixed local subcategory list and providerRequest, and
 * shows the check and create controls. getData reads the flag to decide which request gets the
 * page and which presenter call runs, and both success callbacks add to the same list. The intent
 * extras index, type and city choose the starting tab, first industry and city, and the screen is
 * registered on EventBus from initialize until onDestroy.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.view.adapter.ServiceClassifyAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceShopApdater;
import net.telvilin.zhanwang.common.view.adapter.SpellTypeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.ServiceClassPresenter;
import net.telvilin.zhanwang.view.IServiceClassView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 服务商分类
 */

public class ServiceClassifyActivity extends BaseRefreshActivity<IServiceClassView, ServiceClassPresenter, ServiceClassifyResult.ProviderList, ServiceShopApdater>
        implements IServiceClassView {
    private CustomTitleBar mCtb;
    private TabLayout mTabLayout;
    private ListView mLvLeft;
    private RecyclerView mRvRight;
    private TextView etSearch;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ServiceClassifyAdapter serviceClassifyAdapter;
    /**
     * Query for provider mode; its first industry comes from the intent or the selected tab, and
     * its second industry from the left list.
     */
    private ServiceProviderRequest request;
    private LinearLayout mllCheck;
    private LinearLayout mllCreate;
    private CheckBox mCb;
    private List<String> titles;
    /**
     * Mode switch read by getData, the item click handler and the search button; set true only in
     * pindan and reset to false on each tab selection.
     */
    private boolean isSpellList = false;
    /**
     * Starting tab position from the intent; 4 opens straight into group-order mode.
     */
    private int index;
    /**
     * Starting first industry id from the intent, used as the provider query's first industry and
     * for the first subcategory request.
     */
    private int type;
    /**
     * Fixed subcategories for group-order mode, built in initData; position 0 is the all entry, so
     * list positions match indexes here.
     */
    private List<ServiceChildResult.Data> childData;
    /**
     * Tab titles in display order; getTabView and getTablayoutOffsetWidth index into this, and
     * position 4 is the group-order tab.
     */
    private String[] titleArray = {"会展设计", "展览工厂", "租赁/翻译", "技术媒体", "会展拼单", "五金建材", "广告器材", "酒店/餐饮", "物流运输", "保险/押金"};
    /**
     * Tab icons, one per title and in the same order, so both arrays must keep the same length.
     */
    private int[] iconArray = new int[]{R.drawable.icon_shop_design, R.drawable.icon_shop_works, R.drawable.icon_shop_lease,
            R.drawable.icon_shop_media, R.drawable.icon_shop_spell_list, R.drawable.icon_shop_hardware,
            R.drawable.icon_shop_advert, R.drawable.icon_shop_restaurant, R.drawable.icon_shop_logistics,
            R.drawable.icon_shop_insurance};
    /**
     * Query for group-order mode, carrying city, subcategory type, spell status and page.
     */
    private ProviderRequest providerRequest;

    @Override
    protected ServiceClassPresenter createPresenter() {
        return new ServiceClassPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_service_classify;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mLvLeft = (ListView) findViewById(R.id.lv_left);
        mRvRight = (RecyclerView) findViewById(R.id.rv_right);
        etSearch = (TextView) findViewById(R.id.et_search);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        mllCheck = (LinearLayout) findViewById(R.id.ll_check);
        mllCreate = (LinearLayout) findViewById(R.id.ll_create);
        mCb = (CheckBox) findViewById(R.id.cb);

        ImageUtils.setDrawableSize(etSearch,R.dimen.dp_10);
    }

    @Override
    protected void initialize() {
        // Both extras default to 0 when absent, which starts on the first tab with first industry
        // 0.
        index = getIntent().getIntExtra("index", 0);
        type = getIntent().getIntExtra("type", 0);
        // Must run before the providerRequest type is set below, because childData is only built
        // here.
        initData();
        request = new ServiceProviderRequest();
        request.setFirstIndustry(type);
        request.setCity(getIntent().getStringExtra("city"));

        providerRequest = new ProviderRequest();
        providerRequest.setCity(getIntent().getStringExtra("city"));

        // Starts group-order mode on the first, all, subcategory so a later switch to tab 4 has a
        // type even before the left list is touched.
        providerRequest.setType(String.valueOf(childData.get(0).getId()));

        // Listeners are attached after initData has already selected the starting tab, so that
        // selection fires no tab handler and the first load is started explicitly below.
        initEvent();
        EventBus.getDefault().register(this);

        if (index == 4) {
            pindan();
        } else {
            isSpellList = false;
            mPresenter.getServiceChildIndustry(type);
        }

    }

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
        return new ServiceShopApdater(this, new ArrayList<>());
    }

    /**
     * Called with the page to load; the same page and the base-class pageSize go into whichever
     * query the current mode uses.
     */
    @Override
    protected void getData(int page) {
        if (isSpellList) {
            providerRequest.setPageQuery(new ProviderRequest.PageQuery(page, pageSize));
            mPresenter.spellList(providerRequest);
        } else {
            request.setPageQuery(new ServiceProviderRequest.PageQuery(page, pageSize));
            mPresenter.getServiceProviderList(request);
        }
    }

    @Override
    public void showProgress(int status) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getServiceChildIndustrySuccess(ServiceChildResult result) {
        // Prepends an all entry so row positions line up with the data list and row 0 is the
        // default selection.
        result.getData().add(0, new ServiceChildResult.Data("", "全部"));
        serviceClassifyAdapter = new ServiceClassifyAdapter(result.getData(), this);
        mLvLeft.setAdapter(serviceClassifyAdapter);
        // Each tap marks the row, stores that subcategory's id as the second industry and reloads
        // the right list from scratch.
        mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                serviceClassifyAdapter.setSelectPosition(position);
                request.setSecondIndustry(result.getData().get(position).getId());
                mSmartRefreshLayout.autoRefresh();
            }
        });
        // Before any tap, the query starts on the all entry and a refresh loads the first page.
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

    @Override
    public void getServiceProviderListFaild(String msg) {

    }

    /**
     * Group-order results reuse the provider item class; each is tagged with item type 2 before
     * being added, so the shared adapter can give them their own layout.
     */
    @Override
    public void getSpellListSuccess(SpellList result) {
        for (ServiceClassifyResult.ProviderList data : result.getData().getResult()) {
            data.setItemType(2);
        }
        addDataToRecyclerView(result.getData().getResult());
    }

    @Override
    public void getSpellListFailed(String msg) {

    }


    /**
     * Selects tab i and scrolls the tab row so it comes near the left edge; the scroll is posted
     * so it runs after the tabs have been laid out.
     */
    private void recomputeTlOffset1(final int i) {
        if (mTabLayout.getTabAt(i) != null)
            mTabLayout.getTabAt(i).select();
        // The estimate is in dp and is turned into pixels here; for i = 3 it is 218 dp, which is
        // 436 px at density 2.0.
        final int width1 = (int) (getTablayoutOffsetWidth(i) * getResources().getDisplayMetrics().density);
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.smoothScrollTo(width1, 0);
            }
        });
    }

    /**
     * Estimates the dp width of all tabs before position from their character count: 14 per
     * character plus 12 per tab. For position 3 the titles hold 4 + 4 + 5 = 13 characters, giving
     * 13 * 14 + 3 * 12 = 218.
     */
    private int getTablayoutOffsetWidth(int position) {
        String text = "";
        for (int i = 0; i < position; i++) {
            text += titleArray[i];
        }
        int dpSize = 14;
        int space = 12;
        return text.length() * dpSize + position * space;
    }

    /**
     * Builds one custom tab per title, moves to the starting tab and fills the fixed group-order
     * subcategories; it relies on mTabLayout already being bound.
     */
    private void initData() {
        for (int i = 0; i < titleArray.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(i)));
        }
        recomputeTlOffset1(index);

        childData = new ArrayList<>();
        childData.add(new ServiceChildResult.Data("", "全部"));
        childData.add(new ServiceChildResult.Data("1", "木结构拼单"));
        childData.add(new ServiceChildResult.Data("2", "桁架拼单"));
        childData.add(new ServiceChildResult.Data("3", "型材铝料拼单"));
        childData.add(new ServiceChildResult.Data("4", "看馆拼单"));
        childData.add(new ServiceChildResult.Data("5", "保险拼单"));
        childData.add(new ServiceChildResult.Data("6", "货车拼单"));
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Each selection first leaves group-order mode and hides its controls, then loads
        // subcategories for the tab; pindan turns the mode back on for tab 4.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isSpellList = false;
                mllCheck.setVisibility(View.GONE);
                mllCreate.setVisibility(View.GONE);
                // Tab positions do not match industry ids one to one: for example position 1 maps
                // to 3 and position 3 to 2, so the ids below have to be kept in step with
                // titleArray.
                switch (tab.getPosition()) {
                    case 0://会展设计
                        mPresenter.getServiceChildIndustry(1);
                        request.setFirstIndustry(1);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 1://展览工厂
                        mPresenter.getServiceChildIndustry(3);
                        request.setFirstIndustry(3);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 2://租赁翻译
                        mPresenter.getServiceChildIndustry(4);
                        request.setFirstIndustry(4);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 3://技术媒体
                        mPresenter.getServiceChildIndustry(2);
                        request.setFirstIndustry(2);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 4://会展拼单
                        pindan();
                        break;
                    case 5://五金建材
                        mPresenter.getServiceChildIndustry(7);
                        request.setFirstIndustry(7);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 6://广告器材
                        mPresenter.getServiceChildIndustry(6);
                        request.setFirstIndustry(6);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 7://酒店餐饮
                        mPresenter.getServiceChildIndustry(5);
                        request.setFirstIndustry(5);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 8://物流运输
                        mPresenter.getServiceChildIndustry(8);
                        request.setFirstIndustry(8);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                    case 9://保险押金
                        mPresenter.getServiceChildIndustry(9);
                        request.setFirstIndustry(9);
                        mPresenter.getServiceChildIndustry(request.getFirstIndustry());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tapped row opens group-order details with the whole item in group-order mode, or the
        // company page with its id and logo in provider mode.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceClassifyResult.ProviderList data = mAdapter.getData().get(position);
                if (isSpellList) {
                    Intent intent = new Intent(ServiceClassifyActivity.this, SpellDetailsActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent, false);
                } else {
                    Intent intent = new Intent(ServiceClassifyActivity.this, ServiceCompanyActivity.class);
                    intent.putExtra("data_id", data.getId());
                    intent.putExtra("serviceLogo", data.getImagesUrl());
                    startActivity(intent, false);
                }
            }
        });
        // Phone taps from the adapter go to callPhone, which asks before dialling.
        mAdapter.setCallPhoneListener(new SpellTypeAdapter.CallPhone() {
            @Override
            public void onItemClick(String phone) {
                callPhone(phone);
            }
        });
        // Search passes the current first industry and BOOTH_SPELL, 1 in group-order mode and 0
        // otherwise.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceClassifyActivity.this, BoothSearchActivity.class);
                intent.putExtra("id", request.getFirstIndustry());
                if (isSpellList) {
                    intent.putExtra("BOOTH_SPELL", 1);
                } else {
                    intent.putExtra("BOOTH_SPELL", 0);
                }
                startActivity(intent, false);
            }

        });

        // Checked sets the spell status filter to "1" and unchecked sets it to an empty string;
        // both reload the list at once.
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    providerRequest.setSpellStatus("1");
                } else {
                    providerRequest.setSpellStatus("");
                }
                mSmartRefreshLayout.autoRefresh();
            }
        });

        mllCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceClassifyActivity.this,CreateSpellActivity.class);
                startActivity(intent,false);
            }
        });

    }

    /**
     * Unregisters here to balance the register call in initialize, so events stop reaching a
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may touch views; only events whose what is 10 reload the
     * list, all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ScreenEvent event) {
        if (event.getWhat() == 10) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * describe: 获取tab选项卡
     */
    public View getTabView(int position) {
        // Inflated without a parent because TabLayout attaches the custom view itself; position
        // must be below 10, the length of both arrays.
        View view = LayoutInflater.from(this).inflate(R.layout.item_class_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab);
        tv.setText(titleArray[position]);
        ImageView img = (ImageView) view.findViewById(R.id.iv_tab);
        img.setImageDrawable(getDrawable(iconArray[position]));
        return view;
    }

    /**
     * Enters group-order mode: shows the check and create controls, swaps the left list to the
     * fixed subcategories and reloads from the all entry.
     */
    public void pindan() {
        isSpellList = true;

        mllCreate.setVisibility(View.VISIBLE);
        mllCheck.setVisibility(View.VISIBLE);
        // A new adapter is made on each entry, so the selected row returns to its start state.
        serviceClassifyAdapter = new ServiceClassifyAdapter(childData, this);
        // Resets the type to the all entry so a filter chosen during an earlier visit to this tab
        // is not carried over.
        providerRequest.setType(String.valueOf(childData.get(0).getId()));
        mLvLeft.setAdapter(serviceClassifyAdapter);
        mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                serviceClassifyAdapter.setSelectPosition(position);
                // Stores the tapped subcategory's id as text, since the group-order query takes
                // its type as a string.
                providerRequest.setType(String.valueOf(childData.get(position).getId()));
                mSmartRefreshLayout.autoRefresh();
            }
        });
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Shows the number and waits for a choice; cancel only closes the dialog.
     */
    public void callPhone(String phone) {
        new AlertDialog.Builder(this)
                .setTitle("联系我们")
                .setMessage(phone)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("拨号", (dialog, which) -> {
                    // ACTION_DIAL opens the dialer with the number filled in and lets the user
                    // place the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                })
                .show();
    }
}
