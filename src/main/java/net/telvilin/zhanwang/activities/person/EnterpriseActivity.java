/*
 * Form for entering and submitting a company profile: name, contacts, region, industries, logo,
 * business license, a grid of cover images, and either a product text (identityId 2) or service
 * tags (any other identityId). init reads identityId and an optional CompanyLicenseResult.DataBean
 * from the intent, builds the three adapters, wires the listeners, and fills the fields from the
 * record. The logo or license is uploaded right after it is picked, through getAliToken and then
 * OssManager. Picked cover images are queued in sdcardImgs and uploaded one at a time, driven by
 * UPDATE_IMAGE messages on mHandler. submitCompanyInformation copies the fields into one
 * InsertUpdateRequest, validates it, and hands it to the presenter; a search box offers fuzzy
 * matches and can import an existing merchant's data.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.request.OldMerchantRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.EditMerchantResult;
import net.telvilin.zhanwang.common.bean.result.EnterpriseFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.PermissionsUtil;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CompanyIntroductionUploadAdapter;
import net.telvilin.zhanwang.common.view.adapter.EnterIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceTypeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.EnterprisePresenter;
import net.telvilin.zhanwang.view.IEnterpriseView;

/**
 * 企业信息
 */
public class EnterpriseActivity extends BaseActivity<IEnterpriseView, EnterprisePresenter> implements IEnterpriseView, PermissionsUtil.IPermissionsCallback
{

