/*
 * Lets the user pick or photograph a business-license image, uploads it to object storage, and
 * submits the company authentication request that carries the resulting URL. The caller supplies
 * an optional existing DataBean and the InsertUpdateRequest to fill in, both as intent extras; an
 * existing license pre-fills both the image and the request. Tapping the image opens a bottom
 * dialog offering camera or gallery, and both launch PictureSelector with the same request code,
 * so onActivityResult handles them the same way. An Aliyun token is then fetched, and OssManager
 * uploads the file and stores the returned URL in request. The right title button submits only
 * once request holds a license file, and a reply closes this screen together with the other
 * company-flow screens near the top of AppClient.activities.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 公司证书上传
 */

public class CompanyLicenseUploadActivity extends BaseActivity{

    private CustomTitleBar mCtb;
    private ImageButton mIbCancel;
    private ImageView mIvAdd;
    /**
     * Existing license data from the "data" extra; when null nothing is pre-filled and the user
     * must upload an image before submitting.
     */
    private CompanyLicenseResult.DataBean data;
    /**
     * Request received from the caller and submitted as is apart from its license file. It must be
     * present in the intent, since onRightClick reads it without a null check.
     */
    private InsertUpdateRequest request;
    /**
     * Kept in a field so the option listeners can dismiss it; reassigned on every showCamreDialog
     * call.
     */
    private AlertDialog alertDialog;
    /**
     * Path of the last picked image: the compressed path when the picker compressed it, otherwise
     * the cropped path.
     */
    private String imgPath;

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        mIbCancel = (ImageButton) findViewById(R.id.ib_cancel);
    }

    @Override
    protected void init() {
        // Both extras are read before initData, which depends on them.
        data = (CompanyLicenseResult.DataBean) getIntent().getSerializableExtra("data");
        request = (InsertUpdateRequest) getIntent().getSerializableExtra("request");
        initData();
        initEvent();
    }

    private void initData() {
        if (data != null) {
            ImageUtils.setBitmap(data.getLicenseFile(), mIvAdd);
            // Copies the existing URL into the request, so submitting without picking a new image
            // passes the empty check in onRightClick.
            request.setLicenseFile(data.getLicenseFile());
        }
    }

    private void initEvent()   {
        /**
         * 关闭当前Activity树
         */
        mIbCancel.setOnClickListener(v -> closeTreeActivity());

        mIvAdd.setOnClickListener(v -> showCamreDialog());

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {
                // The license file is only set once the asynchronous OSS upload succeeds, so a
                // freshly picked image counts only after its upload finishes.
                if (TextUtils.isEmpty(request.getLicenseFile())) {
                    T.showShort("营业执照不能为空");
                } else {
                    uploadAuthenticationCompany();
                }
            }
        });
    }

    /**
     * 关闭当前Activity树
     */
    private void closeTreeActivity() {
        // Walks back from the last entry over at most four entries and closes those of the four
        // company-flow types. Example: with six entries, indices 5, 4, 3 and 2 are checked, and
        // any other activity types among them stay open.
        for (int i = AppClient.activities.size() - 1; i >= AppClient.activities.size() - 4; i--) {
            Activity activity = AppClient.activities.get(i);
            if (activity instanceof CompanyLicenseUploadActivity || activity instanceof CompanyIntroductionActivity
                    || activity instanceof CompanyUploadActivity || activity instanceof CompanySelectActivity) {
                closeActivity(activity);
            }
        }
    }

    /**
     * 公司认证
     */
    private void uploadAuthenticationCompany(){
        // The request is sent on the io scheduler and the reply is handled on the main thread.
        // Errors are only printed, so the screen stays open and no message is shown.
        Network.remote().uploadAuthenticationCompany(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // The flow is closed on any reply, whatever its status, and then the
                        // server message is passed to T.showShort.
                        closeTreeActivity();
                        staticResult.getStatus();
                        T.showShort(staticResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 选择上传图片方式
     */
    private void showCamreDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_dialog, null);
        builder.setView(view);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvPic = (TextView) view.findViewById(R.id.tv_pic);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener dismisses through the field, which is assigned at create() below,
                // before any click can reach it.
                alertDialog.dismiss();
                openCamera();
            }
        });
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                openImage();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        // Applied after show(), these settings make the dialog full width and wrap height, pinned
        // to the bottom with a transparent background.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 开启相机，拍照功能
     */
    private void openCamera() {
        // The request code is shared with openImage and handled in onActivityResult. One image is
        // taken, cropped 1:1 and saved as PNG. Images under 200 KB are not compressed.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .previewVideo(false)
                .enableCrop(true)
                .imageFormat(".png")
                .compress(true)
                .showCropGrid(true)
                .isDragFrame(true)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(false)
                .isDragFrame(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(200) // 小于200kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * 开启相册功能
     */
    private void openImage() {
        // Uses the same single-image, square-crop, PNG and 200 KB compression settings as
        // openCamera. It opens the gallery instead, turns off the in-picker camera and GIFs, and
        // allows scaling in the crop view.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCamera(false)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(true)
                .imageFormat(".png")
                .scaleEnabled(true)
                .compress(true)
                .showCropGrid(true)
                .isDragFrame(true)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(false)
                .withAspectRatio(1, 1)
                .minimumCompressSize(200) // 小于200kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers use CHOOSE_REQUEST, so this single case handles camera and gallery results;
        // other request codes do nothing here.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection leaves the shown image, imgPath and the request unchanged.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    imgPath = "";
                    // Cropping is on in both pickers, so when no compression happened the cropped
                    // path is the file to use.
                    if (media.isCompressed()) {
                        imgPath = media.getCompressPath();
                    } else {
                        imgPath = media.getCutPath();
                    }
                    uploadLicenseImage(imgPath);
                }
                break;
        }
    }

    private void uploadLicenseImage(String imgPath) {
        // The local file is shown at once, before the token request or the upload, so the preview
        // can change even if the upload later fails.
        ImageUtils.setBitmap(new File(imgPath),mIvAdd);
        /**
         * 获取阿里云Token
         */
        Network.remote().getAliyunToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliyunOss>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliyunOss aliyunOss) {
                        // Only status 200 goes on to the upload. Any other status shows the server
                        // message, and request keeps its previous license file.
                        if (aliyunOss.getStatus() == 200) {
                            uploadImg(aliyunOss.getData(),imgPath);
                        } else {
                            T.showShort(aliyunOss.getMsg());
                        }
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
     * 上传图片
     */
    public void uploadImg(AliyunOss.Data data, String imgPath) {
        // Type 1 is passed in and returned in every callback. On success the OSS URL replaces the
        // request's license file; failure and progress are ignored, so the earlier value, if any,
        // is kept.
        OssManager.getInstance().upload(data, this, 1, imgPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int type, String imgPath, String url) {
                request.setLicenseFile(url);
            }

            @Override
            public void onFailure(int type) {
            }

            @Override
            public void onProgress(int type, long currentSize, long totalSize) {
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls Network.remote() directly.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_license_upload;
    }
}
