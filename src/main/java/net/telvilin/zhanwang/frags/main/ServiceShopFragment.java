/*
 * Shows a service-shop screen with three parts: an advert banner on top, a set of category tiles,
 * and a paged, pull-to-refresh list of service providers filtered by city. The inherited
 * refresh-fragment base drives the lifecycle through the overridden hooks (layout, views, adapter,
 * getData). initOthers then sizes the tile icons, wires every click handler and asks the presenter
 * for adverts. The presenter answers through the IServiceProviderView callbacks, which start the
 * banner and append provider rows. mCity is shared state: it is loaded from and saved to Account,
 * copied into each page request and each category intent, and replaced when the city picker
 * returns.
 */
package net.telvilin.zhanwang.frags.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.shop.ChoiceCityActivity;
import net.telvilin.zhanwang.activities.shop.ServiceClassifyActivity;
import net.telvilin.zhanwang.activities.shop.ServiceCompanyActivity;
import net.telvilin.zhanwang.api.WWAPIFactory;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceAdvert;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.image.GlideFitXYImageLoader;
import net.telvilin.zhanwang.common.view.adapter.ShopApdater;
import net.telvilin.zhanwang.common.view.custom.CustomTextDrawable;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.main.ServiceProviderPresenter;
import net.telvilin.zhanwang.view.IServiceProviderView;

/**
 * The type arguments bind the base class to this view interface, presenter, row bean and adapter,
 * so the inherited list holds ServiceProviderList.DataBean.ResultBean items.
 */