    /**
     * Values for UPLOAD_IMG_TYPE; they decide which branch handles both the picker result and the
     * upload success.
     */
    public static final int IMG_LOGO = 0;
    public static final int IMG_COVER = 1;
    public static final int IMG_LICENSE = 2;
    /**
     * Set just before the picker opens. onActivityResult and the upload callback both read its
     * current value, not the value it had when the pick began.
     */
    int UPLOAD_IMG_TYPE = -1;    //	0.Logo;1.封面;2.营业执照
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv_add_logo)
    ImageView ivAddLogo;
    @BindView(R.id.iv_add_license)
    ImageView ivAddLicense;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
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
    @BindView(R.id.et_service_type)
    EditText etServiceType;
    @BindView(R.id.rv_industry)
    RecyclerView rvIndustry;
    @BindView(R.id.rv_cover)
    RecyclerView rvCover;
    @BindView(R.id.rv_service_type)
    RecyclerView rcServiceType;
    @BindView(R.id.btn_select_industry)
    TextView btnSelectIndustry;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /**
     * 2 selects the product-text section; any other value, including the default 0, selects the
     * service-tag section.
     */
    private int identityId;
    private CompanyIntroductionUploadAdapter adapter;
    private ArrayList<String> countryList;
    private EnterIndustryAdapter displayIndustryAdapter;
    private AliyunOss.Data aliData;
    /**
     * The list sent on submit: server covers as id plus url, newly uploaded covers as an empty id
     * plus OSS url, and deleted server covers as id plus empty url.
     */
    private List<InsertUpdateRequest.ProfileList> coverImgs;//封面数据
    /**
     * Upload queue; the head entry is the one being uploaded, and it is removed only after its
     * upload succeeds.
     */
    private List<InsertUpdateRequest.ProfileList> sdcardImgs;//待上传的本地封面
    /**
     * Maps a picked local path to the coverImgs entry made for it after upload. This lets a later
     * pass skip images already uploaded, and lets deleting the tile remove the matching entry.
     */
    private final Map<String, InsertUpdateRequest.ProfileList> uploadedCovers = new HashMap<>();
    /**
     * Keeps server covers from being copied into coverImgs again when uploads run more than once.
     */
    private boolean serverCoversAdded = false;
    private InsertUpdateRequest request;
    private CompanyLicenseResult.DataBean data;
    private int imagePostion = 0;
    private String imgCompanyLogo = "";//logo的地址
    private String imgCompanyLicense = "";//营业执照的地址
    /**
     * Cap on the cover adapter's item count, and the plus tile counts toward it.
     */
    private final int imgTotalCount = 9;

    @Override
    protected EnterprisePresenter createPresenter()
    {
        return new EnterprisePresenter();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_enterprise;
    }

    @Override
    protected void initLayout()
    {
        ButterKnife.bind(this);
    }

    @Override
    protected void init()
    {
        // When the extra is missing, 0 is used, which takes the service-tag path.
        identityId = getIntent().getIntExtra("identityId", 0);
        // A null record means a new profile; the fields start empty and the stored-city fallback
        // in submit does not apply.
        data = (CompanyLicenseResult.DataBean) getIntent().getSerializableExtra("data");
        request = new InsertUpdateRequest();
        countryList = new ArrayList<>();
        coverImgs = new ArrayList<>();
        sdcardImgs = new ArrayList<>();
        // Order matters: initAdapter creates the adapters that initEvent and initData use.
        initAdapter();
        initEvent();
        initData();
    }

    private void initData()
    {
        // Only the section that matches identityId stays visible, and submit reads product data
        // from that same section.
        if (identityId == 2)
        {
            llService.setVisibility(View.GONE);
        }
        else
        {
            llProduct.setVisibility(View.GONE);
        }
        if (data != null)
        {
            //数据赋值
            etCompanyName.setText(data.getName());
            etCompanyMail.setText(data.getEmail());
            etCompanyNet.setText(data.getWebsite());
            etCompanyTelephone.setText(data.getTelephone());
            etCompanyAddress.setText(data.getAddress());
            etCompanyRequirement.setText(data.getRequirement());
            etCompanyProfile.setText(data.getProfile());
            etServiceType.setText(data.getSpeciality());
            // Kept so that submit resends the stored logo and license URLs when no new image is
            // picked.
            imgCompanyLogo = data.getCoverFile();
            imgCompanyLicense = data.getLicenseFile();
            if (data.getCity() != null)
            {
                tvCompanyCountry.setText(data.getCity().getAreaName());
            }
            ImageUtils.setBitmapFitCenter(imgCompanyLogo, ivAddLogo);
            ImageUtils.setBitmapCenterCropWithServer(imgCompanyLicense, ivAddLicense);
            if (data.getProfileList() != null)
            {
                List<CompanyLicenseResult.DataBean.ProfileImagesBean> profileImages = data.getProfileList();
                // Server covers are only displayed here; they enter coverImgs when
                // upDateImagesToOss first runs.
                adapter.replaceData(profileImages);
            }
            for (CompanyLicenseResult.IndustryVoList industryVoList : data.getIndustryVoList())
            {
                displayIndustryAdapter.addData(new IndustrySelectBean.ThirdIndustryList(industryVoList.getSecondIndustryId(), industryVoList.getSecondIndustryName(), industryVoList.getThirdIndustryId(), industryVoList.getThirdIndustryName()));
            }
            // For service tags the product string is comma separated, so "a,b" becomes the two
            // tags "a" and "b".
            if (data.getProduct() != null && !data.getProduct().equals(""))
            {
                if (identityId == 2)
                {
                    etCompanyProduct.setText(data.getProduct());
                }
                else
                {
                    String[] str = data.getProduct().split(",");
                    serviceTypeAdapter.addData(Arrays.asList(str));
                }
            }
        }
        // isUseEmpty(false) turns off the adapter's empty view. checkAddButton then appends the
        // plus tile if there are fewer than imgTotalCount items.
        adapter.isUseEmpty(false);
        checkAddButton();
    }

    private void initAdapter()
    {
        // Covers are shown three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvCover.setLayoutManager(layoutManager);
        adapter = new CompanyIntroductionUploadAdapter(R.layout.item_image_delete);
        rvCover.setAdapter(adapter);
        // bindToRecyclerView ties the quick adapter to its RecyclerView, which the adapter needs
        // for its own view operations.
        adapter.bindToRecyclerView(rvCover);

        rvIndustry.setLayoutManager(new GridLayoutManager(this, 4));
        displayIndustryAdapter = new EnterIndustryAdapter(this, R.layout.item_enter_industry);
        displayIndustryAdapter.addData(new ArrayList<>());
        displayIndustryAdapter.bindToRecyclerView(rvIndustry);

        rcServiceType.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Starts empty; tags come from initData, from an imported merchant, or from the tag
        // dialog.
        serviceTypeAdapter = new ServiceTypeAdapter(mActivity, R.layout.item_service_type, new ArrayList());
        rcServiceType.setAdapter(serviceTypeAdapter);
        serviceTypeAdapter.bindToRecyclerView(rcServiceType);

    }

    private void initEvent()
    {
        // Left finishes without saving; right is the only path to submitCompanyInformation.
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener()
        {
            @Override
            public void onLeftClick()
            {
                finish();
            }

            @Override
            public void onRightClick()
            {
                submitCompanyInformation();
            }
        });

        adapter.setOnAddPictures(new CompanyIntroductionUploadAdapter.AddPictures()
        {
            @Override
            public void onAdd()
            {
                UPLOAD_IMG_TYPE = IMG_COVER;
                // The plus tile is counted in size, hence the +1. For example, 3 covers plus the
                // tile give size 4, so 9 - 4 + 1 = 6 more can be picked.
                loadImage(imgTotalCount - adapter.getData().size() + 1);
            }
        });
        adapter.setShowDeletaButton(true);

        adapter.setOnClickListener(new CompanyIntroductionUploadAdapter.OnClickListener()
        {
            @Override
            public void onClick(View v, int position)
            {
                // Tile types: 1 is a server cover, 16 is the plus tile, 256 is a locally picked
                // image.
                switch (adapter.getData().get(position).getType())
                {
                    // A server cover is recorded in coverImgs as a deletion before its tile is
                    // removed.
                    case 1:
                        //删除
                        deleteImage(position);
                        checkAddButton();
                        break;
                    // Plus-tile clicks are handled by the onAdd callback above, so nothing happens
                    // here.
                    case 16:
                        //加号
                        break;
                    case 256://本地路径
                        // A local image has no server record, so it is dropped along with any URL
                        // already uploaded for it, and the plus tile is restored if the list falls
                        // below the limit.
                        coverImgs.remove(uploadedCovers.remove(adapter.getData().get(position).getUrl()));
                        // If this path was never uploaded, uploadedCovers.remove returns null and
                        // coverImgs.remove(null) finds nothing, so only the tile goes.
                        adapter.remove(position);
                        checkAddButton();
                        break;
                    default:
                        break;
                }
            }
        });

        displayIndustryAdapter.setDeleteLocalIndustryListener(new EnterIndustryAdapter.DeleteLocalIndustryListener()
        {
            @Override
            public void onClick(int position)
            {
                displayIndustryAdapter.remove(position);
            }
        });

        serviceTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                serviceTypeAdapter.remove(position);
            }
        });

        // While the multiline field can still scroll, the parent is told not to intercept touches
        // so the text scrolls instead of the page. Interception is allowed again on ACTION_UP.
        // Returning false leaves normal EditText handling in place.
        etCompanyProfile.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (v.getId() == R.id.et_company_profile)
                {
                    if (canVerticalScroll(etCompanyProfile))
                    {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP)
                        {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Same scroll handling as the profile field, applied to the requirement field.
        etCompanyRequirement.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (v.getId() == R.id.et_company_requirement)
                {
                    if (canVerticalScroll(etCompanyRequirement))
                    {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP)
                        {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Each text change asks for fuzzy matches unless startSearch has run. isSearch is never
        // reset in this class, so suggestions stop once a merchant is chosen.
        RxViewUtils.textChanges(etSearch, new RxViewUtils.EventStart()
        {
            @Override
            public void start()
            {
                String key = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(key) && !isSearch)
                {
                    mPresenter.getIndustryFuzzy(new OldMerchantRequest(key, identityId));//模糊搜索
                }
            }
        });

        // Picking a suggestion searches with the full text now in the field, which the
        // AutoCompleteTextView has already replaced with the chosen entry.
        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                startSearch(etSearch.getText().toString());
            }
        });
    }


    private boolean isSearch = false;

    /**
     * The reply arrives in getOldMerchantSuccess or getOldMerchantFaild.
     */
    public void startSearch(String s)
    {
        isSearch = true;
        mPresenter.getOldMerchant(new OldMerchantRequest(s, identityId));//查询已有企业的数据
    }

    @OnClick({R.id.iv_add_logo, R.id.iv_add_license, R.id.tv_company_country, R.id.btn_select_industry, R.id.tv_setting})
    public void onViewClicked(View view)
    {
        // One handler serves all five bound click targets, which are told apart by view id.
        switch (view.getId())
        {
            case R.id.iv_add_logo:
                UPLOAD_IMG_TYPE = IMG_LOGO;
                // The logo and the license each take one image.
                loadImage(1);//加载图片
                break;
            case R.id.iv_add_license:
                UPLOAD_IMG_TYPE = IMG_LICENSE;
                loadImage(1);//加载图片
                break;
            case R.id.tv_company_country:
                Intent intent = new Intent(this, CompanyListActivity.class);
                // Request code 1 returns a list of region levels, handled in onActivityResult case
                // 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_select_industry:
                Intent industryIntent = new Intent(this, IndustryChooseActivity.class);
                // The current record and identityId are passed along, and the chooser's result
                // returns under request code 2.
                industryIntent.putExtra("data", data);
                industryIntent.putExtra("identityId", identityId);
                startActivityForResult(industryIntent, 2);
                break;
            case R.id.tv_setting:
                // Three tags is the limit; the dialog is opened only while fewer are set.
                if (serviceTypeAdapter.getData().size() < 3)
                {
                    showInput();
                }
                else
                {
                    new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("最多只能设置三个服务标签")
                            .setPositiveButton("我知道了", (dialog, which) ->
                            {
                                dialog.dismiss();
                            })
                            .show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 提交认证信息
     */
    private void submitCompanyInformation()
    {
        //拼接图片和数据
        request.setAuthenticationId(data == null ? "" : data.getAuthenticationId());//认证信息的id
        // This is an empty string until initData, an import, or a logo upload sets it.
        request.setCoverFile(imgCompanyLogo);
        // Every field is copied before validation, so a failed submit leaves the request partly
        // filled; the next submit overwrites those values.
        request.setAddress(etCompanyAddress.getText().toString());
        request.setWebsite(etCompanyNet.getText().toString());
        request.setEmail(etCompanyMail.getText().toString());
        request.setTelephone(etCompanyTelephone.getText().toString());
        request.setName(etCompanyName.getText().toString());
        request.setRequirement(etCompanyRequirement.getText().toString());
        request.setProfile(etCompanyProfile.getText().toString());
        request.setSpeciality(etServiceType.getText().toString());
        request.setProfileList(coverImgs);
        request.setIdentityId(identityId);
        request.setLicenseFile(imgCompanyLicense);
        if (identityId == 2)
        {
            request.setProduct(etCompanyProduct.getText().toString());
        }
        else
        {
            // Each tag is prefixed with a comma and then the first character is removed: ["a","b"]
            // gives ",a,b" and then "a,b". With no tags, the value sent is "".
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : serviceTypeAdapter.getData())
            {
                stringBuilder.append("," + str);
            }
            request.setProduct(stringBuilder.length() == 0 ? "" : stringBuilder.deleteCharAt(0) + "");
        }
        //地址有值，表示选了国家
        if (countryList.size() == 3 || countryList.size() == 4)
        {
            // A four-level pick keeps only the first three levels, so the last one is not sent.
            request.setCountry(countryList.get(0));
            request.setProvince(countryList.get(1));
            request.setCity(countryList.get(2));
        }
        else if (countryList.size() == 2)//两级地址没有省级
        {
            request.setCountry(countryList.get(0));
            request.setProvince("");
            request.setCity(countryList.get(1));
        }
        else if (countryList.size() == 1)//一级地址没有市和省
        {
            request.setCountry(countryList.get(0));
            request.setProvince("");
            request.setCity("");
        }
        else//没有选择地址，用原本数据默认值
        {
            // When no region was picked, only the city falls back to the stored area name; country
            // and province keep whatever the request already holds.
            if (data != null && data.getCity() != null)
            {
                request.setCity(data.getCity().getAreaName());//市级
            }
        }
        // The checks run in order, and the first one that fails shows a toast and returns without
        // sending.
        if (TextUtils.isEmpty(request.getName()))
        {
            T.showShort("公司名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(request.getTelephone()))
        {
            T.showShort("联系电话不能为空");
            return;
        }
        // At least one industry tile must be present.
        if (displayIndustryAdapter.getData().size() <= 0)
        {
            T.showShort("公司行业不能为空");
            return;
        }
        if (identityId == 2)
        {
            if (TextUtils.isEmpty(request.getProduct()))
            {
                T.showShort("主营项目不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(request.getRequirement()))
        {
            T.showShort("需求说明不能为空");
            return;
        }
        // A one-level region sets city to "", so submission stops here with the region message.
        if (TextUtils.isEmpty(request.getCity()))
        {
            T.showShort("所属区域不能为空");
            return;
        }
        if (TextUtils.isEmpty(request.getLicenseFile()))
        {
            T.showShort("营业执照不能为空");
            return;
        }
        // Industries are sent as the ids of the selected third-level entries.
        List<Integer> industry = new ArrayList<>();
        for (IndustrySelectBean.ThirdIndustryList industryList : displayIndustryAdapter.getData())
        {
            industry.add(industryList.getId());
        }
        if (industry.size() == 0)
        {
            T.showShort("请至少选择一个行业");
            return;
        }
        request.setIndustryIdList(industry);
        request.setProfileList(coverImgs);
        // On success, uploadAuthenticationCompanySuccess shows a toast and finishes the screen.
        mPresenter.uploadAuthenticationCompany(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; cases 1 and 2 only skip their work when the returned Intent
        // is null.
        switch (requestCode)
        {
            case 1://国家
                // The list is reset before the result is read, so a cancelled pick (null data)
                // discards any earlier pick and submit falls back to the stored city.
                countryList = new ArrayList<>();
                if (data != null)
                {
                    ArrayList<String> list = data.getStringArrayListExtra("result");
                    countryList.addAll(list);
                    StringBuilder builder = new StringBuilder();
                    for (String s : countryList)
                    {
                        builder.append(s + " ");
                    }
                    // The label shows the deepest of the first three levels, for example the third
                    // entry of a four-level pick.
                    if (countryList.size() == 3 || countryList.size() == 4)
                    {
                        request.setCountry(countryList.get(0));
                        request.setProvince(countryList.get(1));
                        request.setCity(countryList.get(2));
                        tvCompanyCountry.setText(countryList.get(2));
                    }
                    else if (countryList.size() == 2)//两级地址没有省级
                    {
                        request.setCountry(countryList.get(0));
                        request.setProvince("");
                        request.setCity(countryList.get(1));
                        tvCompanyCountry.setText(countryList.get(1));

                    }
                    else if (countryList.size() == 1)//一级地址没有市和省
                    {
                        request.setCountry(countryList.get(0));
                        request.setProvince("");
                        request.setCity("");
                        tvCompanyCountry.setText(countryList.get(0));
                    }
                }
                break;
            case 2://行业
                if (data != null)
                {
                    IndustrySelectBean.Datas datas = (IndustrySelectBean.Datas) data.getSerializableExtra("result");
                    // The chooser's list replaces the displayed industries, including those loaded
                    // from the record.
                    displayIndustryAdapter.replaceData(datas.getThirdIndustryList());
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // PictureSelector reads the picked media from the result Intent.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() <= 0)
                {
                    return;
                }
                for (int i = 0; i < result.size(); i++)
                {
                    LocalMedia localMedia = result.get(i);
                    String imgPath = "";
                    if (localMedia.isCompressed())
                    {
                        imgPath = localMedia.getCompressPath();
                    }
                    else
                    {
                        imgPath = localMedia.getCutPath();
                    }
                    L.e("img----", "imgPath" + imgPath);

                    // For the logo or license only the first picked image is used, and the return
                    // skips the cover token request below.
                    if (UPLOAD_IMG_TYPE == IMG_LOGO || UPLOAD_IMG_TYPE == IMG_LICENSE)
                    {
                        mPresenter.getAliToken(imgPath);
                        return;
                    }
                    else if (UPLOAD_IMG_TYPE == IMG_COVER)
                    {
                        CompanyLicenseResult.DataBean.ProfileImagesBean LocalImage = new CompanyLicenseResult.DataBean.ProfileImagesBean();
                        LocalImage.setType(256);
                        LocalImage.setUrl(imgPath);
                        // Inserted at size - 1 so the plus tile, which checkAddButton appends
                        // last, stays at the end.
                        adapter.addData(adapter.getData().size() - 1, LocalImage);
                    }
                }

                // For example, 8 covers plus the tile make 9 items; picking 1 more makes 10, which
                // is over the limit, so the tile is removed.
                if (adapter.getData().size() > imgTotalCount)
                {
                    removeAddButton();//删除那个加号按钮
                }
                // An empty path tells getAliTokenSuccess to run the cover batch upload instead of
                // a single upload.
                mPresenter.getAliToken("");
                break;
        }
    }

    /**
     * 添加加号按钮
     */
    private void checkAddButton()
    {
        //当前集合不足9的时候，添加加号
        if (adapter.getData().size() < imgTotalCount)
        {
            // Only adds a tile when none exists, so repeated calls never produce two.
            List<CompanyLicenseResult.DataBean.ProfileImagesBean> list = adapter.getData();
            boolean isAdd = false;
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).getType() == 16)
                {
                    isAdd = true;
                }
            }
            if (!isAdd)
            {
                // Appended at the end; the cover insertion in onActivityResult relies on the tile
                // being last.
                CompanyLicenseResult.DataBean.ProfileImagesBean img = new CompanyLicenseResult.DataBean.ProfileImagesBean();
                img.setType(16);
                adapter.addData(img);
            }
        }
    }

    /**
     * 删除加号按钮
     */
    private void removeAddButton()
    {
        // Removes only the first tile found, then stops.
        List<CompanyLicenseResult.DataBean.ProfileImagesBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).getType() == 16)
            {
                adapter.remove(i);
                break;
            }
        }
    }

    /**
     * 删除图片
     */
    private void deleteImage(int position)
    {
        // Only server covers need a deletion entry; local tiles are handled by the caller's type
        // 256 branch.
        if (adapter.getData().get(position).getType() == 1)
        {
            // Id with an empty url is how a deletion is sent in the profile list.
            coverImgs.add(new InsertUpdateRequest.ProfileList(String.valueOf(adapter.getData().get(position).getId()), ""));
        }
        adapter.remove(position);
    }

    private void loadImage(int max)
    {
        // Results come back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 打开相册，只显示图片
                .maxSelectNum(max)
                .isCamera(true)//展示相机
                .isGif(false)//是否展示gif
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .enableCrop(false)// 是否裁剪
                .imageFormat(".png")//保存为图片格式
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .isDragFrame(true)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private ServiceTypeAdapter serviceTypeAdapter;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;

    @Override
    public void insertUserCardFaild(String msg)
    {

    }

    @Override
    public void insertUserCardSuccess(StaticResult data)
    {

    }

    @Override
    public void updataMerchantFaild(String msg)
    {

    }

    @Override
    public void updataMerchantSuccess(StaticResult data)
    {

    }



    @Override
    public void getFuzzyFaild(String msg)
    {

    }

    @Override
    public void getFuzzySuccess(EnterpriseFuzzyResult result)
    {
        List<String> list = result.getData();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, list);
        etSearch.setAdapter(adapter);
        // A single suggestion equal to the typed text leaves the dropdown alone, so it does not
        // pop up for a value already entered.
        if (list.size() == 1 && list.get(0).equals(etSearch.getText().toString().trim()))
        {

        }
        else if (list.size() > 0)
        {
            etSearch.showDropDown();
        }
        else
        {
            etSearch.dismissDropDown();
        }
    }

    @Override
    public void getProductFaild(String msg)
    {

    }

    @Override
    public void getProductSuccess(ProductListResult data)
    {

    }

    @Override
    public void getBaseMerchantSuccess(EditMerchantResult result)
    {

    }

    @Override
    public void getBaseMerchantFaild(String result)
    {

    }

    @Override
    public void getUserCardFaild(String result)
    {

    }

    @Override
    public void getUserCardSuccess(UserCardResult result)
    {

    }

    @Override
    public void deleteUserCardFaild(String result)
    {

    }

    @Override
    public void deleteUserCardSuccess(StaticResult result)
    {

    }

    @Override
    public void deleteProductFaild(String result)
    {

    }

    @Override
    public void deleteProductSuccess(StaticResult result, int type)
    {

    }

    @Override
    public void getMerchantProductFaild(String result)
    {

    }

    @Override
    public void getMerchantProductSuccess(MerchantProductResult result)
    {

    }
    private AlertDialog.Builder builder;

    /**
     * The dialog's confirm button appends the typed text as a new tag; the three-tag limit is
     * checked before the dialog opens.
     */
    private void showInput() {
        final EditText editText = new EditText(EnterpriseActivity.this);
        editText.setHint("内容(4个字以内,最多设置三个标签)");
        // LengthFilter(4) stops input at four characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(4)};
        editText.setFilters(filters);
        builder = new AlertDialog.Builder(EnterpriseActivity.this).
                setTitle("请输入服务标签内容").
                setView(editText).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        serviceTypeAdapter.addData(editText.getText().toString());
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 判断是否可以上下滑动
     */
    private boolean canVerticalScroll(EditText editText)
    {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The field counts as scrollable when content and visible heights differ and it is not
        // stuck at an edge. For example, content 500, view 300 and padding 20+20 give a visible
        // height of 260 and a difference of 240; at scrollY 0, 0 < 239 returns true.
        if (scrollDifference == 0)
        {
            return false;
        }
        // When content is shorter than the view, the difference is negative and scrollY is 0, so
        // both tests fail and the result is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public final static int UPDATE_IMAGE = 11;
    /**
     * Created on the main thread with the activity, so messages are handled there. Each
     * UPDATE_IMAGE message either ends the batch or uploads the next queued cover.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case UPDATE_IMAGE:
                    // An empty queue means every cover is uploaded (or none was queued), so the
                    // loading dialog closes.
                    if (sdcardImgs.size() <= 0)
                    {
                        LoadingDialog.stopLoading();
                    }
                    else
                    {
                        imagePostion++;
                        // Always uploads the head; success removes it and posts again, so covers
                        // go one at a time in queue order.
                        upLoadImg(sdcardImgs.get(0).getUrl());
                    }
                    break;
            }
        }
    };

    @Override
    public void getAliTokenFaild(String result)
    {

    }

    @Override
    public void getAliTokenSuccess(AliyunOss result, String imgPath)
    {
        // The token data is cached because upLoadImg reads aliData for every upload in the batch.
        aliData = result.getData();
        // A non-empty path means a single logo or license upload; an empty path starts the cover
        // batch.
        if (!imgPath.equals(""))
        {
            LoadingDialog.showLoading(this, "上传图片中...");
            upLoadImg(imgPath);
        }
        else
        {
            LoadingDialog.showLoading(this, "上传图片中...");
            upDateImagesToOss();
        }
    }

    /**
     * 上传封面图片
     */
    private void upDateImagesToOss()
    {
        // Server images go into coverImgs once and local ones not yet uploaded are queued in
        // sdcardImgs. The plus tile (type 16) matches neither branch and is skipped.
        List<CompanyLicenseResult.DataBean.ProfileImagesBean> list = adapter.getData();

        for (int i = 0; i < list.size(); i++)
        {
            CompanyLicenseResult.DataBean.ProfileImagesBean coverBean = list.get(i);
            if (coverBean.getType() == 1 && !serverCoversAdded)//服务端的图片
            {
                coverImgs.add(new InsertUpdateRequest.ProfileList(String.valueOf(coverBean.getId()), coverBean.getUrl()));
            }
            else if (coverBean.getType() == 256 && !uploadedCovers.containsKey(coverBean.getUrl()))//本地sdcard的图
            {
                sdcardImgs.add(new InsertUpdateRequest.ProfileList(String.valueOf(coverBean.getId()), coverBean.getUrl()));
            }
        }
        // Set after the first pass, so later batches queue only new local images and do not copy
        // server covers again.
        serverCoversAdded = true;
        // Starts the queue; if nothing was queued, the first message only closes the loading
        // dialog.
        mHandler.sendEmptyMessage(UPDATE_IMAGE);
    }

    public void upLoadImg(String imgPath)
    {

        OssManager.getInstance().upload(aliData, this, 1, imgPath, new OssManager.OnUploadListener()
        {
            @Override
            public void onProgress(int currentId, long currentSize, long totalSize)
            {
                L.e("upLoadImg", "position=" + currentId + "currentSize" + currentSize + "totalSize" + totalSize);
            }

            @Override
            public void onSuccess(int currentId, String ossUrl, String url)
            {
                // The result is posted to the UI thread because it updates views and the fields
                // that submit reads.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (UPLOAD_IMG_TYPE == IMG_LOGO)
                        {
                            LoadingDialog.stopLoading();
                            // url, not ossUrl, is what gets stored and sent for the logo.
                            imgCompanyLogo = url;
                            ImageUtils.setBitmapCenterCropWithServer(imgCompanyLogo, ivAddLogo);
                        }
                        else if (UPLOAD_IMG_TYPE == IMG_LICENSE)
                        {
                            LoadingDialog.stopLoading();
                            imgCompanyLicense = url;
                            ImageUtils.setBitmapCenterCropWithServer(imgCompanyLicense, ivAddLicense);
                        }
                        else if (UPLOAD_IMG_TYPE == IMG_COVER)
                        {
                            InsertUpdateRequest.ProfileList profileList = new InsertUpdateRequest.ProfileList("", url);
                            coverImgs.add(profileList);
                            // Keyed by the local path, which matches the tile's url, so the next
                            // batch skips this image and deleting the tile can drop the entry.
                            uploadedCovers.put(imgPath, profileList);
                            // The head is the image just uploaded, because only one upload runs at
                            // a time.
                            sdcardImgs.remove(0);
                            mHandler.sendEmptyMessage(UPDATE_IMAGE);
                        }
                    }
                });

            }

            @Override
            public void onFailure(int currentId)
            {
                // On failure the loading dialog closes and the queue is not advanced; the failed
                // image stays at the head.
                T.showShort("上传失败");
                LoadingDialog.stopLoading();
            }
        });
    }


    @Override
    public void showProgress(int tag)
    {

    }

    @Override
    public void hiddenProgress()
    {

    }

    @Override
    public void uploadAuthenticationCompanySuccess(String result)
    {
        T.showLong("提交成功,我们将在24内对你的信息进行审核!");
        finish();
    }

    @Override
    public void uploadAuthenticationCompanyFaild(String msg)
    {
        T.showLong(msg);
    }

    @Override
    public void getOldMerchantSuccess(CompanyLicenseResult result)
    {

        // The user confirms before anything is imported.
        new android.app.AlertDialog.Builder(this).setTitle("温馨提示").setMessage("是否导入\"" + (result.getData() == null ? "" : result.getData().getName()) + "\"的数据")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {

                    if (result.getData() != null)
                    {
                        // The logo and text fields are overwritten; license and cover images are
                        // not imported.
                        imgCompanyLogo = result.getData().getCoverFile();
                        ImageUtils.setBitmap(imgCompanyLogo, ivAddLogo);
                        etCompanyName.setText(result.getData().getName());
                        etCompanyMail.setText(result.getData().getEmail());
                        etCompanyNet.setText(result.getData().getWebsite());
                        etCompanyTelephone.setText(result.getData().getTelephone());
                        etCompanyAddress.setText(result.getData().getAddress());
                        etCompanyRequirement.setText(result.getData().getRequirement());
                        etCompanyProfile.setText(result.getData().getProfile());
                        etServiceType.setText(result.getData().getSpeciality());
                        if (result.getData().getCity() != null)
                        {
                            tvCompanyCountry.setText(result.getData().getCity().getAreaName());

                        }
                        // Industries and service tags are appended to the ones already shown, not
                        // replaced.
                        for (CompanyLicenseResult.IndustryVoList industryVoList : result.getData().getIndustryVoList())
                        {
                            displayIndustryAdapter.addData(new IndustrySelectBean.ThirdIndustryList(industryVoList.getSecondIndustryId(), industryVoList.getSecondIndustryName(), industryVoList.getThirdIndustryId(), industryVoList.getThirdIndustryName()));
                        }
                        if (result.getData().getProduct() != null && !result.getData().getProduct().equals(""))
                        {
                            if (identityId == 2)
                            {
                                etCompanyProduct.setText(result.getData().getProduct());
                            }
                            else
                            {
                                String[] str = result.getData().getProduct().split(",");
                                serviceTypeAdapter.addData(Arrays.asList(str));
                            }
                        }
                    }
                    adapter.isUseEmpty(false);
                    // Ensures the plus tile is present after the import.
                    checkAddButton();
                }).show();

    }

    @Override
    public void getOldMerchantFaild(String msg)
    {
        T.showLong(msg);
    }

    @Override
    public void getServiceProviderSuccess(ServiceClassifyResult result)
    {
        List<ServiceClassifyResult.ProviderList> list = result.getData().getProviderList();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
        {
            // Entries with an empty name are dropped before the list is shown.
            if (!list.get(i).getName().equals(""))
            {
                stringList.add(list.get(i).getName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stringList);
        etSearch.setAdapter(adapter);
        // Same dropdown rule as getFuzzySuccess: a single exact match leaves the dropdown as it
        // is, other non-empty lists open it, and an empty list closes it.
        if (stringList.size() == 1 && stringList.get(0).equals(etSearch.getText().toString().trim()))
        {

        }
        else if (stringList.size() > 0)
        {
            etSearch.showDropDown();
        }
        else
        {
            etSearch.dismissDropDown();
        }
    }

    @Override
    public void getServiceProviderFaild(String msg)
    {

    }

    @Override
    public void onPermissionsGranted(int requestCode, String... perms)
    {

    }

    @Override
    public void onPermissionsDenied(int requestCode, String... perms)
    {

    }

}
