/*
 * Shows one exhibition's details, ratings, photo carousels and related exhibitions, loaded through
 * PlanDetailsPresent. initLayout binds the views and sets up three lists. onResume requests
 * details for the intent's "id", and getPlanDetailsSuccess fills the screen, stores hasAttend and
 * joinStatus for the buttons, and builds exhibitionRequest for the first similar industry.
 * PlanLoadSuccess then fills the two-column grid, and tapping an industry resends
 * exhibitionRequest with that industry's id. Tapping a grid item opens another instance of this
 * screen. The three bottom buttons branch on the stored state, so before the first successful load
 * they see false and 0.
 */
package net.telvilin.zhanwang.activities.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.GlideImageLoader;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.NearIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.PlanExhibitorAdapter;
import net.telvilin.zhanwang.common.view.adapter.PlanListAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.RecyclerViewItemDecoration;
import net.telvilin.zhanwang.presenter.main.PlanDetailsPresent;
import net.telvilin.zhanwang.view.IPlanDetailsView;

/**
 * Acts as the IPlanDetailsView for its presenter, which calls back the success and failure methods
 * below; mPresenter and mActivity come from BaseActivity.
 */
public class PlanDetailActivity extends BaseActivity<IPlanDetailsView,PlanDetailsPresent> implements IPlanDetailsView{


    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv_exhibition_logo)
    ImageView ivExhibitionLogo;
    @BindView(R.id.tv_exhibition_time)
    TextView tvExhibitionTime;
    @BindView(R.id.tv_exhibition_address)
    TextView tvExhibitionAddress;
    @BindView(R.id.tv_exhibition_leftday)
    TextView tvExhibitionLeftday;
    @BindView(R.id.tv_exhibition_name)
    TextView tvExhibitionName;
    @BindView(R.id.tv_exhibition_enname)
    TextView tvExhibitionEnname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_plan_address)
    TextView tvPlanAddress;
    @BindView(R.id.tv_time_nums)
    TextView tvTimeNums;
    @BindView(R.id.tv_plan_time_nums)
    TextView tvPlanTimeNums;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_plan_company)
    TextView tvPlanCompany;

    @BindView(R.id.rb_1)
    RatingBar rb1;
    @BindView(R.id.rb_2)
    RatingBar rb2;
    @BindView(R.id.rb_3)
    RatingBar rb3;
    @BindView(R.id.rb_4)
    RatingBar rb4;
    @BindView(R.id.rb_5)
    RatingBar rb5;
    @BindView(R.id.tv_score_all)
    TextView tvScoreAll;
    @BindView(R.id.rb_all)
    RatingBar rbAll;

    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_exhibition_last)
    TextView tvExhibitionLast;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.banner_scope)
    Banner bannerScope;

    @BindView(R.id.tv_exhibition_lightspot)
    TextView tvExhibitionLightspot;
    @BindView(R.id.tv_exhibition_scope)
    TextView tvExhibitionScope;
    @BindView(R.id.tv_exhibition_visiter)
    TextView tvExhibitionVisiter;


    @BindView(R.id.rv_exhibitor)
    RecyclerView rvExhibitor;
    @BindView(R.id.rv_industry)
    RecyclerView rvIndustry;
    @BindView(R.id.rv_exhibition)
    RecyclerView rvExhibition;

    @BindView(R.id.tv_plan_order)
    TextView tvPlanOrder;
    @BindView(R.id.tv_plan_visit)
    TextView tvPlanVisit;
    @BindView(R.id.tv_plan_phone)
    TextView tvPlanPhone;
    @BindView(R.id.ll_a)
    LinearLayout llA;
    @BindView(R.id.ll_b)
    LinearLayout llB;

    @BindView(R.id.ll_proflie)
    LinearLayout llProflie;
    @BindView(R.id.ll_last)
    LinearLayout llLast;
    @BindView(R.id.ll_lightspot)
    LinearLayout llLightspot;
    @BindView(R.id.ll_scope)
    LinearLayout llScope;

    @BindView(R.id.tv_title_visiter)
    TextView tvTitleVisiter;
    @BindView(R.id.tv_title_exhibitor)
    TextView tvTitleExhibitor;
    @BindView(R.id.ll_shichang)
    LinearLayout llShichang;

    private NearIndustryAdapter nearIndustryAdapter;
    private PlanListAdapter planListAdapter;
    private PlanExhibitorAdapter planExhibitorAdapter;
    /**
     * Kept in a field so the confirm view inside the dialog can dismiss the dialog that showDialog
     * creates.
     */
    private AlertDialog alertDialog;
    /**
     * Null until the first detail load and rebuilt on each one. The industry click handler changes
     * only its industry id, so paging stays at page 1 with 6 items.
     */
    private PageRequestBean exhibitionRequest;
    /**
     * Copied from the detail data; onViewClicked checks it for 0, 1 and 4, and it stays 0 until a
     * load succeeds.
     */
    private int joinStatus;
    /**
     * Copied from the detail data; when true, the order button shows a message instead of opening
     * the booking screen.
     */
    private boolean hasAttend;


    @Override
    protected PlanDetailsPresent createPresenter() {
        return new PlanDetailsPresent();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plan_detail;
    }


    @Override
    protected void init() {

    }


    @Override
    protected void initLayout() {
        // Must run before any view field is used below; until it does, they are all null.
        ButterKnife.bind(this);
        ImageUtils.setDrawableSize(tvAddress, R.dimen.dp_12);
        ImageUtils.setDrawableSize(tvTimeNums, R.dimen.dp_12);
        ImageUtils.setDrawableSize(tvCompany, R.dimen.dp_12);
        ImageUtils.setDrawableSize(tvPlanOrder, R.dimen.dp_12);
        ImageUtils.setDrawableSize(tvPlanVisit, R.dimen.dp_12);
        ImageUtils.setDrawableSize(tvPlanPhone, R.dimen.dp_12);

        planExhibitorAdapter = new PlanExhibitorAdapter(R.layout.item_plan_exhibitor);
        // Exhibitor categories are stacked vertically, one per row.
        rvExhibitor.setLayoutManager(new LinearLayoutManager(mActivity));
        rvExhibitor.setAdapter(planExhibitorAdapter);

        // Flexbox lets industry items of different text length sit side by side and wrap onto a
        // new row when the width runs out.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        //主轴
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        //侧轴
        manager.setAlignItems(AlignItems.STRETCH);
        //主轴对齐
        manager.setJustifyContent(JustifyContent.FLEX_START);

        rvIndustry.addItemDecoration(new RecyclerViewItemDecoration(5));
        rvIndustry.setLayoutManager(manager);
        nearIndustryAdapter = new NearIndustryAdapter(R.layout.item_plan_industry,mActivity);
        rvIndustry.setAdapter(nearIndustryAdapter);
        nearIndustryAdapter.bindToRecyclerView(rvIndustry);
        nearIndustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped industry, then asks for its exhibitions by reusing the
                // same request object. This list only gets items in getPlanDetailsSuccess, which
                // also creates exhibitionRequest, so the request exists by the time a tap lands
                // here.
                nearIndustryAdapter.setSelectIndex(position);
                PlanDetailsBean.IndustryData industryData = (PlanDetailsBean.IndustryData) adapter.getData().get(position);
                exhibitionRequest.setIndustryId(String.valueOf(industryData.getId()));
                mPresenter.getPlanExhibitionList(exhibitionRequest);
            }
        });

        planListAdapter = new PlanListAdapter(R.layout.item_plan_exhibition);
        // Two columns, so a full page of 6 exhibitions fills three rows.
        rvExhibition.setLayoutManager(new GridLayoutManager(mActivity,2));
        rvExhibition.setAdapter(planListAdapter);
        planListAdapter.bindToRecyclerView(rvExhibition);
        planListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new instance of this screen, which loads its own details from the "id"
                // extra in its onResume.
                PlanExhibitionBean.DataBean.ResultBean dataBean = (PlanExhibitionBean.DataBean.ResultBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, PlanDetailActivity.class);
                intent.putExtra("data",dataBean);
                intent.putExtra("id",dataBean.getId());
                startActivity(intent,false);
            }
        });
        // The three lists stop taking part in nested scrolling with their parents, so they move
        // with the page instead of scrolling on their own.
        rvExhibitor.setNestedScrollingEnabled(false);
        rvExhibition.setNestedScrollingEnabled(false);
        rvIndustry.setNestedScrollingEnabled(false);
        // The left title button closes this screen; the right one does nothing.
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so coming back from booking or registration reloads
        // hasAttend and joinStatus; a missing "id" extra sends 0.
        mPresenter.getPlanDetails(getIntent().getIntExtra("id",0));

    }

    /**
     * A failed detail load leaves the screen as it was and shows nothing to the user.
     */
    @Override
    public void getPlanDetailsFaild(String s) {

    }

    @Override
    public void PlanLoadSuccess(PlanExhibitionBean planExhibitionBean) {
            // Replaces the whole grid, so switching industries shows only the new industry's first
            // page.
            planListAdapter.replaceData(planExhibitionBean.getData());
            }

    /**
     * A failed exhibition load keeps whatever the grid already shows.
     */
    @Override
    public void PlanLoadFaild(String s) {

    }

    @Override
    public void showProgress(int diff) {

    }

    @Override
    public void hiddenProgress() {
    }

    @Override
    public void getPlanDetailsSuccess(PlanDetailsBean bean) {
        // These two fields drive onViewClicked, so they are refreshed on every successful load.
        hasAttend = bean.getData().isHasAttend();
        joinStatus = bean.getData().getJoinStatus();
        String startTime = DateUtils.timeStamp2Date(bean.getData().getStartTime(), "");
        String endTime = DateUtils.timeStamp2Date(bean.getData().getEndTime(), "");
        ImageUtils.setBitmapFitCenter(bean.getData().getUrl(),ivExhibitionLogo);
        tvExhibitionTime.setText(startTime+" ~ " +endTime);
        tvExhibitionAddress.setText(bean.getData().getCountry() + "     " + bean.getData().getCity());
        // A negative leftDays shows a grey ended notice. Zero or more shows grey text with the day
        // count in orange in the middle, formatted by RegexUtils.getDoubleString.
        Spanned htmlLeftDays = bean.getData().getLeftDays() < 0 ?
                Html.fromHtml("<font color=#666666>展会已结束</font>") :
                Html.fromHtml("<font color=#666666>距离开展还有</font>" +
                        "<font color=#F4A309>"+ RegexUtils.getDoubleString(bean.getData().getLeftDays())+"</font>" +
                        "<font color=#666666>天</font>");
        tvExhibitionLeftday.setText(htmlLeftDays);
        tvExhibitionName.setText(bean.getData().getName());
        tvExhibitionEnname.setText(bean.getData().getEnName());
        tvPlanAddress.setText(bean.getData().getHallName());
        tvPlanTimeNums.setText(bean.getData().getHoldingCycle());
        tvPlanCompany.setText(bean.getData().getSponsor());
        tvExhibitionLast.setText(bean.getData().getLastExhibition());

        // Each optional section follows the same rule: null or empty text hides its container, and
        // otherwise the text is shown. Nothing sets these back to VISIBLE, so a section hidden by
        // one load stays hidden after later loads.
        if (bean.getData().getProfile()==null||bean.getData().getProfile().equals("")){
            llProflie.setVisibility(View.GONE);
        }else {
            tvInstructions.setText(bean.getData().getProfile());
        }
        if (bean.getData().getLastExhibition()==null||bean.getData().getLastExhibition().equals("")){
            llLast.setVisibility(View.GONE);
        }else {
            tvExhibitionLast.setText(bean.getData().getLastExhibition());
        }
        if (bean.getData().getLightSpot()==null||bean.getData().getLightSpot().equals("")){
            llLightspot.setVisibility(View.GONE);
        }else {
            tvExhibitionLightspot.setText(bean.getData().getLightSpot());
        }
        if (bean.getData().getScope()==null||bean.getData().getScope().equals("")){
            llScope.setVisibility(View.GONE);
        }else {
            tvExhibitionScope.setText(bean.getData().getScope());
        }
        // Empty audience text hides its title and text but not the whole market block, which also
        // depends on the exhibitor list.
        if (bean.getData().getAudienceCategory()==null||bean.getData().getAudienceCategory().equals("")){
            tvTitleVisiter.setVisibility(View.GONE);
            tvExhibitionVisiter.setVisibility(View.GONE);
        }else {
            tvExhibitionVisiter.setText(bean.getData().getAudienceCategory());
        }
        // Only the exhibitor title is hidden here; rvExhibitor is filled from the same list
        // further down.
        if (bean.getData().getMerchantCategoryList()==null||bean.getData().getMerchantCategoryList().size()==0){
            tvTitleExhibitor.setVisibility(View.GONE);
        }
        // The market container is hidden only when both the audience text and the exhibitor list
        // are empty. For example, an empty audience with two exhibitor categories keeps it and
        // shows just the exhibitor part.
        if ((bean.getData().getAudienceCategory()==null||bean.getData().getAudienceCategory().equals(""))&&(bean.getData().getMerchantCategoryList()==null||bean.getData().getMerchantCategoryList().size()==0)){
            llShichang.setVisibility(View.GONE);
        }
        float score = 0;
        // Each rating is matched to a bar by a substring of its description. The five checks are
        // independent, so a description holding two labels sets two bars, and an entry matching
        // none still adds to score.
        for (PlanDetailsBean.RatingData ratingData : bean.getData().getExhibitionRatingList()) {
            if (ratingData.getDescription().contains("展会规模"))
                rb1.setRating(ratingData.getScore());
            if (ratingData.getDescription().contains("展会专业"))
                rb2.setRating(ratingData.getScore());
            if (ratingData.getDescription().contains("展商评价"))
                rb3.setRating(ratingData.getScore());
            if (ratingData.getDescription().contains("观众专业"))
                rb4.setRating(ratingData.getScore());
            if (ratingData.getDescription().contains("市场影响"))
                rb5.setRating(ratingData.getScore());
            score += ratingData.getScore();
        }
        // The sum is always divided by 5, whatever the list size. Scores 4, 4, 5, 3 and 4 give 20
        // / 5 = 4.0, while just 4 and 3 give 7 / 5 = 1.4. The label shows the float's default
        // text, such as "4.0".
        tvScoreAll.setText(score / 5 + "");
        rbAll.setRating(score / 5);

        // The previous-exhibition images and the scope images go to separate banners as plain URL
        // lists.
        ArrayList<String> picUrls = new ArrayList<>();
        for (PlanDetailsBean.LastImageData lastImageData : bean.getData().getLastImagesVoList()) {
            picUrls.add(lastImageData.getUrl());
        }

        initBanner(picUrls);

        ArrayList<String> picUrlsScope = new ArrayList<>();
        for (PlanDetailsBean.LastImageData lastImageData : bean.getData().getScopeImagesVoList()) {
            picUrlsScope.add(lastImageData.getUrl());
        }
        initBannerScope(picUrlsScope);

        planExhibitorAdapter.replaceData(bean.getData().getMerchantCategoryList());
        nearIndustryAdapter.replaceData(bean.getData().getSimilarIndustries());
        // A fresh request is built on every detail load, so each resume resets the grid to the
        // first similar industry, page 1, 6 items. When the similar-industry list is empty, no
        // exhibitions are requested.
        exhibitionRequest = new PageRequestBean();
        exhibitionRequest.setPageNo(1);
        exhibitionRequest.setPageSize(6);
        // The guard keeps get(0) from failing on an empty list.
        if (!bean.getData().getSimilarIndustries().isEmpty()) {
            exhibitionRequest.setIndustryId(String.valueOf(bean.getData().getSimilarIndustries().get(0).getId()));
            mPresenter.getPlanExhibitionList(exhibitionRequest);
        }
    }

    /**
     * All settings must be in place before start(), which begins display and auto-play. The delay
     * of 5000 is in milliseconds, so each image stays for 5 seconds.
     */
    private void initBanner(ArrayList<String> picUrls) {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(picUrls);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        // A tap opens BasePhotoActivity and passes it the whole URL list together with the tapped
        // index.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(mActivity, BasePhotoActivity.class);
                intent.putExtra("urls", picUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        banner.start();
    }

    /**
     * Mirrors initBanner step for step for the scope carousel, with its own click handler over the
     * list it was given.
     */
    private void initBannerScope(ArrayList<String> picUrls) {
        bannerScope.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerScope.setIndicatorGravity(BannerConfig.CENTER);
        bannerScope.setImageLoader(new GlideImageLoader());
        bannerScope.setImages(picUrls);
        bannerScope.isAutoPlay(true);
        bannerScope.setDelayTime(5000);
        bannerScope.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(mActivity, BasePhotoActivity.class);
                intent.putExtra("urls", picUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        bannerScope.start();
    }

    /**
     * The binder's click listeners route the three buttons here, and the view id picks the action.
     */
    @OnClick({R.id.tv_plan_order, R.id.tv_plan_phone, R.id.tv_plan_visit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_plan_order:
                // When hasAttend is false, this opens booking with the exhibition id from the
                // intent (0 if missing). When it is true, it only shows a long toast saying the
                // booth is already booked.
                if (!hasAttend)
                    startActivity(new Intent(mActivity, ReserveActivity.class).putExtra("exhibition_id", getIntent().getIntExtra("id", 0)));
                else T.showLong("您已预定展位成功");
                break;
            case R.id.tv_plan_phone:
                // The same string resource supplies the number shown in the dialog and the number
                // dialled. AlertDialog buttons close the dialog after their handler runs, so the
                // dial handler needs no dismiss call.
                new AlertDialog.Builder(mActivity).setTitle("联系我们").setMessage(getString(R.string.phone_number)).setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                }).setPositiveButton("拨号", (di, i) -> {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + getString(R.string.phone_number));
                    intent.setData(data);
                    startActivity(intent);
                }).show();
                break;
            case R.id.tv_plan_visit:
                // Status 4 and 1 both open registration with the exhibition id, 0 opens admission
                // with type 0, and any other value does nothing. Since joinStatus starts at 0, a
                // tap before the first load opens admission.
                if (joinStatus==4) {
                        startActivity(new Intent(mActivity, RegistrationActivity.class)
                                .putExtra("exhibition_id", getIntent().getIntExtra("id", 0)));
                }else if (joinStatus==0){
                    startActivity(new Intent(mActivity, PlanAdmissionActivity.class)
                            .putExtra("type",joinStatus));
                }else if (joinStatus==1){
                    startActivity(new Intent(mActivity, RegistrationActivity.class)
                            .putExtra("exhibition_id", getIntent().getIntExtra("id", 0)));
                }
                break;
        }
    }

    /**
     * Builds a dialog from R.layout.dialog_plans with a title and the content, where each "。"
     * becomes a line break, so "A。B" shows as two lines. A confirm view closes it.
     */
    private void showDialog(String title, String content) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        View v = View.inflate(mActivity, R.layout.dialog_plans, null);
        dialogBuilder.setView(v);

        TextView messageTitle = (TextView) v.findViewById(R.id.dialog_title);
        TextView message = (TextView) v.findViewById(R.id.dialog_content);
        TextView confirm = (TextView) v.findViewById(R.id.dialog_confirm);
        messageTitle.setText(title);
        message.setText(content.replaceAll("。", "\n"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field, which create() below assigns before the dialog can be clicked.
                alertDialog.dismiss();
            }
        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        // These window changes come after show(). The transparent background lets the layout's own
        // background show, and wrap-content width and height make the dialog match the layout
        // rather than the default width.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
     }
}
