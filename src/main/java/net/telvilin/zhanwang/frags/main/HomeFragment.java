/*
 * Builds the home screen: a banner, a two-column grid of hot exhibitions, a two-column grid of
 * planned exhibitions capped at four items, and a paged list of recommended merchants, all inside
 * one ObservableScrollView whose scroll fades the title bar in. The base refresh fragment drives
 * paging through getData, and this class asks HomePresent for data; the presenter answers through
 * the IHomeView callbacks, which fill the adapters. Collect taps store the tapped row in a pending
 * field before calling the presenter, and the success callback flips that item's flag in place.
 * The EventBus subscription starts in initLayout and ends in onDestroy. Almost every tap first
 * checks the stored token and posts LoginFaildEvent when it is empty.
 */
package net.telvilin.zhanwang.frags.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BaseSearchActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.activities.home.ExhibitionHallActivity;
import net.telvilin.zhanwang.activities.home.PlanDetailActivity;
import net.telvilin.zhanwang.activities.home.PlanExhibitionActivity;
import net.telvilin.zhanwang.activities.home.QrCodeActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.activities.person.MessageCenterActivty;
import net.telvilin.zhanwang.activities.shop.ServiceClassifyActivity;
import net.telvilin.zhanwang.activities.shop.ServiceCompanyActivity;
import net.telvilin.zhanwang.common.bean.event.HomeRefreshEvent;
import net.telvilin.zhanwang.common.bean.event.LoginFaildEvent;
import net.telvilin.zhanwang.common.bean.event.NavEvent;
import net.telvilin.zhanwang.common.bean.event.ScrollviewEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.bean.result.HomePlanResult;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.HomeHotAdatper;
import net.telvilin.zhanwang.common.view.adapter.HomePlanAdapter;
import net.telvilin.zhanwang.common.view.adapter.HomeRecommendAdatper;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.LoadingCallback;
import net.telvilin.zhanwang.common.view.custom.ObservableScrollView;
import net.telvilin.zhanwang.common.view.custom.TimeoutCallback;
import net.telvilin.zhanwang.common.view.custom.UIndicator;
import net.telvilin.zhanwang.common.view.custom.UltraPagerAdapter;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.home.HomePresent;
import net.telvilin.zhanwang.view.IHomeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseRefreshFragment<IHomeView, HomePresent, HomeMerchatResult.Data, HomeRecommendAdatper>
        implements IHomeView, ObservableScrollView.OnObservableScrollViewListener {

    private SmartRefreshLayout refreshLayout;
    RecyclerView rvHot;
    RecyclerView rvPlan;
    RecyclerView rvRecommend;
    ObservableScrollView scrollView;
    LinearLayout llRecommend;
    UltraViewPager ultraViewPager;
    UIndicator uIndicator;
    UltraViewPager ultraViewPager2;
    UIndicator uIndicator2;
    LinearLayout llSearchExhibitor;
    LinearLayout llExhibitionFactory;
    LinearLayout llVisit;
    LinearLayout llExhibitionHall;
    LinearLayout llExamine;
    ImageView ivScan;
    ImageView ivMsg;
    TextView etSearch;
    TextView tvNum;
    RelativeLayout rlTitle;
    TextView tvHotMore;
    TextView tvPlanMore;
    TextView tvRecommendMore;
    HomeHotAdatper homeHotAdatper;
    HomePlanAdapter homePlanAdapter;
    HomeRecommendAdatper homeRecommendAdatper;
    /**
     * Distance in pixels over which the title bar goes from transparent to opaque: banner height
     * minus title height. It is set once after the first layout, and if it comes out zero or
     * negative the fade branch in the scroll listener cannot run, so it never divides by zero.
     */
    private int mHeight;
    /**
     * Login token read once in initOthers from Account.getUUID; an empty or null value makes every
     * gated tap post LoginFaildEvent instead of opening a screen.
     */
    private String token;
    /**
     * Flipped by the scroll listener with a gap between its two thresholds, so it does not flicker
     * while the offset moves between the recommend section's top and the banner's bottom.
     */
    boolean isTop = true;
    /**
     * Holds the view holder of the last tapped recommend collect checkbox, and
     * mPendingRecommendItem its item. When the collect call succeeds, that item is toggled
     * wherever it now sits.
     */
    private BaseViewHolder mRecommendHelper;
    private HomeMerchatResult.Data mPendingRecommendItem;
    /**
     * Same pending pair as for the recommend list, used by the hot list's collect checkbox and
     * consumed in collectionExhibitionSuccess.
     */
    private BaseViewHolder mHotHelper;
    private HomeHotResult.ExhibitionVoList mPendingHotItem;
    /**
     * Wraps the refresh layout with loading and timeout views; it starts in the loading state
     * because LoadingCallback is the default, and the merchant callbacks switch it to the content.
     */
    private LoadService loadService;
    /**
     * User role from gerUserCoreSuccess; it stays 0 until that call succeeds, and the examine
     * button and message center read it.
     */
    private int roleId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresent createPresenter() {
        return new HomePresent();
    }

    /**
     * Binds every view, then sets up the event subscription, the tap handlers, the title fade and
     * the load-state wrapper. Nested scrolling is turned off on all three lists so that the outer
     * scroll view does the scrolling and its listener sees every offset.
     */
    @Override
    protected void initLayout(View parentView) {
        refreshLayout = (SmartRefreshLayout) parentView.findViewById(R.id.swipe_refresh);
        rvHot = (RecyclerView) parentView.findViewById(R.id.rv_hot);
        rvPlan = (RecyclerView) parentView.findViewById(R.id.rv_plan);
        rvRecommend = (RecyclerView) parentView.findViewById(R.id.rv_recommend);
        scrollView = (ObservableScrollView) parentView.findViewById(R.id.scrollView);
        llRecommend = (LinearLayout) parentView.findViewById(R.id.ll_recommend);
        ultraViewPager = (UltraViewPager) parentView.findViewById(R.id.ultra_viewpager);
        uIndicator = (UIndicator) parentView.findViewById(R.id.indicator);
        ultraViewPager2 = (UltraViewPager) parentView.findViewById(R.id.ultra_viewpager2);
        uIndicator2 = (UIndicator) parentView.findViewById(R.id.indicator2);
        llSearchExhibitor = (LinearLayout) parentView.findViewById(R.id.ll_search_exhibitor);
        llExhibitionFactory = (LinearLayout) parentView.findViewById(R.id.ll_exhibition_factory);
        llVisit = (LinearLayout) parentView.findViewById(R.id.ll_visit);
        llExhibitionHall = (LinearLayout) parentView.findViewById(R.id.ll_exhibition_hall);
        llExamine = (LinearLayout) parentView.findViewById(R.id.ll_examine);
        ivScan = (ImageView) parentView.findViewById(R.id.iv_scan);
        ivMsg = (ImageView) parentView.findViewById(R.id.iv_msg);
        etSearch = (TextView) parentView.findViewById(R.id.et_search);
        tvNum = (TextView) parentView.findViewById(R.id.tv_num);
        rlTitle = (RelativeLayout) parentView.findViewById(R.id.rl_title);
        tvHotMore = (TextView) parentView.findViewById(R.id.tv_hot_more);
        tvPlanMore = (TextView) parentView.findViewById(R.id.tv_plan_more);
        tvRecommendMore = (TextView) parentView.findViewById(R.id.tv_recommend_more);
        ImageUtils.setDrawableSize(etSearch, R.dimen.dp_10);
        ImageUtils.setDrawableSize(tvHotMore, R.dimen.dp_10);
        ImageUtils.setDrawableSize(tvPlanMore, R.dimen.dp_10);
        ImageUtils.setDrawableSize(tvRecommendMore, R.dimen.dp_10);
        rvHot.setHasFixedSize(true);
        rvHot.setNestedScrollingEnabled(false);
        rvPlan.setNestedScrollingEnabled(false);
        rvRecommend.setNestedScrollingEnabled(false);
        EventBus.getDefault().register(this);
        initEvent();
        // once laid out, the title fades in over the banner height minus the title height
        ultraViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that the height is measured and the scroll
                // listener attached only once, not on every later layout pass.
                ultraViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = ultraViewPager.getHeight() - rlTitle.getHeight();
                // The scroll listener is attached only after mHeight is known, so the fade never
                // uses an unmeasured height.
                scrollView.setOnObservableScrollViewListener(HomeFragment.this);
            }
        });
        loadService = new LoadSir.Builder().addCallback(new TimeoutCallback()).addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class).build()
                .register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Tapping the timeout view shows the loading view again and starts a refresh of
                // the same layout.
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * The base class's paged list is the recommend list only; the hot and plan grids are filled by
     * their own presenter callbacks.
     */
    @Override
    protected RecyclerView getRecyclerView(View rootView) {
        return rvRecommend;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View rootView) {
        return refreshLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An event whose what is 10 scrolls to the recommend section's top; any other value scrolls
     * back to the top of the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scroll(ScrollviewEvent event) {
        if (event.getWhat() == 10) {
            scrollView.smoothScrollTo(0, llRecommend.getTop());
        } else {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    //收到刷新事件后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HomeRefreshEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Creates the adapters for the hot and plan grids and wires every list's tap and collect
     * handlers. The plan adapter is attached here, while the hot adapter is attached later in
     * initHotAdapter when its data arrives.
     */
    @Override
    protected void initOthers() {
        token = Account.getUUID();
        homeHotAdatper = new HomeHotAdatper(R.layout.item_home_adapter);
        // Two columns, filled row by row as the grid scrolls vertically.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvHot.setLayoutManager(manager);
        homePlanAdapter = new HomePlanAdapter(R.layout.item_home_plan);
        GridLayoutManager manager1 = new GridLayoutManager(mActivity, 2);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        rvPlan.setLayoutManager(manager1);
        rvPlan.setAdapter(homePlanAdapter);
        homePlanAdapter.bindToRecyclerView(rvPlan);
        //展会收藏监听
        homeHotAdatper.setListAdapterChangeListener(new ListAdapterChangeListener() {
            @Override
            public void onListAdapterChangeListener(BaseViewHolder helpers, int id) {
                // The holder and the item are taken at tap time by layout position, so the
                // response flips the item the user actually tapped.
                mHotHelper = helpers;
                mPendingHotItem = homeHotAdatper.getItem(helpers.getLayoutPosition());
                mPresenter.exhibitionCollection(id);
            }
        });
        // Opening a plan's detail needs no token check, unlike the other taps on this screen.
        homePlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePlanResult.ExhibitionList item = homePlanAdapter.getItem(position);
                Intent intent = new Intent(mActivity, PlanDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent, false);
            }
        });
        //热门展会点击
        homeHotAdatper.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty(token)) {
                EventBus.getDefault().post(new LoginFaildEvent(true));
            } else {
                // The exhibition's id, name, price and image URL go to the navigation screen as
                // extras.
                HomeHotResult.ExhibitionVoList list = homeHotAdatper.getData().get(position);
                Intent intent = new Intent(getActivity(), ShowNavigationActivity.class);
                intent.putExtra("data_id", list.getId());
                intent.putExtra("data_title", list.getName());
                intent.putExtra("exhibition_price", list.getPrice());
                intent.putExtra("exhibitionLogo", list.getImageUrl());
                startActivity(intent, false);
            }
        });
        adapter.setListAdapterChangeListener(new ListAdapterChangeListener() {
            @Override
            public void onListAdapterChangeListener(BaseViewHolder helpers, int id) {
                // Remembers the tapped recommend row before the collect request, so that
                // collectionSuccess knows which item to toggle.
                mRecommendHelper = helpers;
                mPendingRecommendItem = adapter.getItem(helpers.getLayoutPosition());
                mPresenter.collection(id);
            }
        });

        //跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    HomeMerchatResult.Data data = (HomeMerchatResult.Data) adapter.getData().get(position);
                    // Any item with a non-zero id opens industry details with that id. With id 0
                    // the merchant id is used, and the screen depends on identityId: 2 opens
                    // industry details, anything else opens the service company screen. Example:
                    // identityId 3, id 0, merchantId 57 opens ServiceCompanyActivity with data_id
                    // 57 and the cover images as serviceLogo.
                    if (data.getIdentityId() == 2) {
                        if (data.getId() != 0) {//跳行业身份
                            Intent intent = new Intent(getActivity(), IndustryDetailsActivity.class);
                            intent.putExtra("data_id", data.getId());
                            intent.putExtra("exhibitorName", data.getName());
                            intent.putExtra("exhibitorLogo", data.getCoverImages());
                            startActivity(intent);
                        } else {//跳参展商
                            Intent intent = new Intent(getActivity(), IndustryDetailsActivity.class);
                            intent.putExtra("data_id", data.getMerchantId());
                            intent.putExtra("exhibitorName", data.getName());
                            intent.putExtra("exhibitorLogo", data.getCoverImages());
                            startActivity(intent);
                        }
                    } else {
                        if (data.getId() != 0) {
                            Intent intent = new Intent(getActivity(), IndustryDetailsActivity.class);
                            intent.putExtra("data_id", data.getId());
                            intent.putExtra("exhibitorName", data.getName());
                            intent.putExtra("exhibitorLogo", data.getCoverImages());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ServiceCompanyActivity.class);
                            intent.putExtra("data_id", data.getMerchantId());
                            intent.putExtra("serviceLogo", data.getCoverImages());
                            startActivity(intent, false);
                        }
                    }
                }
            }
        });
    }


    /**
     * Supplies the recommend list's adapter to the base class, and the base class's adapter field
     * is what initOthers wires up.
     */
    @Override
    protected HomeRecommendAdatper getAdapter() {
        return new HomeRecommendAdatper(R.layout.item_home_recomment);
    }

    /**
     * The hot list and plan list are requested only while isFirstLoadData is set, but each call,
     * including later pages, requests one merchant page of pageSize items.
     */
    @Override
    protected void getData(int pageNum) {
        if (isFirstLoadData) {
            mPresenter.getHomeList();
            mPresenter.getHomePlanExhibition();
        }
        mPresenter.getMerchantList(new PageRequest(pageNum, pageSize));
    }

    /**
     * One column for the recommend list.
     */
    @Override
    protected int getSpanCount() {
        return 1;
    }

    /**
     * While logged in, each resume reloads the user info, which updates roleId, and the unread
     * message count for the badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(token)) {
            mPresenter.gerUserCore();
            mPresenter.getReadCount();
        }
    }

    /**
     * Each button goes through RxViewUtils.throttleFirst, so a quick series of taps fires the
     * handler once within the throttle window. Every handler checks the token first.
     */
    private void initEvent() {
        RxViewUtils.throttleFirst(llSearchExhibitor, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    // Request code 1 opens the search screen with search type 1; the search bar at
                    // etSearch opens the same screen.
                    startActivityForResult(new Intent(mActivity, BaseSearchActivity.class)
                            .putExtra("SEARCH_TYPE", 1), 1);
                }
            }
        });
        RxViewUtils.throttleFirst(etSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    startActivityForResult(new Intent(mActivity, BaseSearchActivity.class)
                            .putExtra("SEARCH_TYPE", 1), 1);

                }
            }
        });
        RxViewUtils.throttleFirst(llVisit, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    startActivity(new Intent(mActivity, PlanExhibitionActivity.class).putExtra("name", ""));
                }
            }
        });
        RxViewUtils.throttleFirst(llExhibitionFactory, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    // The classify screen gets index 1, type 3 and an empty city.
                    Intent intent = new Intent(mActivity, ServiceClassifyActivity.class);
                    intent.putExtra("index", 1);
                    intent.putExtra("type", 3);
                    intent.putExtra("city", "");
                    startActivity(intent, false);
                }
            }
        });
        RxViewUtils.throttleFirst(llExhibitionHall, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    startActivity(new Intent(mActivity, ExhibitionHallActivity.class));
                }
            }
        });
        RxViewUtils.throttleFirst(llExamine, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    // Role 1 opens the business type screen and returns. Roles 2–4 open company
                    // info with identityId 2, and roles 5–7 with identityId 3. Any other role,
                    // including 0 before the user info loads, leaves intent null and nothing
                    // opens.
                    Intent intent = null;
                    if (roleId == 1) {
                        Intent businessIntent = new Intent(getActivity(),
                                BusinessTypeActivity.class);
                        startActivity(businessIntent, false);
                        return;
                    } else if (roleId == 2 || roleId == 3 || roleId == 4) {
                        intent = new Intent(getActivity(), CompanyInfoActivity.class);
                        intent.putExtra("identityId", 2);
                    } else if (roleId == 5 || roleId == 6 || roleId == 7) {
                        intent = new Intent(getActivity(), CompanyInfoActivity.class);
                        intent.putExtra("identityId", 3);
                    }
                    if (intent != null) {
                        startActivity(intent, false);
                    }
                }
            }
        });
        RxViewUtils.throttleFirst(ivScan, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    Intent intent = new Intent(getActivity(), QrCodeActivity.class);
                    // The scanner screen is started with request code 0.
                    startActivityForResult(intent, 0);
                }
            }
        });
        RxViewUtils.throttleFirst(ivMsg, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    Intent intent = new Intent(getActivity(), MessageCenterActivty.class);
                    // The current roleId goes to the message center, so its value depends on
                    // whether gerUserCoreSuccess has run yet.
                    intent.putExtra("roleId", roleId);
                    startActivity(intent);
                }
            }
        });
        RxViewUtils.throttleFirst(tvHotMore, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    // "More" for hot exhibitions posts NavEvent 1 instead of opening a screen; the
                    // recommend "more" posts NavEvent 2 the same way.
                    EventBus.getDefault().post(new NavEvent(1));
                }
            }
        });
        RxViewUtils.throttleFirst(tvPlanMore, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    startActivity(new Intent(mActivity, PlanExhibitionActivity.class).putExtra("name", ""));
                }
            }
        });
        RxViewUtils.throttleFirst(tvRecommendMore, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                if (TextUtils.isEmpty(token)) {
                    EventBus.getDefault().post(new LoginFaildEvent(true));
                } else {
                    EventBus.getDefault().post(new NavEvent(2));
                }
            }
        });
    }

    @Override
    public void showProgress(int pross) {
    }

    @Override
    public void hiddenProgress() {
    }

    /**
     * Keeps the role both here, for the examine and message taps, and in Account.
     */
    @Override
    public void gerUserCoreSuccess(User user) {
        roleId = user.getData().getRoleId();
        Account.setRoleId(roleId);
    }

    @Override
    public void gerUserCoreFaild(String message) {
    }

    /**
     * One response holds both the banner image list and the hot exhibition list.
     */
    @Override
    public void getListSuccess(HomeHotResult hotResult) {
        initBanner(hotResult.getData().getString());
        initHotAdapter(hotResult.getData().getExhibitionVoList());
    }

    @Override
    public void getListFaild(String message) {
    }

    /**
     * On page 1 the recommended merchant, when present, is inserted at index 0 of the returned
     * list before it is handed to the base class. Example: page 1 with 10 merchants plus a
     * recommended one shows 11 rows, the recommended one first; later pages are added unchanged.
     */
    @Override
    public void getMerchantListSuccess(HomeMerchatResult pagingList) {
        List<HomeMerchatResult.Data> merchantList = pagingList.getData().getList();
        if (pageNo == 1 && pagingList.getData().getRecommendMerchant() != null) {
            merchantList.add(0, pagingList.getData().getRecommendMerchant());
        }
        addDataToRecyclerView(merchantList);
        loadService.showSuccess();
        // Pull-to-refresh stays on after every successful merchant load.
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * The load-state wrapper switches to the content here too, so a failed load does not leave the
     * loading view up.
     */
    @Override
    public void getMerchantListFaild(String message) {
        loadService.showSuccess();
    }


    /**
     * Toggles the collected flag locally instead of reloading. The item is the one tapped, and its
     * row is redrawn if it is still in the list at the time of the response.
     */
    @Override
    public void collectionExhibitionSuccess() {
        // indexOf finds the item only if it is still in the adapter's data; after a refresh has
        // replaced the list, only the flag on the old object is flipped.
        if (mPendingHotItem != null && homeHotAdatper != null) {
            HomeHotResult.ExhibitionVoList item = mPendingHotItem;
            item.setCollection(!item.getCollection());
            int index = homeHotAdatper.getData().indexOf(item);
            if (index >= 0) homeHotAdatper.notifyItemChanged(index);
        }
    }

    @Override
    public void collectionExhibitionFailed(String message) {
        T.showShort(message);
    }

    @Override
    public void collectionSuccess(StaticResult result) {
        // The same local toggle for the recommend list. If several requests overlap, only the most
        // recently tapped item is used.
        if (mPendingRecommendItem != null && adapter != null) {
            HomeMerchatResult.Data item = mPendingRecommendItem;
            item.setCollection(!item.getCollection());
            int index = adapter.getData().indexOf(item);
            if (index >= 0) adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void collectionFaild(String message) {
    }

    /**
     * A total of 0 hides the badge; any other total is shown as text, for example 3 shows "3".
     */
    @Override
    public void getReadCountSuccess(MessageCountResult data) {
        if (data.getData().getTotal() == 0) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(data.getData().getTotal() + "");
        }
    }

    @Override
    public void getReadCountFaild(String message) {
        L.e(message);
    }

    /**
     * At most four planned exhibitions are shown. Example: six results keep only the first four
     * through a subList view of the returned list, and three results are shown as they are.
     */
    @Override
    public void getPlanExhibitionSuccess(HomePlanResult result) {
        if (result.getData().getExhibitionList().size() > 4) {
            homePlanAdapter.replaceData(result.getData().getExhibitionList().subList(0, 4));
        } else {
            homePlanAdapter.replaceData(result.getData().getExhibitionList());
        }
    }

    @Override
    public void getPlanExhibitionFaild(String message) {

    }

    /**
     * The banner scrolls horizontally, loops without end and moves to the next page on its own
     * every 5000 ms. The indicator follows the inner ViewPager.
     */
    private void initBanner(List<String> images) {
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        UltraPagerAdapter adapter = new UltraPagerAdapter(false, images);
        ultraViewPager.setAdapter(adapter);
        uIndicator.attachToViewPager(ultraViewPager.getViewPager());
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.setAutoScroll(5000);
    }

    /**
     * Runs on each hot list success: it replaces the data, then attaches the adapter and binds it
     * to rvHot.
     */
    public void initHotAdapter(List<HomeHotResult.ExhibitionVoList> list) {
        homeHotAdatper.replaceData(list);
        rvHot.setAdapter(homeHotAdatper);
        homeHotAdatper.bindToRecyclerView(rvHot);
    }

    /**
     * t is the vertical scroll offset. At or above 0 it sets the title's alpha from the same fixed
     * RGB color: 0 at the top, 255·t/mHeight in between and 255 from mHeight on. Example: mHeight
     * 400 and t 100 give a scale of 0.25, so alpha 63.75 is cast down to 63.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            rlTitle.setBackgroundColor(Color.argb(0, 65, 163, 255));
        } else if (t > 0 && t < mHeight) {
            float scale = (float) t / mHeight;
            float alpha = 255 * scale;
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 65, 163, 255));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 65, 163, 255));
        }
        // isTop turns false once the offset passes the recommend section's top, and turns true
        // again only when it drops below the banner's bottom; between those two points it keeps
        // its value.
        if (t > llRecommend.getTop()) {
            if (isTop) {
                isTop = false;
            }
        } else if (!isTop && t < ultraViewPager.getBottom()) {
            isTop = true;
        }
    }
}
