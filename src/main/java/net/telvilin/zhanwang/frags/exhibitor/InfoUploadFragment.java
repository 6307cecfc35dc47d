/*
 * A form for an exhibitor's info images, backed by the presenter. On init it reads "data_id", asks
 * the presenter for the details, fills the fields and seeds the image grid, whose rows hold type
 * 0x100 for images picked on the device and type 0x10 for a trailing "add" placeholder.
 * imagesCount caps the rows, and checkAddButton and removeAddButton keep the placeholder present
 * only while there is room. An UploadEvent with tag 0x15 sends the picked paths through the
 * presenter. On success the fragment clears the picker cache once and pops itself.
 */
package net.telvilin.zhanwang.frags.exhibitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.ExhibitorUploadActivity;
import net.telvilin.zhanwang.common.bean.event.UploadEvent;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImagesDetails;
import net.telvilin.zhanwang.common.bean.result.ImageBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.InfoUploadImagesUploadAdapter;
import net.telvilin.zhanwang.frags.base.BaseExhibitorUploadFragment;
import net.telvilin.zhanwang.presenter.main.InfoUploadPresenter;
import net.telvilin.zhanwang.view.IInfoUploadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoUploadFragment extends BaseExhibitorUploadFragment<IInfoUploadView, InfoUploadPresenter> implements IInfoUploadView {
    /**
     * Read from the "data_id" argument in initData, and used both to load the details and to
     * upload.
     */
    private int exhibitorId;
    private InfoUploadImagesUploadAdapter adapter;
    /**
     * Maximum number of grid rows, taken from the server. It stays 0 until the details arrive, so
     * no placeholder can be added before then.
     */
    private int imagesCount;
    /**
     * Makes clearCache delete the picker's cache directory at most once per fragment instance.
     */
    private boolean isClear = false;
    private RecyclerView mRv;
    private LinearLayout mLlImages;
    private ImageView mIvAdd;
    private Spinner mSpNature;
    private EditText mEtContent;
    private EditText mEtName;
    private EditText mEtCompanyName;
    private EditText mEtNum;

    @Override
    protected int getLayout() {
        return R.layout.fragment_info_upload;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected InfoUploadPresenter createPresenter() {
        return new InfoUploadPresenter();
    }

    @Override
    protected void initView(View rootView) {
        mEtContent = rootView.findViewById(R.id.et_content);
        mIvAdd = rootView.findViewById(R.id.iv_add);
        mEtName = rootView.findViewById(R.id.et_name);
        mEtCompanyName = rootView.findViewById(R.id.et_company_name);
        mSpNature = rootView.findViewById(R.id.sp_nature);
        mEtNum = rootView.findViewById(R.id.et_num);
        mRv = rootView.findViewById(R.id.rv);
        initAdapter();
    }

    /**
     * Builds a vertical 3-column grid. The empty view is registered but turned off, so an empty
     * list shows as a blank grid.
     */
    protected void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(gridLayoutManager);
        adapter = new InfoUploadImagesUploadAdapter(R.layout.item_image_delete);
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);
        adapter.setEmptyView(R.layout.layout_empty_view);
        adapter.isUseEmpty(false);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    /**
     * Every registered subscriber receives each UploadEvent on the main thread, and the tag picks
     * which form acts. Only rows of type 0x100 contribute URLs, so the 0x10 placeholder and rows
     * of other types are never sent, and the zero-based spinner position is passed as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadExhibitionInfo(UploadEvent event) {
        if (event.tag == 0x15) {
            List<String> images = new ArrayList<>();
            List<ImageBean> objects = adapter.getData();
            if (objects.size() > 0) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i).getType() == 0x100) {
                        images.add(objects.get(i).getUrl());
                    }
                }
            }
            mPresenter.uploadExhibitorImages(exhibitorId, mSpNature.getSelectedItemPosition(), images);
        }
    }


    private void initEvent() {
        adapter.setOnAddPictures(new InfoUploadImagesUploadAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // The row count includes the placeholder, so +1 undoes it. With a cap of 6 and two
                // images plus the placeholder (3 rows), 6 - 3 + 1 = 4 more can be chosen.
                selectImages(imagesCount - adapter.getData().size() + 1);
            }
        });
        adapter.setOnClickListener(new InfoUploadImagesUploadAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                int type = adapter.getData().get(position).getType();
                // Only locally picked images can be removed by a tap. Afterwards the placeholder
                // check runs again, because the removal may have freed room below the cap.
                if (type == 0x100) {
                    adapter.remove(position);
                    checkAddButton();
                }
            }
        });
    }

    @Override
    public void getExhibitorImagesDetailsSuccess(ExhibitorImagesDetails exhibitorImagesDetails) {
        ExhibitorImagesDetails.DataBean data = exhibitorImagesDetails.getData();
        mEtNum.setText(data.getExposition());
        // The server's nature value is one-based text while the spinner is zero-based, so "3"
        // selects index 2. A non-numeric value makes Integer.valueOf throw.
        mSpNature.setSelection(Integer.valueOf(data.getNature())-1);
        mEtCompanyName.setText(data.getMerchantName());
        mEtName.setText(data.getExhibitionName());
        imagesCount = data.getImagesCount();
        List<ImageBean> exhibitorImages = data.getExhibitorImages();
        if (exhibitorImages != null) {
            adapter.addData(exhibitorImages);
        }
        L.e("--------------imagesCount：" + imagesCount);
        // Runs after the server images are added, so the placeholder goes at the end of the list,
        // where onActivityResult expects it.
        checkAddButton();
    }

    /**
     * Removes only the first placeholder found, then stops; the remaining rows are left as they
     * are.
     */
    private void removeAddButton() {
        List<ImageBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getType() == 0x10) {
                adapter.remove(i);
                break;
            }
        }
    }

    /**
     * The placeholder is appended only while the rows are below the cap and none is present. With
     * a cap of 3 and two images, 2 < 3, so a third row becomes the placeholder.
     */
    private void checkAddButton() {
        if (adapter.getData().size() < imagesCount) {
            List<ImageBean> data = adapter.getData();
            boolean isNeedAdd = true;
            for (int i = 0; i < data.size(); i++) {

                if (data.get(i).getType() == 0x10) {
                    isNeedAdd = false;
                }
            }
            if (isNeedAdd) {
                ImageBean imageBean = new ImageBean();
                imageBean.setType(0x10);
                adapter.addData(imageBean);
            }
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        // getArguments must be non-null. If "data_id" is missing, getInt returns 0 and that id is
        // requested.
        exhibitorId = arguments.getInt("data_id");
        mPresenter.getExhibitorImagesDetails(exhibitorId);
    }

    @Override
    protected void setExhibitorUploadActivityTitle() {
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_2_1);
    }

    @Override
    protected void setExhibitorUploadActivityTitleWithGoBack() {
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_2);
    }

    @Override
    public void getExhibitorImagesDetailsFaild(String errorMsg) {

    }


    @Override
    public void uploadSuccess(StaticResult staticResult) {
        T.showShort(staticResult.getMsg());
        // Runs before popBackStack, and the isClear guard keeps repeated successes from deleting
        // the cache again.
        clearCache();
        popBackStack();
    }

    @Override
    public void uploadFaild(String errorMsg) {
        T.showShort(errorMsg);
    }

    //删除缓存
    private void clearCache() {
        if (!isClear) {
            PictureFileUtils.deleteCacheDirFile(mActivity);
            isClear = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        String path;
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        ImageBean imageBean = new ImageBean();
                        imageBean.setType(0x100);
                        imageBean.setUrl(path);
                        try {
                            // Inserting at size - 1 keeps the placeholder last. If the list is
                            // empty the index is -1, the catch absorbs the failure, and that image
                            // is not added while the loop goes on.
                            adapter.addData(adapter.getData().size() - 1, imageBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The placeholder is dropped once the rows pass the cap. With a cap of 3,
                        // two images plus the placeholder plus one pick gives 4 > 3, so 3 images
                        // remain.
                        if (adapter.getData().size() > imagesCount) {
                            removeAddButton();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed fragment no longer receives
        // UploadEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showProgress(int tag) {

    }
}
