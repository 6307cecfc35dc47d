/*
 * Collects a company profile and passes it to CompanySelectActivity as an InsertUpdateRequest. A
 * serialized "data" extra, when present, prefills the fields, cover url and identity id, and marks
 * the screen as an edit; without it the screen is a new entry, and nextPage also requires cover,
 * name, address and telephone. The identity comes from a bottom wheel dialog filled by getIdCards,
 * and the location list comes back from CompanyListActivity under request code 1. The cover is
 * picked or shot through PictureSelector and uploaded to OSS once an Aliyun token arrives. The
 * alertDialog field always points at the bottom dialog created last, and that dialog's buttons
 * dismiss through it.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class CompanyUploadActivity extends BaseActivity {

    private CustomTitleBar mCtb;
    private EditText mEtContent;
    private ImageView mIvAdd;
    private EditText mEtCompanyName;
    private EditText mEtMail;
    private EditText mEtNet;
    private EditText mEtTel;
    private EditText mEtAddr;
    private ImageButton mIbCancel;
    private EditText mEtZhuying;
    private AlertDialog alertDialog;
    private String imgPath;
    /**
     * Starts empty so that, for a new entry, the cover check in nextPage fails until an upload
     * succeeds; an edit starts it from the incoming record's cover file.
     */
    private String imgUrl = "";
    private EditText mEtXuqiu;
    private boolean isChanged = false;
    /**
     * Incoming record; null means a new entry, which makes nextPage check the required fields and
     * send an empty authentication id.
     */
    private CompanyLicenseResult.DataBean data;
    private LinearLayout mllJob;
    private TextView mTvJob;
    private TextView mTvCountry;
    /**
     * Location names from CompanyListActivity in the order returned; empty until a choice is made,
     * and nextPage refuses to continue while it is empty.
     */
    private ArrayList<String> result;
    /**
     * -1 means no identity chosen, and nextPage stops on it; it is set from the incoming record or
     * from the wheel's confirm button.
     */
    private int identityId = -1;
    /**
     * Index into the wheel items, which line up one-to-one with the list after its first entry is
     * removed. It is reset to 0 when the picker opens and when a choice is confirmed.
     */
    private int selectedIndex;
    private static WeakReference<CompanyUploadActivity> sActivityRef;

    /**
     * Finishes the referenced instance only when the reference exists and still holds one;
     * otherwise it does nothing.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_upload;
    }

    @Override
    protected void initLayout() {
        mCtb       = (CustomTitleBar) findViewById(R.id.ctb);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtMail = (EditText) findViewById(R.id.et_mail);
        mEtNet = (EditText) findViewById(R.id.et_net);
        mEtTel = (EditText) findViewById(R.id.et_tel);
        mEtAddr = (EditText) findViewById(R.id.et_addr);
        mIbCancel = (ImageButton) findViewById(R.id.ib_cancel);
        mEtZhuying = (EditText) findViewById(R.id.et_zhuying);
        mEtXuqiu = (EditText) findViewById(R.id.et_xuqiu);
        mllJob = (LinearLayout) findViewById(R.id.ll_job);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mTvCountry = (TextView) findViewById(R.id.tv_country);
        ImageUtils.setDrawableSize(mTvJob, R.dimen.dp_10);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {
                nextPage();
            }
        });
        // The cancel button closes the screen the same way as the title bar's left action.
        mIbCancel.setOnClickListener(view -> {
            closeActivity();
        });

        mllJob.setOnClickListener(view -> {
            selectIdentity();
        });

        mTvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyUploadActivity.this, CompanyListActivity.class);
                // Request code 1 is matched in onActivityResult, which reads the "result" string
                // list from the returned intent.
                CompanyUploadActivity.this.startActivityForResult(intent,1);
            }
        });
    }

    /**
     * Each tap sends a fresh request on the io scheduler and handles the reply on the main thread:
     * status 200 opens the picker with the returned list, any other status shows the server
     * message, and a transport error is only printed.
     */
    private void selectIdentity() {
        Network.remote()
                .getIdCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdentityList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IdentityList identityList) {
                        if (identityList.getStatus() == 200){
                            selectIdentityDialog(identityList.getData());
                        }else {
                            T.showShort(identityList.getMsg());
                        }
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

    private void selectIdentityDialog(List<IdentityList.DataBean> dataBeanList) {
        // The first entry is dropped before the labels are built, so wheel index i names
        // dataBeanList.get(i); for a list [A, B, C] the wheel shows B and C, and index 1 confirms
        // C.
        dataBeanList.remove(0);
        List<String> items = new ArrayList<>();
        for (int i = 0;i<dataBeanList.size();i++) {
            items.add(dataBeanList.get(i).getName());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View conView = View.inflate(this, R.layout.layout_select_identity, null);
        builder.setView(conView);
        Button btnCancel = (Button) conView.findViewById(R.id.btn_cancel);
        Button btnFinish = (Button) conView.findViewById(R.id.btn_finish);
        // alertDialog is assigned further down before the dialog is shown, so by the time a button
        // can be tapped it refers to this dialog.
        btnCancel.setOnClickListener(view -> alertDialog.dismiss());

        btnFinish.setOnClickListener(view -> {
            // Confirm reads the entry at the last scrolled index, stores its id and shows its
            // name, then resets the index for the next opening.
            IdentityList.DataBean dataBean = dataBeanList.get(selectedIndex);
            identityId = dataBean.getId();
            mTvJob.setText(dataBean.getName());
            isChanged = true;
            alertDialog.dismiss();
            selectedIndex = 0;
            L.e("------------>" + identityId);
        });

        WheelView wheelView = (WheelView) conView.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        // Reset before the adapter is set, so confirming without scrolling picks the first shown
        // entry rather than an index left from an earlier opening.
        selectedIndex = 0;
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });

        // The window is adjusted after show(): transparent background, docked at the bottom, full
        // width and content height.
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width  = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }

    private void initData() {
        mEtContent.setVisibility(View.GONE);
        result = new ArrayList<>();
        // Null when the caller passes no record, which keeps the screen in new-entry mode.
        data = (CompanyLicenseResult.DataBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            mEtAddr.setText(data.getAddress());
            mEtCompanyName.setText(data.getName());
            mEtMail.setText(data.getEmail());
            mEtNet.setText(data.getWebsite());
            mEtTel.setText(data.getTelephone());
            mEtZhuying.setText(data.getProduct());
            mEtXuqiu.setText(data.getRequirement());
            imgUrl = data.getCoverFile();
            identityId = data.getIdentityId();
            // Ids 2, 3 and 4 get a fixed label; any other id keeps the layout's label while
            // identityId still holds the value, so nextPage accepts it.
            switch (identityId) {
                case 2:
                    mTvJob.setText("展商");
                    break;
                case 3:
                    mTvJob.setText("展会服务商");
                    break;
                case 4:
                    mTvJob.setText("设计公司");
                    break;
            }
            ImageUtils.setBitmapCenterCropWithServer(data.getCoverFile(), mIvAdd);
        }


        // Tapping the cover, in either mode, opens the camera or gallery chooser.
        mIvAdd.setOnClickListener(view -> {
            showCamreDialog();


        });
    }

    /**
     * Checks run in order: location, then identity, then, for a new entry only, cover, name,
     * address and telephone as read back from the built request. An edit may go on with those
     * fields empty.
     */
    private void nextPage() {
        if (result.size() == 0) {
            T.showShort("请选择公司所在国家及城市");
            return;
        }

        if (identityId == -1) {
            T.showShort("请选择身份");
            return;
        }

        InsertUpdateRequest insertUpdateRequest = new InsertUpdateRequest();
        // A new entry has no record, so an empty authentication id is sent.
        insertUpdateRequest.setAuthenticationId(data==null?"":data.getAuthenticationId());
        insertUpdateRequest.setCoverFile(imgUrl);
        insertUpdateRequest.setAddress(mEtAddr.getText().toString());
        insertUpdateRequest.setWebsite(mEtNet.getText().toString());
        insertUpdateRequest.setEmail(mEtMail.getText().toString());
        insertUpdateRequest.setTelephone(mEtTel.getText().toString());
        insertUpdateRequest.setName(mEtCompanyName.getText().toString());
        insertUpdateRequest.setProduct(mEtZhuying.getText().toString());
        insertUpdateRequest.setRequirement(mEtXuqiu.getText().toString());

        insertUpdateRequest.setIdentityId(identityId);
        // Maps the list by its size: 3 or 4 give country, province and city from the first three,
        // with a fourth ignored; [A, B] gives country A, empty province and city B; [A] gives
        // country A with both others empty.
        if (result.size() == 3 || result.size() == 4) {
            insertUpdateRequest.setCountry(result.get(0));
            insertUpdateRequest.setProvince(result.get(1));
            insertUpdateRequest.setCity(result.get(2));
        } else if (result.size() == 2) {
            insertUpdateRequest.setCountry(result.get(0));
            insertUpdateRequest.setProvince("");
            insertUpdateRequest.setCity(result.get(1));
        } else if (result.size() == 1) {
            insertUpdateRequest.setCountry(result.get(0));
            insertUpdateRequest.setProvince("");
            insertUpdateRequest.setCity("");


        }

        if (data == null) {
            if (TextUtils.isEmpty(insertUpdateRequest.getCoverFile())) {
                T.showShort("企业封面图片不能为空");
                return;
            }
            if (TextUtils.isEmpty(insertUpdateRequest.getName())) {
                T.showShort("公司名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(insertUpdateRequest.getAddress())) {
                T.showShort("公司地址不能为空");
                return;
            }
            if (TextUtils.isEmpty(insertUpdateRequest.getTelephone())) {
                T.showShort("公司电话不能为空");
                return;
            }
        }


        // The record, possibly null, goes along with the request so the next screen gets the same
        // mode.
        Intent intent = new Intent(this, CompanySelectActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("request", insertUpdateRequest);
        startActivity(intent, false);
    }

    /**
     * Bottom chooser with camera, gallery and cancel; each entry dismisses through alertDialog
     * before starting its picker, and building it replaces alertDialog's earlier reference.
     */
    private void showCamreDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View conView = View.inflate(this, R.layout.layout_dialog, null);
        builder.setView(conView);
        TextView postCamera = (TextView) conView.findViewById(R.id.tv_camera);
        TextView postPic = (TextView) conView.findViewById(R.id.tv_pic);
        TextView postCancel = (TextView) conView.findViewById(R.id.tv_cancel);
        postCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                openCamera();
            }
        });
        postPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                openImage();
            }
        });
        postCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);  //设置window背景
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();

        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }

    /**
     * Camera capture of one image, cropped square without rotation and compressed to png; the
     * result arrives under CHOOSE_REQUEST.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())             // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)
                .previewImage(true)
                .previewVideo(false)
                .enableCrop(true)
                .imageFormat(".png")
                .compress(true)
                .showCropGrid(true)//是否显示裁剪边框
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(false)//裁剪是否可旋转图片
                .isDragFrame(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery pick of one still image with the same square crop and png compression, no camera
     * tile and no gifs, and zooming allowed while cropping; the result arrives under
     * CHOOSE_REQUEST.
     */
    private void openImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCamera(false)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(true)
                .imageFormat(".png")
                .scaleEnabled(true)          // 裁剪是否可放大缩小图片
                .compress(true)
                .showCropGrid(true)//是否显示裁剪边框
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(false)//裁剪是否可旋转图片
                .withAspectRatio(1, 1)//裁剪比例
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("=========" + requestCode);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    imgPath = "";
                    // The compressed file is preferred; otherwise the cropped file is used, since
                    // both pickers crop.
                    if (media.isCompressed()) {
                        imgPath = media.getCompressPath();
                    } else {
                        imgPath = media.getCutPath();
                    }
                    uploadTouXiang(imgPath);
                }
                break;
            case 1:
                // The list is replaced before the null check, so a return without an intent clears
                // the earlier choice and nextPage asks for a location again.
                result = new ArrayList<>();
                if (data != null) {
                    result.addAll(data.getStringArrayListExtra("result"));
                    StringBuilder builder = new StringBuilder();
                    for (String item : result) {
                        // Each name is followed by a space, so [A, B, C] shows as "A B C ".
                        builder.append(item + " ");
                    }
                    mTvCountry.setText(builder);
                }


                break;
        }

    }

    /**
     * Shows the local file in the preview at once, then fetches an upload token and uploads.
     * imgUrl keeps its previous value until the upload succeeds, so tapping next earlier sends the
     * old or empty url. A token request error says the upload failed.
     */
    private void uploadTouXiang(final String path) {
        ImageUtils.setBitmap(new File(path), mIvAdd);
        Network
                .remote()
                .getAliyunToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliyunOss>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliyunOss aliyunOss) {
                        // Only status 200 carries token data for the upload; other statuses show
                        // the server message and stop there.
                        if (aliyunOss.getStatus() == 200) {
                            uploadImg(aliyunOss.getData(), path);
                        } else {
                            T.showShort(aliyunOss.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Success stores the returned url in the activity field, not in the listener parameter of the
     * same name. A failure leaves imgUrl unchanged and says the upload failed.
     */
    public void uploadImg(AliyunOss.Data data, String path) {
        OssManager.getInstance().upload(data, this, 1, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int code, String imgName, String imgUrl) {
                CompanyUploadActivity.this.imgUrl=imgUrl;
            }

            @Override
            public void onFailure(int code) {
                T.showShort("上传失败");
            }

            @Override
            public void onProgress(int code, long currentSize, long totalSize) {

            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
