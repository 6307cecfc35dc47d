/*
 * Edits a product's name, introduction and image grid, then uploads new images to OSS one at a
 * time before submitting the product. init fills the form and list from an optional serialized
 * "data" extra. Picked images are appended to list, and deleting an image that has an id moves it
 * into deleteList. Pressing upload fetches an OSS token; on success, a Handler message drives a
 * chain that uploads the image at imagePostion, stores its returned URL and re-posts itself until
 * every item is done. The chain then checks the text fields and sends list plus deleteList through
 * the presenter.
 */
package net.telvilin.zhanwang.activities.person;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.MerchantProductRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.PermissionsUtil;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ExhibitorProductAdapter;
import net.telvilin.zhanwang.common.view.custom.FullyGridLayoutManager;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.MerchantProductPresent;
import net.telvilin.zhanwang.view.IMerchantProductView;

/**
 * Description:上传企业展
 */
public class UploadExhibitorActivity extends BaseActivity<IMerchantProductView, MerchantProductPresent> implements PermissionsUtil.IPermissionsCallback, IMerchantProductView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_body)
    EditText etBody;

    private ExhibitorProductAdapter mAdapter;
    /**
     * Credentials from the last token response; upLoadImg hands them to OssManager, so uploads
     * only start after getAliTokenSuccess sets this.
     */
    private AliyunOss.Data aliData;
    /**
     * list is the grid's content in display order. Images picked on this screen are built from a
     * local file path, which upLoadImg later reads back through getUrl.
     */
    private List<MerchantProductResult.ProductImages> list,deleteList;//需要上传的list,删除的list
    /**
     * imagePostion is the index of the next image in the upload chain. It is never reset, so
     * pressing upload again after a failure resumes at the image that failed. Removing an image
     * before it moves it back by one. productId stays 0 when no product was passed in.
     */
    private int imagePostion = 0, productId = 0;
    /**
     * Message code for one step of the upload chain in mHandler.
     */
    public static final int UPDATE_IMAGE = 11;

    @Override
    protected MerchantProductPresent createPresenter() {
        return new MerchantProductPresent();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_exhibitor;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        deleteList = new ArrayList<>();

        // With the extra present, the name, introduction, images and productId come from an
        // existing product; without it, the list starts empty and productId stays 0.
        MerchantProductResult.Data data = (MerchantProductResult.Data) this.getIntent().getSerializableExtra("data");
        if (data != null) {
            etTitle.setText(data.getName());
            etBody.setText(data.getImagesIntroduce());
            list.addAll(data.getProductImages());
            productId=data.getProductId();
        }

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // Four columns with 8dp spacing; the spacing is converted to pixels for the current
        // screen.
        recycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new ExhibitorProductAdapter(this, onAddPicClickListener);
        // The grid is capped at nine, the same number the picker limit in onPermissionsGranted is
        // computed from.
        mAdapter.setSelectMax(9);
        mAdapter.setOnItemDeleteClickListener(new ExhibitorProductAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(int position, int imageId) {
                // Refuses to remove an image when the adapter holds one item or fewer, so the grid
                // never empties by deletion.
                if (mAdapter.getData().size()<=1) {
                    T.showLong("至少保留一张产品图片");
                }else {
                    // An image with id 0 has no server record, so it is just dropped. A saved
                    // image is kept in deleteList with its id and an empty url, and is submitted
                    // after list.
                    if (imageId==0){
                        list.remove(position);
                    }else{
                        MerchantProductResult.ProductImages images=list.remove(position);
                        images.setId(imageId);
                        images.setUrl("");
                        deleteList.add(images);
                    }
                    // Keeps imagePostion on the same pending image. With three images and
                    // imagePostion 2, removing position 0 lowers it to 1, the new index of that
                    // image.
                    if (position < imagePostion) {
                        imagePostion--;
                    }
                    mAdapter.notifyItemRemoved(position);
                    mAdapter.notifyItemRangeChanged(position, list.size());
                }
            }
        });
        mAdapter.setList(list);
        recycler.setAdapter(mAdapter);
    }

    private ExhibitorProductAdapter.onAddPicClickListener onAddPicClickListener = new ExhibitorProductAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Only asks for the camera permission; the gallery opens from onPermissionsGranted,
            // and a denial does nothing.
            PermissionsUtil.with(UploadExhibitorActivity.this).requestCode(0).isDebug(true).permissions(Manifest.permission.CAMERA).request();
        }
    };

    @OnClick({R.id.tv_back, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_upload:
                // Upload starts by fetching an OSS token; the image uploads and the final submit
                // run from getAliTokenSuccess.
                mPresenter.getAliToken("");
                break;
        }
    }

    /**
     * The picker fills the grid up to nine: with four images shown, at most five more can be
     * picked. Compression is on and cropping is off.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String... perms) {
        //打开图库
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9 - mAdapter.getData().size())// 最大图片选择数量 int
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isGif(false)
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .isDragFrame(true)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .minimumCompressSize(200)   //小于200kb的压缩不会进行压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String... perms) {

    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.state_color;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images.size() > 0) {
                    List<MerchantProductResult.ProductImages> listSelect = new ArrayList<>();
                    for (LocalMedia localMedia : images) {
                        // A null entry or an empty path returns from the method, so nothing from
                        // this selection is added, not even the valid items before it.
                        if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                            String path = "";
                            // A cut but uncompressed image uses the cut path. Any compressed image
                            // uses the compressed path, since the second test is true whenever
                            // isCompressed is. Otherwise the original path is used.
                            if (localMedia.isCut() && !localMedia.isCompressed()) {
                                //裁剪过
                                path = localMedia.getCutPath();
                            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                                //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = localMedia.getCompressPath();
                            } else {
                                //原图
                                path = localMedia.getPath();
                            }
                            MerchantProductResult.ProductImages imgsBean=new MerchantProductResult.ProductImages(path);
                            listSelect.add(imgsBean);
                        } else {
                            return;
                        }
                    }
                    // New images are added after existing ones, so imagePostion still points at
                    // the next image not yet handled.
                    list.addAll(listSelect);
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void getAliTokenSuccess(AliyunOss aliyunOss, String extra) {
        // Set before the chain starts because each upLoadImg call reads it.
        aliData = aliyunOss.getData();
        LoadingDialog.showLoading(this, "上传中...");
        // The loading dialog stays up until the chain reaches the end or an upload fails.
        mHandler.sendEmptyMessage(UPDATE_IMAGE);
    }

    /**
     * Created on the main thread during activity construction, so every chain step, including list
     * access, runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==UPDATE_IMAGE) {
                // End of the chain, where every image has been handled. The text fields are
                // checked only now, so an empty name is reported after all uploads have finished.
                if (imagePostion >= list.size()) {
                    LoadingDialog.stopLoading();
                    if (etTitle.getText().toString().equals("")){
                        T.showLong("产品名称不能为空！");
                    }else if (etBody.getText().toString().equals("")){
                        T.showLong("产品简介不能为空！");
                    }else{
                        List<MerchantProductResult.ProductImages> pictureList = new ArrayList<>();
                        MerchantProductRequest request = new MerchantProductRequest();
                        request.setImagesName(etTitle.getText().toString());
                        request.setImagesIntroduce(etBody.getText().toString());
                        request.setProductId(productId);

                        // Kept images come first in the request, then the deleted ones with their
                        // empty url.
                        pictureList.addAll(list);
                        pictureList.addAll(deleteList);
                        request.setMerchantImagesVos(pictureList);
                        mPresenter.insertMerchantProduct(request);
                    }
                } else {
                    // Each message handles exactly one index. Skipping a saved image re-posts
                    // instead of looping, so every step goes back through the message queue.
                    if (list.get(imagePostion).getId()==0) {
                        //表示是新增的图片，需要另外上传
                        upLoadImg(list.get(imagePostion).getUrl());
                    } else {
                        //这里判断是否之前已经上传图片，是的话，就无需再次上传
                        imagePostion++;
                        mHandler.sendEmptyMessage(UPDATE_IMAGE);
                    }
                }
            }

        }
    };

    /**
     * Uploads one file and tags it with the current imagePostion. On success, the URL is written
     * to whatever list entry is at imagePostion when the UI thread runs, not to the position the
     * callback reports.
     */
    public void upLoadImg(final String img) {
        OssManager.getInstance().upload(aliData, this, imagePostion, img, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(int postion, long currentSize, long totalSize) {
                L.e("upLoadImg", "position=" + postion + "currentSize" + currentSize + "totalSize" + totalSize);
            }

            @Override
            public void onSuccess(int postion, String objkey, final String url) {
                //上传成功之后返回的url
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新当前图片的url，继续上传下一张
                        list.get(imagePostion).setUrl(url);
                        imagePostion++;
                        mHandler.sendEmptyMessage(UPDATE_IMAGE);
                    }
                });
            }

            @Override
            public void onFailure(int position) {
                // imagePostion is not advanced, so the next upload press fetches a new token and
                // retries this same image.
                T.showShort("上传失败");
                LoadingDialog.stopLoading();
            }
        });
    }

    @Override
    public void getAliTokenFaild(String msg) {

    }

    @Override
    public void insertMerchantProductSuccess(StaticResult result) {
        // The server message is shown, then the screen closes.
        T.showLong(result.getMsg());
        finish();//关闭界面
    }

    @Override
    public void insertMerchantProductFaild(String msg) {
        // On a failed submit the screen stays open with its uploaded URLs, so pressing upload
        // again skips straight to the submit once imagePostion is at the end.
        T.showLong(msg);
    }

    @Override
    public void deleteProductSuccess(StaticResult result) {

    }

    @Override
    public void deleteProductFaild(String msg) {

    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getMerchantProductSuccess(MerchantProductResult result) {

    }

    @Override
    public void getMerchantProductFaild(String msg) {

    }
}
