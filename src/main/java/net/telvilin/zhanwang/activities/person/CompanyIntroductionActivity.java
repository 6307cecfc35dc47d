/*
 * Edits a company's introduction text and up to six images, taking a request object from the
 * previous screen and passing it on. The list mixes three item types: 1 for images already on the
 * server, 256 for local picks and 16 for the trailing add tile, which checkAddButton and
 * removeAddButton add and remove as the image count changes. Deleting a server image records its
 * id with an empty url in imgs. The right title action fetches an OSS token and uploads the local
 * images. It collects server and uploaded entries into imgs, then validates the request and sends
 * it with the original data to CompanyLicenseUploadActivity.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CompanyIntroductionUploadAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class CompanyIntroductionActivity extends BaseAdapterActivity<IView, BasePresenter, CompanyLicenseResult.DataBean.ProfileImagesBean, CompanyIntroductionUploadAdapter> {


    private CustomTitleBar mCtb;
    private EditText mEtContent;
    private ImageButton mIbCancel;
    private RecyclerView mRv;

    /*
     * 上传文件的集合
     * */
    private List<InsertUpdateRequest.ProfileList> imgs;

    /*
     * 营业执照和法人信息
     * */
    private CompanyLicenseResult.DataBean data;

    /*
     * 传递给下一个页面的对象
     * */
    private InsertUpdateRequest request;


    /*
     * 图片最大的长度
     * */
    private final int imagesTotalCount = 6;


    /*
     * 已处理的图片个数，等于图片总数时
     * 证明所有要上传的图片均上传
     * */
    private int nums = 0;

    /*
     * 所有图片处理完后执行的检查
     * */
    private Runnable checkUploaded;

    /*
     * 对象的弱引用，
     * */
    private static WeakReference<CompanyIntroductionActivity> sActivityRef;

    /**
     * Finishes the referenced instance only when the reference is set and not yet cleared;
     * otherwise it does nothing.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null)
            sActivityRef.get().finish();
    }


    @Override
    protected void initView() {
        mCtb = findViewById(R.id.ctb);
        mEtContent = findViewById(R.id.et_content);
        mIbCancel = findViewById(R.id.ib_cancel);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        if (mRv == null) {
            mRv = (RecyclerView) findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        initEvent();

        // Creating imgs after initEvent works because the listeners touch it only when they fire
        // later.
        imgs = new ArrayList<>();
    }

    private void initEvent() {

        adapter.setOnAddPictures(new CompanyIntroductionUploadAdapter.AddPictures() {
            @Override
            public void onAdd() {

                // The +1 offsets the add tile counted in the adapter: with 2 images plus the tile
                // the size is 3, so 6 - 3 + 1 = 4 more can be picked.
                PictureSelector.create(CompanyIntroductionActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(imagesTotalCount - adapter.getData().size() + 1)// 最大图片选择数量
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .imageFormat(".png")// 照片保存格式
                        .compress(true)// 是否压缩 true or false
                        .showCropGrid(true)  // 是否显示裁剪矩形网格
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .withAspectRatio(16, 9)// 裁剪比例
                        .showCropFrame(true)
                        .hideBottomControls(true)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .minimumCompressSize(200)// 小于200kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        adapter.setShowDeletaButton(true);

        mIbCancel.setOnClickListener(view -> {
            // Walks the three topmost entries of AppClient.activities, newest first, and closes
            // each one that is one of these four company screens, including this one.
            for (int i = AppClient.activities.size() - 1; i >= AppClient.activities.size() - 3; i--) {
                Activity activity = AppClient.activities.get(i);
                if (activity instanceof CompanyLicenseUploadActivity)
                    closeActivity(activity);
                if (activity instanceof CompanyIntroductionActivity)
                    closeActivity(activity);
                if (activity instanceof CompanyUploadActivity)
                    closeActivity(activity);
                if (activity instanceof CompanySelectActivity)
                    closeActivity(activity);
            }
        });

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {
               /*
               * 先让nums赋0，并去掉上次提交加入的图片，只留下删除标记（url为空）
               * */
                nums = 0;
                for (int i = imgs.size() - 1; i >= 0; i--)
                    if (!TextUtils.isEmpty(imgs.get(i).getUrl()))
                        imgs.remove(i);
                uploadPicture();
            }
        });

        adapter.setOnClickListener(new CompanyIntroductionUploadAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {

                // Type 1 is a server image, recorded for deletion before removal; type 256 is a
                // local pick, simply dropped; a tap on the add tile (16) does nothing here.
                int type = adapter.getData().get(position).getType();

                switch (type) {
                    case 1:

                        deleteImage(position);
                        // A removal can bring the list below six, so the tile is put back if it is
                        // missing.
                        checkAddButton();

                        break;
                    case 16:

                        break;
                    case 256:
                        adapter.remove(position);
                        checkAddButton();

                        break;
                    default:

                        break;
                }
            }
        });
    }

    private void deleteImage(int position) {

        /*
         * 如果是网络图片，将其id添加到imgs集合中，用于提交删除
         * 然后从列表中移除
         * */
        if (adapter.getData().get(position).getType() == 1) {
            imgs.add(new InsertUpdateRequest.ProfileList(String.valueOf(adapter.getData().get(position).getId()), ""));
        }
        adapter.remove(position);
    }

    @Override
    protected CompanyIntroductionUploadAdapter getAdapter() {
        return new CompanyIntroductionUploadAdapter(R.layout.item_image_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) {

        // Both extras come from the previous screen; when data is null, the list starts empty
        // apart from the add tile appended below.
        data = (CompanyLicenseResult.DataBean) getIntent().getSerializableExtra("data");

        request = (InsertUpdateRequest) getIntent().getSerializableExtra("request");

        if (data != null) {
            addDataListToRecyclerView(data.getProfileList());

            mEtContent.setText(data.getProfile());
        }

        // With the empty view off, a list holding only the add tile shows that tile rather than
        // the adapter's empty view.
        adapter.isUseEmpty(false);
        checkAddButton();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_introduction;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging ends at once; the image list comes in only through the intent extra.
        adapter.loadMoreEnd(true);
    }

    /**
     * 选择图片后结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia localMedia = result.get(i);
                        String path;
                        // Prefers the compressed file, then the cropped one, then the original
                        // path; compression is checked first because both are enabled in the
                        // picker above.
                        path = localMedia.getPath();
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        }

                        CompanyLicenseResult.DataBean.ProfileImagesBean profileImage = new CompanyLicenseResult.DataBean.ProfileImagesBean();
                        // Marked 256 so addOss uploads it and a tap removes it without recording a
                        // deletion.
                        profileImage.setType(256);
                        profileImage.setUrl(path);

                        // Each pick goes in before the last item, which is the add tile while
                        // fewer than six images are shown.
                        try {
                            /*
                             * 插入到最后一项之前
                             * */
                            adapter.addData(adapter.getData().size() - 1, profileImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    try {
                        // Six images plus the tile make 7 items, so the tile is removed; 5 images
                        // plus the tile stay at 6 and keep it.
                        if (adapter.getData().size() > imagesTotalCount)
                            removeAddButton();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 当数据超过6个
     * 从集合中删除添加按钮
     */
    private void removeAddButton() {
        List<CompanyLicenseResult.DataBean.ProfileImagesBean> profileImages = adapter.getData();
        for (int i = 0; i < profileImages.size(); i++) {
            CompanyLicenseResult.DataBean.ProfileImagesBean image = profileImages.get(i);
            if (image.getType() == 16) {
                // Stops after the first tile found, since removing shifts the later indices.
                adapter.remove(i);
                return;
            }
        }
    }

    /**
     * 当图片不足6个
     * 添加一个添加按钮
     */
    private void checkAddButton() {

        if (adapter.getData().size() < imagesTotalCount) {
            boolean isAdd = false;
            List<CompanyLicenseResult.DataBean.ProfileImagesBean> profileImages = adapter.getData();
            for (int i = 0; i < profileImages.size(); i++) {
                CompanyLicenseResult.DataBean.ProfileImagesBean image = profileImages.get(i);
                if (image.getType() == 16) {
                    isAdd = true;
                }
            }
            // Appended at the end, keeping the tile last as the insert in onActivityResult and the
            // total in addOss expect.
            if (!isAdd) {
                CompanyLicenseResult.DataBean.ProfileImagesBean addButton = new CompanyLicenseResult.DataBean.ProfileImagesBean();
                addButton.setType(16);

                adapter.addData(addButton);
            }
        }
    }


    /*
     * 获取阿里云OSS凭证后上传图片
     * */
    private void uploadPicture() {
        // Each submit fetches a fresh token; only status 200 goes on to addOss.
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
                            addOss(aliyunOss.getData());

                        } else T.showShort(aliyunOss.getMsg());
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failed token request stops the submit here; the loading dialog is
                        // shown only in addOss, so there is none to dismiss.
                        T.showShort("上传失败");
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Server images are counted at once. Local images are counted only when their OSS upload
     * succeeds, and the check runs once all are counted; a failed upload closes the dialog with a
     * message and blocks navigation.
     */
    public void addOss(AliyunOss.Data data) {

        /*
         * 获得adapter中所有的数据
         * */
        List<CompanyLicenseResult.DataBean.ProfileImagesBean> profileImages = adapter.getData();
        /*
         * 要处理的图片个数，添加按钮（在最后一项）不计入
         * */
        int total = profileImages.size() - (profileImages.get(profileImages.size() - 1).getType() == 16 ? 1 : 0);
        for (int z = 0; z < profileImages.size(); z++) {

            CompanyLicenseResult.DataBean.ProfileImagesBean profileImage = profileImages.get(z);
            //从网络上获得数据
            if (profileImage.getType() == 1) {
                /*
                 * 网络图片直接加入集合
                 * */
                nums++;
                // Server entries keep their id and url, while uploaded local entries get an empty
                // id and the returned path, so the two kinds are told apart by id.
                imgs.add(new InsertUpdateRequest.ProfileList(String.valueOf(profileImage.getId()), profileImage.getUrl()));
                L.e("******", String.valueOf(imgs.size()));
            } else if (profileImage.getType() == 256) {
                /*
                 * 添加本地图片到阿里云，并且获得服务器的返回路径，添加到集合中
                 * */
                OssManager.getInstance().upload(data, this, z, profileImage.getUrl(), new OssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(int pos, String fileName, String path) {
                        imgs.add(new InsertUpdateRequest.ProfileList("", path));

                        nums++;
                        // Each success counts toward total, and the one that makes nums equal
                        // total runs the stored check.
                        if (nums == total) checkUploaded.run();
                    }

                    @Override
                    public void onFailure(int errorType) {
                        CustomDialogUtils.dismiss();
                        T.showShort("上传失败");
                    }

                    @Override
                    public void onProgress(int position, long progress, long zoom) {

                    }
                });
            }
        }


        /*
         * 显示正在加载控件
         * */
        CustomDialogUtils.showTipDialog("上传图片中");
        /*
         * 所有图片处理完后执行：没有本地图片时立即执行，否则在最后一张上传成功时执行
         * */
        checkUploaded = new Runnable() {
            @Override
            public void run() {
                // imgs is used as the list itself, so deletion markers, server entries and
                // uploaded entries all go to the next screen together.
                request.setProfileList(imgs);
                request.setProfile(mEtContent.getText().toString());
                /*
                 * 新建公司（没有data）时校验公司简介和图片
                 * */
                if (CompanyIntroductionActivity.this.data == null) {
                    if (TextUtils.isEmpty(request.getProfile())) {
                        CustomDialogUtils.dismiss();
                        T.showShort("公司简介不能为空");
                        return;
                    }
                    List<InsertUpdateRequest.ProfileList> list = request.getProfileList();
                    // Deletion markers count as entries in this check too, since imgs holds them
                    // alongside the images.
                    if (list != null && !list.isEmpty()) {
                    } else {
                        CustomDialogUtils.dismiss();
                        T.showShort("请上传公司简介图片");
                        return;
                    }
                }
            /*
             * 让加载框消失
             * */
                CustomDialogUtils.dismiss();
                // Every item except the add tile must be handled. With 2 server images, 3 local
                // images and the tile, nums must reach 5; with six images the tile is gone, so 6.
                if (nums == total) {
                    Intent intent = new Intent(CompanyIntroductionActivity.this, CompanyLicenseUploadActivity.class);
                    // The original data, null for a new company, is forwarded with the filled
                    // request.
                    intent.putExtra("data", CompanyIntroductionActivity.this.data);
                    intent.putExtra("request", request);
                    startActivity(intent);
                }
            }
        };
        // With no local images, nums already equals total after the loop, so the check runs at
        // once; for example, 3 server images and the tile give total 3 and nums 3.
        if (nums == total) checkUploaded.run();
    }
}
