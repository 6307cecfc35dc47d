/*
 * Edits a merchant's service-provider profile: a category label chosen from a bottom wheel dialog,
 * four text fields and a grid of up to three images. When the launching intent carries a "data"
 * parcelable, the base list load triggers a fetch that fills the form and rebuilds the grid from
 * server images. Grid entries share one bean type told apart by getType(): server images are
 * deleted through the API, local picks are dropped locally and sent as multipart parts on save,
 * and a single add entry kept last opens the image picker. Saving posts the form, then on status
 * 200 refetches, broadcasts a ServiceProviderUpdateEvent and closes.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.event.ServiceProviderUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.AccessServiceUpload;
import net.telvilin.zhanwang.common.bean.result.MerchantCheckResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.ApiService;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ProductsShowAndChangeAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceProviderAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ServiceProviderActivity extends BaseAdapterActivity<
        IView, BasePresenter, AccessServiceUpload.DataBean.ImagesVoListBean, ServiceProviderAdapter> {


    /**
     * Set from the intent extra in getListWithDataFromServer; when null no details are fetched and
     * uploadImages sends no merchantId.
     */
    private MerchantCheckResult.DataBean result;
    private CustomTitleBar mCtb;
    private TextView mSpType;

    /**
     * Category labels; a category's server code is its index plus one, used both when saving and
     * when loading.
     */
    private String[] types = {"展台搭建设计", "展会建材五金", "会展广告制作", "会展住宿", "会展餐饮超市", "展具租赁"};
    private AlertDialog alertDialog;
    /**
     * Wheel position captured by the picker dialog and read by its Finish button.
     */
    private int selectedIndex;
    private EditText mEtCompanyName;
    private EditText mEtBiaoyu;
    private EditText mEtServiceType;
    private EditText mEtMainBusiness;
    private RecyclerView mRv;
    /**
     * -1 until details load; while it stays -1 uploadImages omits serviceId, though deleteImage
     * still sends it.
     */
    private int serviceID = -1;
    private int merchantId;
    /**
     * Maximum image count; 0 until details load, so before that checkAddButton never adds the add
     * entry.
     */
    private int imagesTotalCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_provider;
    }

    @Override
    protected void initView() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mSpType = (TextView) findViewById(R.id.tv_type);
        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtBiaoyu = (EditText) findViewById(R.id.et_biaoyu);
        mEtServiceType = (EditText) findViewById(R.id.et_service_type);
        mEtMainBusiness = (EditText) findViewById(R.id.et_main_business);
        ImageUtils.setDrawableSize(mSpType);
    }

    @Override
    protected ServiceProviderAdapter getAdapter() {
        // Each grid entry uses item_image_delete; the click and add callbacks set in initEvent
        // handle taps.
        return new ServiceProviderAdapter(R.layout.item_image_delete);
    }


    @Override
    protected RecyclerView getRecyclerView() {
        // Looked up once and cached, so every call returns the same view whenever it is first
        // asked for.
        if (mRv == null) {
            mRv = (RecyclerView) findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
    }

    private void initData() {
        // Shows the first category until server details replace it.
        mSpType.setText(types[0]);
    }

    private void selectIdentityDialog() {
        // Reset so pressing Finish before any wheel selection event picks the first category.
        selectedIndex = 0;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            list.add(types[i]);
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_select_identity, null);
        alertBuilder.setView(view);

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnFinish = (Button) view.findViewById(R.id.btn_finish);

        // The lambdas read the alertDialog field, which is assigned below before the dialog can
        // receive clicks.
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
        btnFinish.setOnClickListener(v -> {
            mSpType.setText(types[selectedIndex]);
            alertDialog.dismiss();
            selectedIndex = 0;
        });

        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(list));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });

        alertDialog = alertBuilder.create();
        alertDialog.show();
        // Window styling is applied after show(); a transparent background, bottom gravity and
        // full width with wrapped height make the dialog sit as a sheet along the screen bottom.
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {
                uploadImages();
            }
        });

        // Taps dispatch on entry type; tapping the add entry does nothing here, since picking is
        // reached through setOnAddPictures.
        adapter.setOnClickListener(new ProductsShowAndChangeAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                int type = adapter.getData().get(position).getType();
                // 1: image already on the server, 16: add button, 256: newly picked local image
                switch (type) {
                    case 16:
                        break;
                    case 1:
                        deleteImage(position);
                        break;
                    case 256:
                        // Local picks exist only in the adapter, so removing them needs no
                        // request; checkAddButton then restores the add entry if the grid dropped
                        // below the limit.
                        adapter.remove(position);
                        checkAddButton();
                        break;
                }
            }
        });
        adapter.setOnAddPictures(new ProductsShowAndChangeAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // The +1 offsets the add entry counted in size(). Example: limit 3, one image plus
                // the add entry gives size 2, so 3 - 2 + 1 = 2 more picks are allowed.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);
            }
        });

        mSpType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIdentityDialog();
            }
        });
    }

    /**
     * Builds the save request from the form and any new local images and sends it; the title bar's
     * right action calls it.
     */
    private void uploadImages() {
        HashMap<String, String> params = new HashMap<>();

        if (result != null) {
            params.put("merchantId", "" + result.getMerchantId());
        }
        if (serviceID != -1) params.put("serviceId", "" + serviceID);

        params.put("headLine", "" + mEtBiaoyu.getText().toString());
        params.put("merchantName", "" + mEtCompanyName.getText().toString());
        params.put("speciality", "" + mEtServiceType.getText().toString());
        // Maps the shown label to its 1-based code, e.g. the third label gives 3; if no label
        // matches, 0 is sent.
        int pos = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(mSpType.getText())) {
                pos = i + 1;
                break;
            }
        }
        params.put("type", pos + "");

        params.put("business", "" + mEtMainBusiness.getText().toString());

        Map<String, RequestBody> imageBodys = new HashMap<>();
        List<File> files = new ArrayList<>();
        List<AccessServiceUpload.DataBean.ImagesVoListBean> data = adapter.getData();
        if (data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                int type = data.get(i).getType();
                // Only local picks (256) are uploaded; server images (1) are already stored and
                // the add entry (16) has no file.
                if (type == 256) {
                    files.add(new File(data.get(i).getUrl()));
                }
            }
            if (!files.isEmpty()) {
                for (File file : files) {
                    // Each key embeds the file name after the imageFiles field name, so files get
                    // separate map entries; two files with the same name share a key and only the
                    // last is kept.
                    String s = "\";filename=\"" + file.getName();
                    RequestBody requestBody =
                            RequestBody.create(MediaType.parse("image/*"), file);
                    imageBodys.put("imageFiles" + s, requestBody);
                }
            }

        }

        // With no new images the overload without a part map is used.
        ApiService service = Network.remote();
        (imageBodys.size() == 0 ? service.serviceProviderUpdate(params) : service.serviceProviderUpdate(params, imageBodys))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        L.e("-------------------------StaticResult" + result);
                        // Only on 200 does it refresh, post the event and close; the server
                        // message is shown whatever the status.
                        if (result.getStatus() == 200) {
                            getServiceProviderUpdateDetails();
                            EventBus.getDefault().post(new ServiceProviderUpdateEvent("", 10));
                            closeActivity();
                        }
                        T.showShort(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the position captured at click time for the request; the removal looks the item up again.
     */
    private void deleteImage(int position) {
        HashMap<String, String> param = new HashMap<>();
        // The bean, not the index, identifies the entry later, since other taps may shift
        // positions while the request runs.
        final AccessServiceUpload.DataBean.ImagesVoListBean bean = adapter.getData().get(position);
        // serviceID is still -1 here if details never loaded.
        param.put("serviceId", "" + serviceID);
        param.put("imagesId", "" + bean.getId());

        Network.remote()
                .serviceProviderDelete(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus() == 200) {
                            int index = adapter.getData().indexOf(bean);
                            // The -1 check skips removal if the entry is already gone.
                            if (index != -1) adapter.remove(index);
                            checkAddButton();
                        } else {
                            T.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {
        // Reads the merchant passed by the caller; without it the form stays at its defaults and
        // no fetch happens.
        result = getIntent().getParcelableExtra("data");

        if (result != null) getServiceProviderUpdateDetails();
    }

    /**
     * Fetches the current profile; called on first load and again after a successful save. On
     * status 200 it overwrites every field and rebuilds the grid; otherwise it shows the server
     * message, and network errors are only printed.
     */
    private void getServiceProviderUpdateDetails() {
        Network.remote()
                .authenticationServiceUpload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessServiceUpload>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AccessServiceUpload accessServiceUpload) {
                        if (accessServiceUpload.getStatus() == 200) {
                            try {
                                AccessServiceUpload.DataBean data = accessServiceUpload.getData();
                                merchantId = data.getMerchantId();

                                // The server type is 1-based. A non-numeric value throws into the
                                // catch below and leaves the remaining fields unset. An
                                // out-of-range value leaves the label as is.
                                int typeIndex = Integer.parseInt(data.getType()) - 1;
                                if (typeIndex >= 0 && typeIndex < types.length) {
                                    mSpType.setText(types[typeIndex]);
                                }
                                mEtBiaoyu.setText(data.getHeadLine());
                                mEtCompanyName.setText(data.getMerchantName());
                                mEtMainBusiness.setText(data.getBusiness());
                                mEtServiceType.setText(data.getSpeciality());

                                serviceID = data.getServiceId();
                                // Fixes the grid limit at three images; checkAddButton, the picker
                                // count and onActivityResult all depend on it.
                                imagesTotalCount = 3;

                                // Clearing first keeps images from a previous fetch from piling up
                                // when this runs again after saving.
                                adapter.replaceData(new ArrayList<AccessServiceUpload.DataBean.ImagesVoListBean>());
                                addDataListToRecyclerView(accessServiceUpload.getData().getImagesVoList());
                                // Appends the add entry after the server images when there are
                                // fewer than three.
                                checkAddButton();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            T.showShort(accessServiceUpload.getMsg());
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

    @Override
    public void onLoadMoreRequested() {
        // There is no paging: load-more ends at once.
        adapter.loadMoreEnd(true);
    }

    /**
     * Request code CHOOSE_REQUEST must match the case in onActivityResult. Picks are cropped square and
     * compressed to PNG.
     */
    @Override
    public void selectImages(int maxSelectCount) {
        // maxSelectCount caps how many images one pick may return; the camera, GIFs and crop
        // rotation are disabled.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectCount)
                .isCamera(false)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(true)
                .imageFormat(".png")
                .compress(true)
                .showCropGrid(true)
                .isDragFrame(false)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(false)
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled; any other result goes to the superclass
        // alone.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST: {
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        String path = "";
                        // Prefers the compressed file, then the cropped one, then the original, so
                        // the stored path is the last processed output.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        AccessServiceUpload.DataBean.ImagesVoListBean bean =
                                new AccessServiceUpload.DataBean.ImagesVoListBean();
                        bean.setType(256);
                        bean.setUrl(path);
                        // Inserting at size()-1 keeps the add entry, which checkAddButton appends,
                        // at the end.
                        adapter.addData(adapter.getData().size() - 1, bean);
                    }
                    // Exceeding the limit means the grid is full plus the add entry; e.g. limit 3
                    // with three images and the add entry gives 4, so the add entry is removed.
                    if (adapter.getData().size() > imagesTotalCount) removeAddButton();

                }
            }
        }
    }

    /**
     * Drops only the first add entry found; there is at most one because checkAddButton adds one
     * only when none exists.
     */
    private void removeAddButton() {
        List<AccessServiceUpload.DataBean.ImagesVoListBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 16) {
                adapter.remove(i);
                break;
            }
        }
    }

    /**
     * Appends an add entry at the end when the grid holds fewer entries than the limit and none is
     * present; the size count includes any existing add entry.
     */
    private void checkAddButton() {
        if (adapter.getData().size() < imagesTotalCount) {
            List<AccessServiceUpload.DataBean.ImagesVoListBean> data = adapter.getData();
            boolean hasAdd = false;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 16) {
                    hasAdd = true;
                }
            }
            if (!hasAdd) {
                AccessServiceUpload.DataBean.ImagesVoListBean bean =
                        new AccessServiceUpload.DataBean.ImagesVoListBean();
                bean.setType(16);
                adapter.addData(bean);
            }
        }
    }

}
