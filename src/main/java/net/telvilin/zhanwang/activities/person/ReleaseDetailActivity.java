/*
 * Shows an exhibitor's detail page for editing, with an image pager on top and four fragment pages
 * below that are switched by radio buttons. On start it reads "data_id", asks
 * ExhibitorDetailPresenter for the exhibitor's images, and builds the fragments with one shared
 * argument bundle. Each click on the title bar's right button flips an edit mode. Entering it
 * shows the image-edit link. Leaving it sends a ReleaseRequest built from static fields on
 * ReleaseInfoFragment and the current image list. Both changes post ReleaseEvent and
 * ShowDeleteEvent on EventBus. The image list is first filled from the server and later replaced
 * by what PhotosActivity returns.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean.Exhibitor;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean.Images;
import net.telvilin.zhanwang.common.bean.event.ReleaseEvent;
import net.telvilin.zhanwang.common.bean.event.ShowDeleteEvent;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImage;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.ReleaseRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.adapter.PagerImageAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.common.view.custom.NoScrollViewPager;
import net.telvilin.zhanwang.frags.cata.CompanyFragment;
import net.telvilin.zhanwang.frags.release.ReleaseContactFragment;
import net.telvilin.zhanwang.frags.release.ReleaseInfoFragment;
import net.telvilin.zhanwang.frags.release.ReleaseProductFragment;
import net.telvilin.zhanwang.presenter.main.ExhibitorDetailPresenter;
import net.telvilin.zhanwang.view.ExhibitorDetailView;

import org.greenrobot.eventbus.EventBus;

public class ReleaseDetailActivity extends BaseFragmentActivity<ExhibitorDetailView, ExhibitorDetailPresenter> implements ExhibitorDetailView {

    private CustomTitleBar mCtb;
    private CustomViewPager mCvp;
    private RadioGroup mRg;
    private RadioButton mRbCompany;
    private RadioButton mRbProduct;
    private RadioButton mRbStatus;
    private RadioButton mRbCall;
    private NoScrollViewPager mNsvp;
    public static String imagesStatus;

    /**
     * Set to -1 when no "data_id" extra is given; used for the image request and for the exhibitor
     * id in the saved ReleaseRequest.
     */
    int id;

    /**
     * Edit-mode flag, flipped by each right-title click and starting false, so the first click
     * enters edit mode.
     */
    private boolean isRelease = false;
    private TextView mTvImgsEdit;
    /**
     * Current exhibitor images: filled by getExhibitorImagesSuccess, replaced after PhotosActivity
     * returns, passed to PhotosActivity, and sent on save.
     */
    private List<Images> imagesList;

    @Override
    public ExhibitorDetailPresenter createPresenter() {
        return new ExhibitorDetailPresenter();
    }

    protected int getLayout() {
        return R.layout.activity_exhibitor_detail;
    }

    @Override
    protected void initLayout() {
        mCtb = ((CustomTitleBar) findViewById(R.id.ctb));
        mCvp = ((CustomViewPager) findViewById(R.id.cvp));
        mRg = ((RadioGroup) findViewById(R.id.rg));
        mRbCompany = ((RadioButton) findViewById(R.id.rb_company));
        mRbProduct = ((RadioButton) findViewById(R.id.rb_product));
        mRbStatus = ((RadioButton) findViewById(R.id.rb_status));
        mRbCall = ((RadioButton) findViewById(R.id.rb_call));
        mNsvp = ((NoScrollViewPager) findViewById(R.id.nsvp));
        mTvImgsEdit = findViewById(R.id.tv_imgs_edit);
    }

    @Override
    protected void init() {
        // initData reads the id and starts the image request; initFragments and initEvent then
        // build the pages and wire the listeners.
        initData();

        initFragments();

        initEvent();
        imagesList = new ArrayList<>();
    }

    private void initData() {
        id = getIntent().getIntExtra("data_id", -1);
        mPresenter.getExhibitorImages(id);
    }

    private void initEvent() {
        // Pages follow the order of initFragments: company radio to page 0 (ReleaseInfoFragment),
        // product to 1 (CompanyFragment), status to 2 (ReleaseProductFragment), call to 3
        // (ReleaseContactFragment).
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_company://公司信息
                    mNsvp.setCurrentItem(0, false);
                    break;
                case R.id.rb_product://产品
                    mNsvp.setCurrentItem(1, false);
                    break;
                case R.id.rb_status://状态显示
                    mNsvp.setCurrentItem(2, false);
                    break;
                case R.id.rb_call://联系方式
                    mNsvp.setCurrentItem(3, false);
                    break;
                default:
                    break;
            }
        });

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The first click enters edit mode, the second saves and leaves it, and so on
                // alternately.
                isRelease = !isRelease;
                if (isRelease) {
                    mCtb.setRightTitle("完成");
                    mTvImgsEdit.setVisibility(View.VISIBLE);
                } else {
                    mCtb.setRightTitle("编辑");
                    mTvImgsEdit.setVisibility(View.GONE);
                    // The dialog stays open until insertSuccess or insertFaild dismisses it.
                    CustomDialogUtils.showTipDialog("上传数据中...");

//保存数据
                    ReleaseRequest requst = new ReleaseRequest();
                    requst.setExhibitorId(String.valueOf(id));
                    // Nature and requirement are read from static fields of ReleaseInfoFragment,
                    // so they carry whatever that fragment last stored there.
                    requst.setNature(ReleaseInfoFragment.nature);
                    requst.setRequirement(ReleaseInfoFragment.specification);

                    List<ReleaseRequest.Images> list = new ArrayList<>();
                    for (Images dataBean : imagesList) {
                        if (dataBean.getId().equals("") || dataBean.getUrl().equals("")) {
                            list.add(new ReleaseRequest.Images(dataBean.getId(), dataBean.getUrl()));
                        }
                    }
                    requst.setExhibitorImages(list);
                    mPresenter.insertDetails(requst);
                }

                // Posted after either branch with the new mode: true on entering edit mode, false
                // after a save.
                EventBus.getDefault().post(new ReleaseEvent(isRelease));
                EventBus.getDefault().post(new ShowDeleteEvent(isRelease));
            }
        });

        mTvImgsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReleaseDetailActivity.this, PhotosActivity.class);
                // The cast needs the runtime list to be Serializable, as the ArrayList created in
                // init is.
                intent.putExtra("data", (Serializable) imagesList);
                // Request code 103 is the one matched in onActivityResult.
                startActivityForResult(intent, 103);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103 with a non-null Intent is handled; a finish without setResult normally
        // delivers null data.
        if (requestCode == 103 && data != null) {
            Bundle bundle = data.getExtras();
            imagesList.clear();
            // The list returned under "img_result" replaces the field, so later edits and saves
            // use PhotosActivity's list.
            imagesList = (List<Images>) bundle.getSerializable("img_result");
            List<String> listUrl = new ArrayList<>();
            // An exception from the loop, such as a null list or URL, is printed and leaves the
            // pager as it was.
            try {
                for (Images dataBean : imagesList) {
                    // Entries with an empty URL are left out of the pager but remain in
                    // imagesList.
                    if (!dataBean.getUrl().equals("")) {
                        listUrl.add(dataBean.getUrl());
                    }
                }
                initPagerAdapter(listUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initPagerAdapter(List<String> data) {
        if (data != null) {
            // The limit is one less than the page count, e.g. 4 URLs give 3, so every page can
            // stay alive beside the current one.
            mCvp.setOffscreenPageLimit(data.size() - 1);
            mCvp.setAdapter(new PagerImageAdapter(this, data));
        }
    }

    private void initFragments() {
        Bundle bundle = new Bundle();
        // All four fragments share this bundle; missing extras default to -1, -1 and 0.
        bundle.putInt("data_id", getIntent().getIntExtra("data_id", -1));
        bundle.putInt("exhibitionId", getIntent().getIntExtra("exhibitionId", -1));
        bundle.putInt("merchantId", getIntent().getIntExtra("merchantId", 0));

        List<Fragment> list = new ArrayList<>();
        ReleaseInfoFragment frag01 = new ReleaseInfoFragment();
        CompanyFragment frag02 = new CompanyFragment();
        ReleaseProductFragment frag03 = new ReleaseProductFragment();
        ReleaseContactFragment frag04 = new ReleaseContactFragment();

        frag01.setArguments(bundle);
        frag02.setArguments(bundle);
        frag03.setArguments(bundle);
        frag04.setArguments(bundle);

        list.add(frag01);
        list.add(frag02);
        list.add(frag03);
        list.add(frag04);

        // Four pages give a limit of 3, so switching tabs does not destroy any fragment.
        mNsvp.setOffscreenPageLimit(list.size() - 1);
        mNsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getCompanyInfoFaild(String msg) {
    }

    @Override
    public void getCompanyInfoSuccess(Exhibitor data) {
    }

    @Override
    public void getIdCardDetailFaild(String msg) {

    }

    @Override
    public void getIdCardDetailSuccess(IdCardDetail idCardDetail) {

    }

    @Override
    public void getProductCoverFaild(String msg) {

    }

    @Override
    public void getProductCoverSuccess(ProductCover data) {

    }

    @Override
    public void getExhibitorImagesSuccess(ExhibitorImage data) {

    }

    @Override
    public void getExhibitorImagesSuccess(List<Images> data) {
        // Appends to imagesList, while the pager is built from this response alone.
        imagesList.addAll(data);
        List<String> listUrl = new ArrayList<>();
        try {
            for (Images dataBean : data) {
                listUrl.add(dataBean.getUrl());
            }
            initPagerAdapter(listUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getExhibitorImagesFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void insertSuccess(StaticResult data) {
        // Closes the dialog opened when leaving edit mode.
        CustomDialogUtils.dismiss();
    }

    @Override
    public void insertFaild(String msg) {
        T.showShort(msg);
        CustomDialogUtils.dismiss();
    }
}