public class ServiceShopFragment extends BaseRefreshFragment<IServiceProviderView
        , ServiceProviderPresenter
        , ServiceProviderList.DataBean.ResultBean
        , ShopApdater>
        implements IServiceProviderView {
    private Banner banner;

    private TextView mTvTitle;
    private TextView mDesignCompany;
    private TextView mTvExhibitionFactory;
    private TextView mTvSheets;
    private TextView mTvExhibitionLeasing;
    private TextView mTvCatering;
    private TextView mTvAdvert;
    private TextView mTvHardware;
    private TextView mTvInsurance;
    private TextView mTvLookAt;
    private TextView mTvTruck;
    private TextView getmTvSheets;
    /**
     * Tapping this label opens the city picker, and it shows the currently picked city.
     */
    private CustomTextDrawable mTvCity;
    private ImageView mIvShare;
    /**
     * Created once in initLayout and reused for every page; getData overwrites page number, page
     * size and city on each call, so it must exist before the first load.
     */
    private ProviderRequest providerRequest;
    /**
     * An empty string means no city filter; the picker's "全部" result is stored as empty.
     */
    private String mCity = "";

    @Override
    protected ServiceProviderPresenter createPresenter() {
        return new ServiceProviderPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibition;
    }

    @Override
    protected int getSpanCount() {
        // A single column, so provider rows are laid out as a one-column list.
        return 1;
    }

    private RecyclerView mRv;
    private SmartRefreshLayout mRefeshLayout;

    @Override
    protected void initLayout(View view) {
        banner = view.findViewById(R.id.banner);
        mTvTitle = view.findViewById(R.id.tv_title);
        mDesignCompany = view.findViewById(R.id.tv_design_company);
        mTvExhibitionFactory = (TextView) view.findViewById(R.id.tv_exhibition_factory);
        mTvSheets = (TextView) view.findViewById(R.id.tv_sheets);
        mTvExhibitionLeasing = (TextView) view.findViewById(R.id.tv_exhibition_leasing);
        mTvCatering = (TextView) view.findViewById(R.id.tv_catering);
        mTvAdvert = (TextView) view.findViewById(R.id.tv_advert);
        mTvHardware = (TextView) view.findViewById(R.id.tv_hardware);
        mTvInsurance = (TextView) view.findViewById(R.id.tv_insurance);
        mTvLookAt = (TextView) view.findViewById(R.id.tv_look_at);
        mTvTruck = (TextView) view.findViewById(R.id.tv_truck);
        mTvCity = (CustomTextDrawable) view.findViewById(R.id.tv_city);
        mIvShare = (ImageView) view.findViewById(R.id.iv_share);

        // Account.getCity() must return non-null here because equals is called on it; an empty
        // value shows the prompt literal instead of a city.
        mCity = Account.getCity();
        mTvCity.setText(mCity.equals("") ? "选择城市" : mCity);
        providerRequest = new ProviderRequest();
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // The view is looked up only once and cached, so repeated calls return the same
        // RecyclerView.
        if (mRv == null)
            mRv = view.findViewById(R.id.rv);
        // Stops the list from taking part in nested scrolling with its parents.
        mRv.setNestedScrollingEnabled(false);
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        // Cached in a field because onActivityResult calls autoRefresh on it, so this hook must
        // have run before a picker result arrives.
        if (mRefeshLayout == null)
            mRefeshLayout = view.findViewById(R.id.swipe_refresh);
        return mRefeshLayout;
    }

    @Override
    protected void initOthers() {
        // The inherited adapter field must already be set when initEvent runs, because initEvent
        // registers the row click listener on it.
        setDrawableTopSize();
        initEvent();
        initData();
    }

    private void initData() {
        // Only the adverts are requested here; provider pages are requested through getData.
        mPresenter.getServiceAdvert();
    }


    @Override
    protected ShopApdater getAdapter() {
        // Each call builds a new adapter bound to the item_make_ads row layout.
        return new ShopApdater(R.layout.item_make_ads, getActivity());
    }

    @Override
    protected void getData(int page) {
        // Example: page 3 with mCity "" sends pageNo 3, the inherited pageSize and an empty city,
        // i.e. an unfiltered page.
        providerRequest.setPageNo(page);
        providerRequest.setPageSize(pageSize);
        providerRequest.setCity(mCity);
        mPresenter.getServiceProvider(providerRequest);
    }

    @Override
    public void showProgress(int tag) {

    }

    @Override
    public void hiddenProgress() {

    }

    private void setDrawableTopSize() {
        // All ten category tiles get the same dp_35 icon size; the title and city labels are left
        // unchanged.
        ImageUtils.setDrawableSize(mDesignCompany, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvExhibitionFactory, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvSheets, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvExhibitionLeasing, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvCatering, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvAdvert, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvHardware, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvInsurance, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvLookAt, R.dimen.dp_35);
        ImageUtils.setDrawableSize(mTvTruck, R.dimen.dp_35);
    }

    private void initEvent() {
        // Each tile opens ServiceClassifyActivity with its own index/type pair plus the current
        // city. For most tiles the two numbers differ, e.g. design company sends index 0 with type
        // 1 and sheets sends index 2 with type 4, so check both values whenever a tile is changed.
        RxViewUtils.throttleFirst(mDesignCompany, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("type", 1);
                // mCity is read when the tile is clicked, not when the handler is built, so a city
                // picked later is still passed on.
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                // The fade transition is applied to the host activity right after the launch, so
                // the new screen fades in instead of using the default animation.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Exhibition factory tile: index 3, type 2.
        RxViewUtils.throttleFirst(mTvExhibitionFactory, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 3);
                intent.putExtra("type", 2);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        RxViewUtils.throttleFirst(mTvSheets, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("type", 4);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Exhibition leasing tile: index 1, type 3.
        RxViewUtils.throttleFirst(mTvExhibitionLeasing, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("type", 3);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Catering tile: index 4 with type 10, the largest type value sent.
        RxViewUtils.throttleFirst(mTvCatering, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 4);
                intent.putExtra("type", 10);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Hardware, look-at and truck are the only tiles whose index equals their type (6, 8 and
        // 9).
        RxViewUtils.throttleFirst(mTvHardware, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 6);
                intent.putExtra("type", 6);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        RxViewUtils.throttleFirst(mTvAdvert, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 5);
                intent.putExtra("type", 7);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Insurance tile: index 7, type 5.
        RxViewUtils.throttleFirst(mTvInsurance, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 7);
                intent.putExtra("type", 5);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        RxViewUtils.throttleFirst(mTvLookAt, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 8);
                intent.putExtra("type", 8);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        RxViewUtils.throttleFirst(mTvTruck, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ServiceClassifyActivity.class);
                intent.putExtra("index", 9);
                intent.putExtra("type", 9);
                intent.putExtra("city", mCity);
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // The row click opens the company page for the tapped provider.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified ServiceShopFragment.this.adapter is used because the callback's
                // parameter is also named adapter; position indexes the adapter's current data
                // list.
                ServiceProviderList.DataBean.ResultBean resultBean = ServiceShopFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ServiceCompanyActivity.class);
                // The company screen receives the provider id and its image URL under the data_id
                // and serviceLogo keys.
                intent.putExtra("data_id", resultBean.getId());
                intent.putExtra("serviceLogo", resultBean.getImagesUrl());
                startActivity(intent, false);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        });

        int wxSdkVersion = getActivity().getApplicationInfo().labelRes;
        // Registers the app with the WWAPI instance created for the host activity before the share
        // button handler is wired.
        WWAPIFactory.createWWAPI(getActivity()).registerApp("YOUR_WWAUTH_APP_ID");
        RxViewUtils.throttleFirst(mIvShare, new RxViewUtils.EventStart() {
            @Override
            public void start() {

            }

        });
        RxViewUtils.throttleFirst(mTvCity, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
                // Request code 101 must match the check in onActivityResult, or the picked city is
                // ignored.
                startActivityForResult(intent, 101);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handler runs first, before this fragment reads the picker result.
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a picker closed without returning data, leave the city and the
        // list unchanged.
        if (requestCode == 101 && data != null) {
            // The inherited isFirstLoadData flag is set back to true before the refresh starts.
            isFirstLoadData = true;
            // "全部" is mapped to an empty city, so the request, mCity and the saved Account value
            // all mean no filter; any other value is stored and sent as is.
            if (data.getStringExtra("city").equals("全部")) {
                providerRequest.setCity("");
                mCity = "";
                Account.setCity("");
            } else {
                providerRequest.setCity(data.getStringExtra("city"));
                mCity = data.getStringExtra("city");
                Account.setCity(mCity);
            }
            // Triggers a reload whose getData call copies the new mCity into the request; this
            // needs getRefreshLayout to have set mRefeshLayout first.
            mRefeshLayout.autoRefresh();
            // The label shows the returned text as is, including "全部", while at startup an empty
            // saved city shows the prompt literal instead.
            mTvCity.setText(data.getStringExtra("city"));
        }
    }

    /**
     * Called on each advert success; picUrls is final so the click listener can hand the same list
     * to the photo viewer.
     */
    private void startBanner(final ArrayList<String> picUrls) {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideFitXYImageLoader());
        banner.setImages(picUrls);
        banner.isAutoPlay(true);
        // Auto-play moves to the next advert every 5000 ms.
        banner.setDelayTime(5000);
        banner.start();
        // The listener is set after start(). A tap opens BasePhotoActivity with the whole URL list
        // and the tapped index, e.g. tapping the second advert sends position 1.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), BasePhotoActivity.class);
                intent.putExtra("urls", picUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getServiceProviderSuccess(ServiceProviderList list) {
        // Rows from the returned result page are passed to the inherited addDataToRecyclerView.
        addDataToRecyclerView(list.getData().getResult());
    }

    @Override
    public void getServiceProviderFaild(String msg) {

    }

    @Override
    public void getServiceAdvertSuccess(ServiceAdvert list) {
        // The advert URLs are copied into an ArrayList because startBanner takes that type and
        // later places the same list in the viewer intent.
        ArrayList<String> mData = new ArrayList<>();
        mData.addAll(list.getData());
        startBanner(mData);
    }

    @Override
    public void getServiceAdvertFailed(ServiceAdvert list) {

    }
}
