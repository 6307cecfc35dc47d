/*
 * Edits a merchant's company profile. It loads the current data through the presenter and fills
 * the form, the cover-image grid and the service tags. Pressing the title bar's right button
 * fetches an upload token, splits the grid into kept covers (coverImgs) and local files
 * (sdcardImgs), and uploads the local files one by one through a handler loop; the update request
 * is sent once the queue is empty. Picking a logo also fetches a token, with the image path, and
 * uploads it at once. UPLOAD_IMG_TYPE tells both the picker result and the upload callback which
 * image is meant.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.request.UpdateMerchantRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.EditMerchantResult;
import net.telvilin.zhanwang.common.bean.result.EnterpriseFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CompanyIntroductionUploadAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceTypeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.EnterprisePresenter;
import net.telvilin.zhanwang.view.IEnterpriseView;

/**
 * 编辑公司信息
 */
public class CompanyEditerActivity extends BaseActivity<IEnterpriseView, EnterprisePresenter> implements IEnterpriseView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv_add_logo)
    ImageView ivAddLogo;
    /**
     * Filled from the loaded data, but submitCompanyInformation never copies it into the update
     * request.
     */
    @BindView(R.id.et_company_name)
    TextView etCompanyName;
    @BindView(R.id.et_company_mail)
    EditText etCompanyMail;
    @BindView(R.id.et_company_net)
    EditText etCompanyNet;
    @BindView(R.id.et_company_telephone)
    EditText etCompanyTelephone;
    @BindView(R.id.tv_company_country)
    TextView tvCompanyCountry;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_company_product)
    EditText etCompanyProduct;
    @BindView(R.id.et_company_requirement)
    EditText etCompanyRequirement;
    @BindView(R.id.et_company_profile)
    EditText etCompanyProfile;


    @BindView(R.id.rv_cover)
    RecyclerView rvCover;
    /**
     * Grid items carry a type: 16 is the add tile, 256 is a local file path not yet uploaded, and
     * 1 is an image already stored on the server.
     */
    private CompanyIntroductionUploadAdapter adapter;   //封面图
    /**
     * Region parts returned by CompanyListActivity, in order. A size of 1, 2, 3 or 4 decides which
     * of country, province and city are set, and any fourth entry is ignored.
     */
    private ArrayList<String> countryList;  //地区集合
    /**
     * Upper bound on grid entries. It sets the picker limit and decides when the add tile is
     * dropped or restored.
     */
    private final int imgTotalCount = 9;
    public static final int IMG_LOGO = 0;
    public static final int IMG_COVER = 1;
    public static final int IMG_LICENSE = 2;
    /**
     * Starts at -1. Opening a picker sets it, and it keeps that value afterwards, so later picker
     * and upload results are read against the last picker opened.
     */
    private int UPLOAD_IMG_TYPE = -1;
    /**
     * Server URL of the logo. It comes from the loaded data or a logo upload and is sent as
     * coverFile.
     */
    private String imgCompanyLogo = "";   //公司logo 图片

    /**
     * The message code for the handler loop that uploads queued covers.
     */
    public static final int UPDATE_IMAGE = 11;
    /**
     * Upload credentials from the latest token call. upLoadImg passes them to OssManager, so a
     * token must arrive before any upload.
     */
    private AliyunOss.Data aliData;

    /**
     * Sent as profileList. It holds deleted stored images (id and an empty URL), kept stored
     * images (id and URL) and newly uploaded covers (empty id and URL).
     */
    private List<InsertUpdateRequest.ProfileList> coverImgs;
    /**
     * Queue of local covers still to upload. The head is uploaded each round and removed on
     * success.
     */
    private List<InsertUpdateRequest.ProfileList> sdcardImgs;

    /**
     * One request object reused across region picks and submit attempts, so its fields keep values
     * from earlier steps.
     */
    private UpdateMerchantRequest request;
    /**
     * Read from the intent with a default of 0. Only 2 selects the product-text layout; every
     * other value uses service tags.
     */
    private int identityId;
    @BindView(R.id.et_service_type)
    EditText etServiceType;
    @BindView(R.id.ll_requirement)
    LinearLayout llRequirement;
    @BindView(R.id.rv_service_type)
    RecyclerView rcServiceType;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    /**
     * Holds the builder of the most recent tag dialog.
     */
    private AlertDialog.Builder builder;

    private ServiceTypeAdapter serviceTypeAdapter;//服务标签
    private boolean isSearch = false;

    /**
     * Null until the load succeeds. Submission refuses to run while it is null.
     */
    private EditMerchantResult.Data data;
    /**
     * Review status from the server. A value of 1 blocks resubmission, and 1, 2 or 3 each pick a
     * label style.
     */
    private int status = 0;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected EnterprisePresenter createPresenter() {
        return new EnterprisePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_editer;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // A missing extra gives 0, which takes the non-2 branches everywhere.
        identityId = getIntent().getIntExtra("identityId", 0);

        request = new UpdateMerchantRequest();
        countryList = new ArrayList<>();
        coverImgs = new ArrayList<>();
        sdcardImgs = new ArrayList<>();

        initAdapter();
        initEvent();

        // The answer arrives in getBaseMerchantSuccess or getBaseMerchantFaild. Until then data
        // stays null.
        mPresenter.getBaseMerchant();    //获取基本信息
    }


    private void initAdapter() {
        /**
         * 封面
         */
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvCover.setLayoutManager(manager);
        adapter = new CompanyIntroductionUploadAdapter(R.layout.item_image_delete);
        rvCover.setAdapter(adapter);
        adapter.bindToRecyclerView(rvCover);

        //服务标签
        rcServiceType.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Starts empty. Tags come from the loaded product string or from the input dialog.
        serviceTypeAdapter = new ServiceTypeAdapter(mActivity, R.layout.item_service_type, new ArrayList<String>());
        rcServiceType.setAdapter(serviceTypeAdapter);
        serviceTypeAdapter.bindToRecyclerView(rcServiceType);

    }

    private void initEvent() {
        // Identity 2 hides the service-tag section. Any other identity hides the product and
        // requirement sections instead.
        if (identityId == 2) {
            llService.setVisibility(View.GONE);
        } else {
            llProduct.setVisibility(View.GONE);
            etCompanyRequirement.setVisibility(View.GONE);
            llRequirement.setVisibility(View.GONE);
        }


        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Status 1 means the record is under review, so the upload-and-submit chain is not
                // started.
                if (status == 1) {
                    T.showLong("目前正在审核中，无需再次提交!");
                    return;
                }
                // An empty path tells getAliTokenSuccess to run the full cover upload and then
                // submit, instead of a single logo upload.
                mPresenter.getAliToken(""); //获取ali秘钥
            }
        });

        adapter.setOnAddPictures(new CompanyIntroductionUploadAdapter.AddPictures() {

            @Override
            public void onAdd() {
                UPLOAD_IMG_TYPE = IMG_COVER;
                // The count of grid entries includes the add tile, hence the +1. Example: three
                // images plus the tile give 4 entries, so 9 - 4 + 1 = 6 more images may be picked.
                loadImage(imgTotalCount - adapter.getData().size() + 1);
            }
        });


        adapter.setShowDeletaButton(true);
        adapter.setOnClickListener(new CompanyIntroductionUploadAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                int type = adapter.getData().get(position).getType();
                switch (type) {
                    // Tapping the add tile does nothing here; adding goes through onAdd.
                    case 16: // 添加按钮

                        break;

                    case 256: // 本地图片
                        // A local image has no server record, so removing it from the grid is
                        // enough.
                        adapter.remove(position);
                        checkAddButton();
                        break;

                    case 1: // 已保存的图片
                        // A stored image is recorded as a deletion in coverImgs before it leaves
                        // the grid.
                        deleteImage(position);
                        checkAddButton();
                        break;
                }
            }
        });

        serviceTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a tag removes it from the list that is joined into the product field.
                serviceTypeAdapter.remove(position);
            }
        });


        // While the profile field can scroll, its parent is told not to intercept the gesture
        // until the finger lifts. Returning false still lets the EditText handle the touch.
        etCompanyProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸的是EditText而且当前EditText可以滚动则将事件交给EditText处理；否则将事件交由其父类处理
                if ((v.getId() == R.id.et_company_profile && canVerticalScroll(etCompanyProfile))) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                }
                return false;
            }
        });

        // Same gesture handling as for the profile field, applied to the requirement field.
        etCompanyRequirement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸的是EditText而且当前EditText可以滚动则将事件交给EditText处理；否则将事件交由其父类处理
                if ((v.getId() == R.id.et_company_requirement && canVerticalScroll(etCompanyRequirement))) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                }
                return false;
            }
        });
    }


    @OnClick({R.id.iv_add_logo, R.id.tv_company_country, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_logo://增加logo
                UPLOAD_IMG_TYPE = IMG_LOGO;
                // Only one image is allowed for the logo.
                loadImage(1);
                break;
            case R.id.tv_company_country:
                // Request code 1 is matched in onActivityResult to read the picked region.
                startActivityForResult(new Intent(this, CompanyListActivity.class), 1);
                break;
            case R.id.tv_setting://设置
                // At most three tags. Example: with three tags already present, the notice is
                // shown instead of the input dialog.
                if (serviceTypeAdapter.getData().size() < 3) {
                    showInput();
                } else {
                    new android.app.AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("最多只能设置三个服务标签")
                            .setPositiveButton("我知道了", (di, i) -> {
                                di.dismiss();
                            })

                            .show();

                }
                break;
        }
    }


    /**
     * 提交公司信息
     */
    private void submitCompanyInformation() {
        // Guards against the load not having finished yet, since the merchant id comes from data.
        if (data == null) {
            T.showShort("信息加载中，请稍后再试");
            return;
        }
        request.setMerchantId(data.getMerchantId());
        // The current logo URL is sent even if the logo was not changed.
        request.setCoverFile(imgCompanyLogo);
        request.setAddress(etCompanyAddress.getText().toString());
        request.setWebsite(etCompanyNet.getText().toString());
        request.setEmail(etCompanyMail.getText().toString());
        request.setTelephone(etCompanyTelephone.getText().toString());
        request.setRequirement(etCompanyRequirement.getText().toString());
        request.setProfile(etCompanyProfile.getText().toString());
        request.setSpeciality(etServiceType.getText().toString());
        // Identity 2 sends the product text. Otherwise tags are joined by commas: [A, B] builds
        // ",A,B", and deleteCharAt(0) gives "A,B". No tags gives "".
        if (identityId == 2) {
            request.setProduct(etCompanyProduct.getText().toString());
        } else {
            StringBuilder builder = new StringBuilder();
            for (String item : serviceTypeAdapter.getData()) {
                builder.append("," + item);
            }
            request.setProduct(builder.length() == 0 ? "" : String.valueOf(builder.deleteCharAt(0)));
        }

        // Example: ["X","Y","Z"] sets country X, province Y and city Z. ["X","Z"] sets country X,
        // an empty province and city Z.
        if (countryList.size() == 3 || countryList.size() == 4) {
            request.setCountry(countryList.get(0));
            request.setProvince(countryList.get(1));
            request.setCity(countryList.get(2));
        } else if (countryList.size() == 2) {
            request.setCountry(countryList.get(0));
            request.setProvince("");
            request.setCity(countryList.get(1));
        } else if (countryList.size() == 1) {
            request.setCountry(countryList.get(0));
            request.setProvince("");
            request.setCity("");
        } else {
            // No region was picked this time, so only the city is reset to the loaded area name.
            // Country and province keep whatever the request already holds.
            if (data != null && data.getCity() != null)
             request.setCity(data.getCity().getAreaName());
        }

        // Checked after all fields are copied. Returning here leaves the request partly filled,
        // but nothing is sent.
        if (TextUtils.isEmpty(request.getTelephone())) {
            T.showShort("联系电话不能为空");
            return;
        }
        // Carries deletions together with the kept and the newly uploaded covers.
        request.setProfileList(coverImgs);

        mPresenter.updataMerchant(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Replaced even when the picker returns no data. The list then stays empty, and
                // submit falls into its last branch.
                countryList = new ArrayList<>();
                if (data != null) {
                    countryList.addAll(data.getStringArrayListExtra("result"));
                    StringBuilder builder = new StringBuilder();
                    for (String item : countryList) {
                        builder.append(item + " ");
                    }
                    // Same mapping as in submit. The label shows the most specific part, city
                    // before country.
                    if (countryList.size() == 3 || countryList.size() == 4) {
                        request.setCountry(countryList.get(0));
                        request.setProvince(countryList.get(1));
                        request.setCity(countryList.get(2));
                        tvCompanyCountry.setText(countryList.get(2));
                    } else if (countryList.size() == 2) {
                        request.setCountry(countryList.get(0));
                        request.setProvince("");
                        request.setCity(countryList.get(1));
                        tvCompanyCountry.setText(countryList.get(1));
                    } else if (countryList.size() == 1) {
                        request.setCountry(countryList.get(0));
                        request.setProvince("");
                        request.setCity("");
                        tvCompanyCountry.setText(countryList.get(0));
                    }
                }
                break;

            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // An empty selection ends handling, so the grid is left untouched.
                if (selectList.size() <= 0) return;
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    String imgPath = "";
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    if (media.isCompressed()) {
                        //压缩
                        imgPath = media.getCompressPath();
                    } else {
                        //裁剪
                        imgPath = media.getCutPath();
                    }

                    L.e("img----", "imgPath" + imgPath);

                    // A logo (or license) uses only the first picked image. The token request
                    // carries its path, and the upload happens in getAliTokenSuccess.
                    if (UPLOAD_IMG_TYPE == IMG_LOGO || UPLOAD_IMG_TYPE == IMG_LICENSE) {
                        mPresenter.getAliToken(imgPath);
                        return;
                    } else if (UPLOAD_IMG_TYPE == IMG_COVER) {
                        CompanyLicenseResult.DataBean.ProfileImagesBean bean1 = new CompanyLicenseResult.DataBean.ProfileImagesBean();
                        bean1.setType(256);
                        bean1.setUrl(imgPath);
                        // Inserted before the last entry, which is the add tile, so the tile stays
                        // at the end.
                        adapter.addData(adapter.getData().size() - 1, bean1);
                    }
                }

                // More than 9 entries means 9 images plus the tile. Example: 10 entries, so the
                // tile is removed.
                if (adapter.getData().size() > imgTotalCount) {
                    removeAddButton();
                }

                break;
        }
    }


    /**
     * 封面图检查
     */
    private void checkAddButton() {
        // Restores the tile only below 9 entries. Example: deleting one of 9 images leaves 8
        // entries, the tile is added, and the count becomes 9.
        if (adapter.getData().size() < imgTotalCount) {
            List<CompanyLicenseResult.DataBean.ProfileImagesBean> list = adapter.getData();
            boolean hasAddButton = false;
            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).getType();
                if (type == 16) {
                    hasAddButton = true;
                }
            }

            if (!hasAddButton) {
                CompanyLicenseResult.DataBean.ProfileImagesBean bean1 = new CompanyLicenseResult.DataBean.ProfileImagesBean();
                bean1.setType(16);
                adapter.addData(bean1);
            }
        }

    }

    /**
     * 移除封面图的添加按钮
     */
    private void removeAddButton() {
        List<CompanyLicenseResult.DataBean.ProfileImagesBean> list = adapter.getData();
        // Removes only the first add tile found.
        for (int i = 0; i < list.size(); i++) {
            int type = list.get(i).getType();
            if (type == 16) {
                adapter.remove(i);
                break;
            }
        }
    }

    /**
     * 删除图片(数据库中的)
     */
    private void deleteImage(final int position) {

        int type = adapter.getData().get(position).getType();
        // Only stored images (type 1) are recorded. The entry carries the stored id and an empty
        // URL, and upDateImagesToOss keeps such entries across attempts.
        if (type == 1) {
            InsertUpdateRequest.ProfileList profileList = new InsertUpdateRequest.ProfileList(String.valueOf(adapter.getData().get(position).getId()), "");
            coverImgs.add(profileList);
        }

        adapter.remove(position);
    }


    /**
     * 加载图片
     */
    private void loadImage(int imgCount) {

        // Results come back to onActivityResult under CHOOSE_REQUEST. Compression is on, so the
        // compressed path is normally the one read there.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(imgCount)// 最大图片选择数量 int
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                .showCropGrid(true)  // 是否显示裁剪矩形网格 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .hideBottomControls(true)    // 是否显示uCrop工具栏，默认不显示
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getOldMerchantSuccess(CompanyLicenseResult result) {

    }

    @Override
    public void getOldMerchantFaild(String message) {
        T.showLong(message);
    }

    @Override
    public void getBaseMerchantSuccess(EditMerchantResult result) {
        data = result.getData();
        if (data != null) {
            // Read before the fields are filled. It later blocks resubmission and chooses the
            // status label.
            status = data.getStatus();

            etCompanyName.setText(data.getName());
            etCompanyMail.setText(data.getEmail());
            etCompanyNet.setText(data.getWebsite());
            etCompanyTelephone.setText(data.getTelephone());
            etCompanyAddress.setText(data.getAddress());
            etCompanyRequirement.setText(data.getRequirement());
            etCompanyProfile.setText(data.getProfile());
            etServiceType.setText(data.getSpeciality());
            // Kept so that a submit without a new logo resends the current one.
            imgCompanyLogo = data.getCoverFile();
            if (data.getCity() != null) {
                tvCompanyCountry.setText(data.getCity().getAreaName());
            }


            ImageUtils.setBitmapCenterCropWithServer(imgCompanyLogo, ivAddLogo);//加载logo
            if (data.getProfileList() != null) {//加载企业封面图
                List<CompanyLicenseResult.DataBean.ProfileImagesBean> images = data.getProfileList();
                // Replaces the grid with the server images. The add tile is appended after this
                // block.
                adapter.replaceData(images);
            }


            // For identity 2 the product text fills the field. Otherwise the value is split on
            // commas into service tags; a value without a comma becomes a single tag.
            if (data.getProduct() != null && !data.getProduct().equals("")) {
                if (identityId == 2) {
                    etCompanyProduct.setText(data.getProduct());
                } else {
                    String[] strs = data.getProduct().split(",");
                    serviceTypeAdapter.addData(Arrays.asList(strs));
                }
            }


        }
        // Turns off the adapter's empty view, so an image-less grid shows just the add tile.
        adapter.isUseEmpty(false);
        checkAddButton(); //添加按钮

        // Any other status, including the default 0, leaves the label unchanged.
        if (status == 1) {
            tvStatus.setBackground(getDrawable(R.drawable.bg_status_gray));
            tvStatus.setText("审核中");
        } else if (status == 2) {
            tvStatus.setBackground(getDrawable(R.drawable.bg_status_blue));
            tvStatus.setText("审核成功");
        } else if (status == 3) {
            tvStatus.setBackground(getDrawable(R.drawable.bg_status_red));
            tvStatus.setText("审核失败");
        }
    }

    @Override
    public void getBaseMerchantFaild(String message) {
        T.showLong(message);
    }


    @Override
    public void getMerchantProductSuccess(MerchantProductResult result) {

    }

    @Override
    public void getMerchantProductFaild(String message) {

    }

    @Override
    public void updataMerchantSuccess(StaticResult result) {
        T.showLong(result.getMsg());
        // The editor closes only after the update succeeds. On failure it stays open with its
        // state intact.
        finish();
    }

    @Override
    public void updataMerchantFaild(String message) {
        T.showLong(message);
    }

    @Override
    public void getServiceProviderSuccess(ServiceClassifyResult result) {

    }

    @Override
    public void getServiceProviderFaild(String message) {

    }

    @Override
    public void getFuzzySuccess(EnterpriseFuzzyResult result) {

    }

    @Override
    public void getFuzzyFaild(String message) {

    }

    @Override
    public void insertUserCardSuccess(StaticResult result) {

    }

    @Override
    public void insertUserCardFaild(String message) {

    }

    @Override
    public void getUserCardSuccess(UserCardResult result) {

    }

    @Override
    public void getUserCardFaild(String message) {

    }

    @Override
    public void deleteUserCardSuccess(StaticResult result) {

    }

    @Override
    public void deleteUserCardFaild(String message) {

    }

    @Override
    public void getProductSuccess(ProductListResult result) {

    }

    @Override
    public void getProductFaild(String message) {

    }

    @Override
    public void deleteProductSuccess(StaticResult result, int position) {

    }

    @Override
    public void deleteProductFaild(String message) {

    }

    @Override
    public void getAliTokenSuccess(AliyunOss oss, String imagePath) {
        // Stored for every later upLoadImg call, including the queued cover uploads.
        aliData = oss.getData();
        // A non-empty path comes from a logo pick. An empty one comes from the right title button
        // and starts the cover upload and submit chain.
        if (!(imagePath.equals(""))) {
            LoadingDialog.showLoading(this, "上传图片中...");
            upLoadImg(imagePath);
        } else {
            LoadingDialog.showLoading(this, "上传图片中...");
            upDateImagesToOss();
        }
    }

    @Override
    public void getAliTokenFaild(String message) {
        T.showLong(message);
    }

    @Override
    public void uploadAuthenticationCompanySuccess(String message) {
        T.showLong("提交成功,我们将在24内对你的信息进行审核!");
        finish();
    }

    @Override
    public void uploadAuthenticationCompanyFaild(String message) {
        T.showLong(message);
    }

    private int imagePostion = 0;

    /**
     * Each UPDATE_IMAGE message either uploads the head of the queue or, when the queue is empty,
     * closes the dialog and submits. The loop only goes on when an upload succeeds and sends the
     * next message; a failure stops it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case UPDATE_IMAGE:
                    if (sdcardImgs.size() <= 0) {
                        LoadingDialog.stopLoading();
                        submitCompanyInformation();//没有照片 插入数据
                    } else {
                        imagePostion += 1;
                        // Always the head item. onSuccess removes it before posting the next
                        // round.
                        upLoadImg(sdcardImgs.get(0).getUrl());
                    }
                    break;
            }
        }
    };

    /**
     * 将所有图片都上传到阿里云
     */

    private void upDateImagesToOss() {
        //将已有图片与本地图片分离
        List<CompanyLicenseResult.DataBean.ProfileImagesBean> sdImages = adapter.getData();
        // A repeated submit starts again from the grid: the kept and uploaded covers recorded by
        // an earlier attempt are dropped, deletions stay, and the queue is rebuilt.
        for (int i = coverImgs.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(coverImgs.get(i).getUrl())) {
                coverImgs.remove(i);
            }
        }
        // The queue is rebuilt from the grid on each attempt, so a failed run is retried from
        // scratch.
        sdcardImgs.clear();
        for (int i = 0; i < sdImages.size(); i++) {
            CompanyLicenseResult.DataBean.ProfileImagesBean bean = sdImages.get(i);
            // Stored images are kept with their id and URL, and local ones are queued. Add tiles
            // match neither branch and are skipped.
            if (bean.getType() == 1) {
                InsertUpdateRequest.ProfileList profileList = new InsertUpdateRequest.ProfileList(String.valueOf(bean.getId()), bean.getUrl());
                coverImgs.add(profileList);
            } else if (bean.getType() == 256) {
                InsertUpdateRequest.ProfileList profileList = new InsertUpdateRequest.ProfileList(String.valueOf(bean.getId()), bean.getUrl());
                sdcardImgs.add(profileList);
            }
        }
        // Sent even when there are no local images, in which case the handler submits straight
        // away.
        mHandler.sendEmptyMessage(UPDATE_IMAGE);
    }


    public void upLoadImg(String path) {

        // The callbacks may run off the main thread, so onSuccess posts its work with
        // runOnUiThread before touching views and the lists.
        OssManager.getInstance().upload(aliData, this, 1, path, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(int PHOTO_INDEX, long currentSize, long totalSize) {
                L.e("upLoadImg", "position=" + PHOTO_INDEX + "currentSize" + currentSize + "totalSize" + totalSize);
            }

            @Override
            public void onSuccess(int PHOTO_INDEX, String objectKey, String imgUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A path at the head of the cover queue is a cover result and continues the
                        // queue. Otherwise UPLOAD_IMG_TYPE, set when a picker was last opened,
                        // decides: a logo result stops the dialog and shows the new logo.
                        boolean isCover = !sdcardImgs.isEmpty() && path.equals(sdcardImgs.get(0).getUrl());
                        if(!isCover && UPLOAD_IMG_TYPE == IMG_LOGO){
                            LoadingDialog.stopLoading();
                            imgCompanyLogo = imgUrl;
                            ImageUtils.setBitmapCenterCropWithServer(imgCompanyLogo, ivAddLogo);
                        }else if(isCover){
                            // A freshly uploaded cover has no stored id, only the returned URL.
                            InsertUpdateRequest.ProfileList profileList = new InsertUpdateRequest.ProfileList("", imgUrl);
                            coverImgs.add(profileList);
                            sdcardImgs.remove(0);
                            mHandler.sendEmptyMessage(UPDATE_IMAGE);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int index) {
                // Stops the chain and closes the dialog. The remaining queue is rebuilt from the
                // grid on the next submit.
                T.showShort("上传失败");
                LoadingDialog.stopLoading();
            }
        });
    }

    private void showInput() {
        EditText editText = new EditText(this);
        editText.setHint("内容(4个字以内,最多设置三个标签)");
        // Limits each tag to 4 characters, matching the hint.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        builder = new AlertDialog.Builder(this).setTitle("请输入服务标签内容").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //按下确定键后的事件
                        serviceTypeAdapter.addData(editText.getText().toString());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


}
