/*
 * Shows the details of one planned exhibition and links to its picture viewer and sponsor page.
 * initData takes the Parcelable "data" extra and asks PlanDetailsPresent for details by its id.
 * The presenter answers through the IPlanDetailsView callbacks: showProgress and hiddenProgress
 * drive a tip dialog, getPlanDetailsFaild shows a toast, and getPlanDetailsSuccess fills the
 * views. That success callback also installs two click listeners that capture the loaded bean: the
 * picture opens PhotoViewActivity and the link text opens the sponsor URL in WebViewActivity.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.home.WebViewActivity;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.PlanDetailsPresent;
import net.telvilin.zhanwang.view.IPlanDetailsView;

/**
 * 功能描述：
 * 展会名、城市、展馆、开始时间、业务分类、主办单位、报名注册前往
 */

public class PlanExhibitionDetailActivity extends BaseActivity<IPlanDetailsView, PlanDetailsPresent> implements IPlanDetailsView {
    /**
     * View references looked up by hand in initLayout; apart from the title bar, they are given
     * content only in getPlanDetailsSuccess.
     */
    private ImageView mIvPicture;
    private TextView mTvTitle;
    private TextView mTvCity;
    private TextView mTvZhanguan;
    private TextView mTvStartTime;
    private TextView mTvIndustryType;
    private TextView mTvDamwei;
    private TextView mTvGoWeb;
    private CustomTitleBar ctb;

    @Override
    protected PlanDetailsPresent createPresenter() {
        return new PlanDetailsPresent();
    }

    @Override
    protected void initLayout() {
        // The generated binder for this class binds no fields, so each view is found with
        // findViewById below.
        ButterKnife.bind(this);
        mIvPicture = (ImageView) findViewById(R.id.iv_picture);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvZhanguan = (TextView) findViewById(R.id.tv_zhanguan);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvIndustryType = (TextView) findViewById(R.id.tv_industry_type);
        mTvDamwei = (TextView) findViewById(R.id.tv_damwei);
        mTvGoWeb = (TextView) findViewById(R.id.tv_go_web);
        ctb = (CustomTitleBar) findViewById(R.id.ctb);
    }

    @Override
    protected void init() {
        // initEvent uses ctb, so initLayout must already have run or setOnTitleClickListener
        // throws a NullPointerException.
        initData();
        initEvent();
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes the screen; the right button has no action.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plan_details;
    }

    /**
     * The empty id list registers no click handlers, so this method never reacts to anything.
     */
    @OnClick({})
    public void onViewTouch(View view) {
        switch (view.getId()) {

        }
    }

    private void initData() {
        // The starting intent must carry a PlanExhibitionBean result under "data"; without it data
        // is null and getId() throws.
        PlanExhibitionBean.DataBean.ResultBean data = getIntent().getParcelableExtra("data");
        mPresenter.getPlanDetails(data.getId());
    }

    @Override
    public void getPlanDetailsSuccess(final PlanDetailsBean data) {
        ImageUtils.setBitmapPhotoView(this, data.getData().getUrl(), mIvPicture);
        mTvTitle.setText(data.getData().getName());
        // Country and city share one text view, each after its label and two spaces, separated by
        // a fixed run of spaces.
        mTvCity.setText(getResources().getString(R.string.country) + "  " + data.getData().getCountry()
                + "                     " + getResources().getString(R.string.city) + "  " + data.getData().getCity());
        mTvZhanguan.setText(getResources().getString(R.string.zhanguan) + "  " + data.getData().getHallName());
        mTvDamwei.setText("主办单位:  " + data.getData().getSponsor());

        // Joins the industry names with two spaces and no trailing separator, e.g. ["A","B","C"]
        // gives "A  B  C". An empty list gives "", so only the label shows.
        List<String> strings = data.getData().getString();
        String type = "";
        for (int i = 0; i < strings.size(); i++) {
            type = type + strings.get(i);
            if (i != strings.size() - 1) {
                type = type + "  ";
            }
        }
        mTvIndustryType.setText("行业类别:  " + type);
        // The times are millisecond timestamps, shown as "yyyy/MM/dd". Any exception is caught so
        // only the time view stays unset.
        try {
            mTvStartTime.setText(getResources().getString(R.string.time) + "  "
                    + DateUtils.timeStamp2Date(data.getData().getStartTime(), "yyyy/MM/dd") + " - "
                    + DateUtils.timeStamp2Date(data.getData().getEndTime(), "yyyy/MM/dd"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Installed on every success callback, each call replacing the previous listener; it
        // captures the final data bean instead of reading fields later.
        mIvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanExhibitionDetailActivity.this, PhotoViewActivity.class);
                // Despite the key name, the extra carries the image URL string, not a bitmap.
                intent.putExtra("photo_view_bitmap", data.getData().getUrl());
                // Shared-element transition keyed on the name "share"; the viewer needs a view
                // with the same transition name for the image to animate across.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(PlanExhibitionDetailActivity.this, mIvPicture,
                        "share");
                Bundle transitionBundle = optionsCompat.toBundle();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(intent, transitionBundle);
            }
        });
        mTvGoWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty sponsor URL shows a toast and stays on this screen. Any other
                // value is passed to WebViewActivity as the "url" extra.
                if (data.getData().getSponsorUrl() == null || data.getData().getSponsorUrl().equals("")) {
                    T.showShort("该展会暂时无法注册参观！");
                    return;
                }
                startActivity(new Intent(PlanExhibitionDetailActivity.this,
                        WebViewActivity.class).putExtra("url", data.getData().getSponsorUrl()));
            }
        });
    }

    @Override
    public void getPlanDetailsFaild(String msg) {
        // A failed load only shows the presenter's message; the views keep their layout defaults.
        T.showShort(msg);
    }

    @Override
    public void showProgress(int resId) {
        // resId is resolved to a string before the shared tip dialog shows it; hiddenProgress
        // dismisses that same dialog.
        CustomDialogUtils.showTipDialog(getString(resId));
    }

    @Override
    public void hiddenProgress() {
        CustomDialogUtils.dismiss();
    }

    /**
     * List-loading callbacks of the shared view interface; this screen leaves both empty.
     */
    @Override
    public void PlanLoadFaild(String message) {

    }

    @Override
    public void PlanLoadSuccess(PlanExhibitionBean data) {

    }
}
