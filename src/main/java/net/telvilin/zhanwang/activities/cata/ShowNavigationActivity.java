/*
 * Shows an exhibition's navigation page: its dates and counts, a picture banner, a tip image, a
 * share sheet and a button into IndustryActivity. initData reads the id, title and logo path from
 * the intent and asks ShowNavigationPresenter for pictures. The presenter answers through
 * pavilionTitle, which fills the header and stores the exhibition's String id and name, and
 * through onLoadViewPagerPicturesSuccess and onLoadTipPictureSuccess for the images. Six views
 * come from the generated binder; the others are looked up by hand in initLayout. The go button
 * sends on the values stored by pavilionTitle, while sharing uses the int id taken from the
 * intent.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.GlideImageLoader;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.ShowNavigationPresenter;
import net.telvilin.zhanwang.view.ShowNavigationView;

public class ShowNavigationActivity extends BaseActivity<ShowNavigationView, ShowNavigationPresenter> implements ShowNavigationView {

    /**
     * These annotated fields are package-private because the generated binder assigns them
     * directly.
     */
    @BindView(R.id.tv_exhibition_time)
    TextView tvExhibitionTime;
    @BindView(R.id.tv_exhibition_name)
    TextView tvExhibitionName;
    @BindView(R.id.tv_exhibition_number)
    TextView tvExhibitionNumber;
    @BindView(R.id.tv_exhibition_new)
    TextView tvExhibitionNew;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    private CustomTitleBar mCtb;
    private TextView mTvPavilionTitle;
    private Button mBtnGo;
    private ImageView mIvZhuti;
    private LinearLayout mLlIndex;
    /**
     * Set only in pavilionTitle; until that callback runs, the share title and the go button's
     * extras are null.
     */
    private String mExhibitionId;
    private String mExhibitionName;
    /**
     * Full logo image URL, built in initData by putting a fixed host prefix before the intent's
     * "exhibitionLogo" path; it is used as the share image.
     */
    private String exhibitionLogo;
    private int exhibitionId;
    private String title;

    @Override
    protected ShowNavigationPresenter createPresenter() {
        return new ShowNavigationPresenter();
    }

    @Override
    protected void initLayout() {
        // Fills the six annotated fields; pavilionTitle and startBanner use them, so this must run
        // before the presenter answers.
        ButterKnife.bind(this);
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTvPavilionTitle = (TextView) findViewById(R.id.tv_pavilion_title);
        mBtnGo = (Button) findViewById(R.id.btn_go);
        mIvZhuti = (ImageView) findViewById(R.id.iv_zhuti);
        mLlIndex = (LinearLayout) findViewById(R.id.ll_index);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // Defaults to 0 when the intent has no "data_id"; this int is what the presenter and the
        // share links receive.
        exhibitionId = getIntent().getIntExtra("data_id", 0);
        title = getIntent().getStringExtra("data_title");
        exhibitionLogo = "http://images.example/" + getIntent().getStringExtra("exhibitionLogo");
        mPresenter.getNavigationPictures(exhibitionId);
    }

    private void initEvent() {

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Each tap builds a new bottom sheet with a five-column grid of share targets.
                BottomSheetDialog dialog = new BottomSheetDialog(ShowNavigationActivity.this);
                dialog.setContentView(View.inflate(ShowNavigationActivity.this, R.layout.dialog_share_bottom, null));
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(ShowNavigationActivity.this, 5));
                recyclerView.setHasFixedSize(true);
                MobShareAdapter shareAdapter = new MobShareAdapter(ShowNavigationActivity.this);
                recyclerView.setAdapter(shareAdapter);
                shareAdapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String name) {
                        // The "Android" entry uses the system chooser with a plain-text link. Any
                        // other name is looked up as a ShareSDK platform and shares a web page
                        // card titled with mExhibitionName and showing the logo.
                        if (name.equals("Android")) {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://www.share-site.example/share/share_merchant/share/html/share_exhibition.html?exhibitionId=" + exhibitionId);
                            startActivity(Intent.createChooser(sendIntent, "分享"));
                            return;
                        }
                        Platform pl = ShareSDK.getPlatform(name);
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setText("查看详情");
                        sp.setTitle(mExhibitionName);
                        sp.setUrl("http://www.share-site.example/share/share_merchant/share/html/share_exhibition.html?exhibitionId=" + exhibitionId);
                        sp.setTitleUrl("http://www.share-site.example/share/share_merchant/share/html/share_exhibition.html?exhibitionId=" + exhibitionId);
                        sp.setImageUrl(exhibitionLogo);
                        // web page share type
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        pl.share(sp);
                    }
                });
                dialog.show();
            }
        });


        // Clicks reach IndustryActivity through RxViewUtils.throttleFirst. They pass the String id
        // and name from pavilionTitle, plus the price extra this screen received, defaulting to 0.
        RxViewUtils.throttleFirst(mBtnGo, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent data = new Intent(ShowNavigationActivity.this, IndustryActivity.class);
                data.putExtra("data_id", mExhibitionId);
                data.putExtra("data_title", mExhibitionName);
                data.putExtra("exhibition_price", getIntent().getDoubleExtra("exhibition_price", 0));
                startActivity(data);
            }
        });


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_navigation;
    }

    @Override
    public void onLoadViewPagerPicturesSuccess(List<String> data) {
        // The list is copied into an ArrayList because startBanner later puts it into an Intent,
        // which accepts an ArrayList as a Serializable extra.
        ArrayList<String> picUrls = new ArrayList<>();
        picUrls.addAll(data);
        startBanner(picUrls);
    }

    private void startBanner(final ArrayList<String> picUrls) {
        //设置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(picUrls);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the photo viewer on the tapped picture by sending the full URL list and
                // the banner's click position.
                Intent intent = new Intent(ShowNavigationActivity.this, BasePhotoActivity.class);

                intent.putExtra("urls", picUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onLoadTipPictureSuccess(List<String> data) {
        final ArrayList<String> urls = new ArrayList<>();
        // Only the first URL is used, so the loop runs once; data must hold at least one entry or
        // get(0) throws.
        urls.add(data.get(0));
        for (final String url : urls) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Added before the image loads: a cached image arrives at once and sizes the view
            // through its layout params.
            llImages.addView(imageView, layoutParams);
            ImageUtils.setBitmapWidthAndHeight(this, url, imageView);
            RxViewUtils.throttleFirst(imageView, new RxViewUtils.EventStart() {
                @Override
                public void start() {
                    Intent intent = new Intent(ShowNavigationActivity.this, BasePhotoActivity.class);
                    intent.putExtra("urls", urls);
                    // Position 0 because the list passed to the viewer holds just this one image.
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void pavilionTitle(NavigationPicture navigationPicture) {
        // Stores the server's exhibition id and name, which the go button and the share title read
        // later.
        mExhibitionId = navigationPicture.getData().getExhibitionId();
        mExhibitionName = navigationPicture.getData().getExhibitionName();
        mTvPavilionTitle.setText(navigationPicture.getData().getExhibitionName());
        String startTime = DateUtils.timeStamp2Date(navigationPicture.getData().getStartTime(), "");
        String endTime = DateUtils.timeStamp2Date(navigationPicture.getData().getEndTime(), "");
        // The start and end dates are joined with " ~ " after the label.
        tvExhibitionTime.setText("展会时间：" + startTime + " ~ " + endTime);
        tvExhibitionNumber.setText("展商数量：" + navigationPicture.getData().getMerchantCount() + "家");
        tvExhibitionNew.setText("新品展商：" + navigationPicture.getData().getNewExhibitorCount() + "家");
        tvExhibitionName.setText("展馆名称：" + navigationPicture.getData().getHallName());
    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }

}
