/*
 * Edits an exhibitor's photo grid (at most six images), a two-way nature choice and a requirement
 * text, then submits them together. Each adapter item has a type code: 1 for images received in
 * the "data" extra, 256 for files picked on the device, and 16 for the placeholder that opens the
 * picker. On submit, an OSS token is fetched first. The grid is then split into the imgs report
 * list and the sdcardImgs upload queue. Handler messages upload the queued files one at a time,
 * and once the queue is empty a ReleaseRequest is sent with the deletions and the new URLs.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ReleaseRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.PhotosAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class PhotosActivity extends BaseAdapterActivity<IView, BasePresenter, ExhibitorDetailsBean.Images, PhotosAdapter> {
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nature)
    Spinner spinner;
    /**
     * Starts empty. The spinner listener sets it to "1" or "2", and it is sent as the request's
     * nature.
     */
    public String exhibitorNature = "";
    public String exhibitorRequirement = "";
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Exhibitor id from "data_id" (-1 if absent), sent as a string in the request.
     */
    private int id;

    /**
     * Report list. Deleted server images go in with their id and an empty url, kept ones with both
     * set, and finished uploads with an empty id and the new url.
     */
    List<ExhibitorDetailsBean.Images> imgs;

    List<ExhibitorDetailsBean.Images> imagesList;

    /**
     * Set from a status-200 token response. upLoadPic reads its data for every upload.
     */
    private AliyunOss mAliyunOss;
    /**
     * Incremented before each upload and passed to OssManager.upload. Nothing in this class resets
     * it.
     */
    private int imagePostion = 0;
    /**
     * Cap on real images. The add placeholder is shown only while there are fewer than this many
     * items.
     */
    private final int imagesTotalCount = 6;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photos;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        imgs = new ArrayList<>();
        id = getIntent().getIntExtra("data_id", -1);
        tvName.setText(getIntent().getStringExtra("exhibitorName"));
        etRemark.setText(getIntent().getStringExtra("exhibitorRequirement"));
        // The intent must carry "exhibitorNature". A value of "2" selects the second entry, and
        // any other value selects the first.
        spinner.setSelection(getIntent().getStringExtra("exhibitorNature").equals("2") ? 1 : 0, true);
    }

    private void initEvent() {
        adapter.setOnAddPictures(new PhotosAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // The item count includes the placeholder, hence the +1. For example, two images
                // plus the placeholder give 6 - 3 + 1 = 4 images still allowed.
                selectImages(imagesTotalCount - (adapter.getData().size()) + 1);
            }
        });
        adapter.setShowDeletaButton(true);
        adapter.setOnClickListener(new PhotosAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Server images go through deleteImage so their deletion is reported. Local picks
                // were never uploaded, so they are only removed. The placeholder ignores the
                // click.
                switch (adapter.getData().get(position).getType()) {
                    case 1: //已存在的图片
                        deleteImage(position);
                        break;
                    case 256://sdcard上的图片
                        adapter.remove(position);
                        // Removing an item may bring the count below six, so the placeholder is
                        // restored if it is missing.
                        checkAddButton();
                        break;
                    case 16://添加照片按钮，不需要删除
                        break;
                }
            }
        });
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button starts the submit chain: token, then uploads, then
                // request.
                uploadPicture();
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position 0 maps to nature "1", and any other position maps to "2".
                if (i == 0) {
                    exhibitorNature = String.valueOf(1);
                } else {
                    exhibitorNature = String.valueOf(2);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    @Override
    protected PhotosAdapter getAdapter() {
        return new PhotosAdapter(R.layout.item_image_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean bean) {
        // No request is made here; the images come from the "data" extra. When that extra is
        // absent, the grid holds only the placeholder that checkAddButton appends.
        imagesList = (List<ExhibitorDetailsBean.Images>) getIntent().getSerializableExtra("data");
        if (imagesList != null) {
            addDataListToRecyclerView(imagesList);
        }
        // Turns off the adapter's empty view, so the placeholder is the only thing shown for an
        // empty set.
        adapter.isUseEmpty(false);
        checkAddButton();
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    public void onLoadMoreRequested() {
        // Everything is loaded at once, so any load-more request ends straight away.
        adapter.loadMoreEnd(true);
    }

    /**
     * 检查如果图片小于6章就添加一个添加按钮
     */
    private void checkAddButton() {
        // The loop makes sure there is at most one placeholder, and a new one is always appended
        // last. At six real images no placeholder is added.
        if (adapter.getData().size() < imagesTotalCount) {
            List<ExhibitorDetailsBean.Images> datas = adapter.getData();
            boolean hasAddButton = false;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getType() == 16) {
                    hasAddButton = true;
                }
            }
            if (!hasAddButton) {//当前没有添加按钮，则添加一个
                ExhibitorDetailsBean.Images bean = new ExhibitorDetailsBean.Images();
                bean.setType(16);
                adapter.addData(bean);
            }
        }
    }

    /**
     * 去掉添加按钮
     */
    private void removeAddButton() {
        List<ExhibitorDetailsBean.Images> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            // Removes the first placeholder found and stops.
            if (datas.get(i).getType() == 16) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only results for request code PictureConfig.CHOOSE_REQUEST are handled.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked file's path is chosen in this order: the compressed copy, then
                    // the cropped copy, then the original.
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        String path = "";
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            } else {
                                path = localMedia.getPath();
                            }

                        }
                        ExhibitorDetailsBean.Images bean = new ExhibitorDetailsBean.Images();
                        bean.setType(256);
                        bean.setUrl(path);
                        try {
                            // Inserts before the last item, where the placeholder sits. For
                            // example, with two images plus the placeholder (size 3), the new
                            // image goes to index 2 and the placeholder moves to index 3. An
                            // insert that throws is logged and that file is skipped.
                            adapter.addData(adapter.getData().size() - 1, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // More than six items means six images plus the placeholder, so the
                        // placeholder is dropped. For example, five images plus the placeholder
                        // plus one pick makes 7 items.
                        if (adapter.getData().size() > imagesTotalCount) {
                            removeAddButton();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void deleteImage(int position) {
        // Only server images are recorded, keeping their id with an empty url so the request
        // reports them as deletions.
        if (adapter.getData().get(position).getType() == 1) {
            imgs.add(new ExhibitorDetailsBean.Images((adapter.getData().get(position)).getId(), ""));
        }
        adapter.remove(position);
        checkAddButton();
    }

    private void uploadPicture() {
        // The token request runs on the io scheduler, and its result is handled on the main
        // thread. A non-200 status shows the server's message and stops the chain.
        Network.remote().getAliyunToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliyunOss>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliyunOss aliyunOss) {
                        if (aliyunOss.getStatus() == 200) {
                            mAliyunOss = aliyunOss;
                            upDateImagesToOss();
                        } else T.showShort(aliyunOss.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传图片到阿里云
     */
    private void upDateImagesToOss() {
        // Rebuilt on each submit: what an earlier submit put in imgs goes, and only the deletions
        // (empty url) stay. Server images are added to imgs with both id and url set, and the
        // submit filter skips those. Only entries from deletions (empty url) and from new uploads
        // (empty id) reach the request.
        for (int i = imgs.size() - 1; i >= 0; i--) {
            if (!imgs.get(i).getUrl().equals("")) {
                imgs.remove(i);
            }
        }
        // Rebuilt on each submit as a queue of the local picks in grid order. upLoadPic consumes
        // it from the front.
        sdcardImgs = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getType() == 256) {
                sdcardImgs.add(adapter.getData().get(i));
            } else if (adapter.getData().get(i).getType() == 1) {
                ExhibitorDetailsBean.Images image = adapter.getData().get(i);
                // Kept server images are added with both id and url. The filter in handleMessage
                // skips them, so they are not sent.
                imgs.add(new ExhibitorDetailsBean.Images(String.valueOf(image.getId()), image.getUrl()));
            }
        }
        CustomDialogUtils.showTipDialog("上传图片中");
        // The loop starts with one message. Each upload success sends the next one.
        mHandler.sendEmptyMessage(UPDATE_IMAGE);
    }

    private static final int UPDATE_IMAGE = 0;

    /**
     * This Handler is created while the activity is constructed, so it runs on that thread's
     * looper and touches the views and lists there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_IMAGE:
                    // Each message either uploads the head of the queue or, once the queue is
                    // empty, sends the request. For example, with two picks: upload A, success,
                    // message, upload B, success, message, empty queue, submit.
                    if (sdcardImgs.size() <= 0) {
                        CustomDialogUtils.dismiss();
                        ReleaseRequest request = new ReleaseRequest();
                        request.setExhibitorId(String.valueOf(id));
                        request.setNature(exhibitorNature);
                        request.setRequirement(etRemark.getText().toString());
                        List<ReleaseRequest.Images> ims = new ArrayList<>();
                        for (ExhibitorDetailsBean.Images image : imgs) {
                            // Entries with both an id and a url are unchanged server images and
                            // are skipped. Deletions (id with empty url) and new uploads (empty id
                            // with url) are sent.
                            if (!image.getId().equals("") && !image.getUrl().equals("")) {
                                continue;
                            } else  ims.add(new ReleaseRequest.Images(image.getId(), image.getUrl()));
                        }
                        request.setExhibitorImages(ims);
                        Network.remote().insertUpdate(request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Observer<StaticResult>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(StaticResult result) {
                                                // The server message is always shown, but the screen
                                                // closes only on status 200.
                                                T.showShort(result.getMsg());

                                                if (result.getStatus() == 200) {
                                                    finish();
                                                }

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                    } else {
                        imagePostion++;
                        L.e("sdcardImgs" + sdcardImgs.size());
                        upLoadPic(sdcardImgs);
                    }
                    break;
            }
        }
    };

    private List<ExhibitorDetailsBean.Images> sdcardImgs;

    protected void upLoadPic(List<ExhibitorDetailsBean.Images> images) {
        // Always uploads the head of the queue. The head is removed only in onSuccess, so a
        // failure leaves it in place.
        String imagePath = images.get(0).getUrl();

        OssManager.getInstance().upload(this.mAliyunOss.getData(), this, imagePostion, imagePath, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(int taskID, long currentSize, long totalSize) {
                L.e(taskID + "-----" + currentSize + "-----" + totalSize + "-----");
            }

            @Override
            public void onSuccess(int taskID, String objectKey, String url) {
                L.e(taskID + "-----" + objectKey + "-----" + url + "-----");
                // A new upload is recorded with an empty id and its URL, which the request filter
                // sends as an addition.
                imgs.add(new ExhibitorDetailsBean.Images("", url));
                sdcardImgs.remove(0);
                // Removing the head and sending the next message moves the loop forward by one
                // file.
                mHandler.sendEmptyMessage(UPDATE_IMAGE);
            }

            @Override
            public void onFailure(int taskID) {
                // The uploads stop and nothing is sent; submitting again starts them anew.
                CustomDialogUtils.dismiss();
                T.showShort("上传失败");

            }
        });
    }
}
