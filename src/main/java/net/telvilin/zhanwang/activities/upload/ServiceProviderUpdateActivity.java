/*
 * Shows a service provider's details with a grid of images, and lets the user switch between
 * viewing and editing before sending changes to the server. The base class asks for data through
 * getListWithDataFromServer, which loads the details and fills the text fields and the grid. The
 * title bar's right button switches between 编辑 and 完成: 编辑 enables the fields and the delete
 * buttons, and 完成 submits the form plus any newly picked local images, then reloads the details
 * once the server accepts them. Every grid entry is the same bean, told apart by a type code: 1
 * for a server image, 256 for a local pick and 16 for the add tile. The add tile is appended at
 * the end, new picks go in just before it, and it is dropped once the list reaches
 * imagesTotalCount.
 */
package net.telvilin.zhanwang.activities.upload;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import io.reactivex.Observable;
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
import net.telvilin.zhanwang.common.bean.request.ServiceProviderUploadDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.ApiService;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ProductsShowAndChangeAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceProviderUpadateAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改服务商信息的页面
 */
public class ServiceProviderUpdateActivity extends BaseAdapterActivity<IView, BasePresenter, ServiceProviderUploadDetail.DataBean.ImagesListBean, ServiceProviderUpadateAdapter> {

    private CustomTitleBar mCtb;

    private TextView mSpType;
    /**
     * Upper bound on grid entries, add tile included. It stays 0 until the first successful detail
     * response sets it to 9, so until then checkAddButton never adds a tile.
     */
    private int imagesTotalCount;
    private EditText mEtBiaoyu;
    private EditText mEtServiceType;
    private EditText mEtMainBusiness;
    private AlertDialog alertDialog;
    /**
     * Index of the wheel item the picker dialog currently shows. It is reset to 0 when the dialog
     * opens and again after confirming, because the wheel listener only fires on a scroll.
     */
    private int selectedIndex;
    /**
     * Read from the intent on every detail load, with -1 if the extra is absent, and sent as
     * serviceId by the update and delete requests.
     */
    private int serviceID;
    /**
     * Set from the intent in initData and overwritten by the detail response, while uploadImages
     * reads the intent extra itself.
     */
    private int merchantId;
    private TextView mEtCompanyName;

    /**
     * The position of each label plus one is the numeric type exchanged with the server, so the
     * first label is type 1 and the last is type 6.
     */
    private String[] types = {"展台搭建设计", "展会建材五金", "会展广告制作", "会展住宿",
            "会展餐饮超市", "展具租赁"};
    private RecyclerView mRv;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_provider_update;
    }

    @Override
    protected int getSpanCount() {
        // Three image tiles per row.
        return 3;
    }

    @Override
    protected void initView() {
        mCtb = findViewById(R.id.ctb);
        mSpType = findViewById(R.id.tv_type);
        mEtCompanyName = findViewById(R.id.et_company_name);
        mEtBiaoyu = findViewById(R.id.et_biaoyu);
        mEtServiceType = findViewById(R.id.et_service_type);
        mEtMainBusiness = findViewById(R.id.et_main_business);
        ImageUtils.setDrawableSize(mSpType);
        // The type label opens the picker only in edit mode, so it starts disabled.
        mSpType.setEnabled(false);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // The view is looked up on the first call and reused after that, which also works if the
        // base class asks before initView has run.
        if (mRv == null)
            mRv = findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, and every request in this class goes straight through
        // Network.remote().
        return null;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
    }

    private void selectIdentityDialog() {

        // The labels are copied into a List because ArrayWheelAdapter is built from a list.
        List<String> identities = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            identities.add(types[i]);
        }

        selectedIndex = 0;
        AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
        View view = View.inflate(ServiceProviderUpdateActivity.this, R.layout.layout_select_identity, null);
        builderAlert.setView(view);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_finish = view.findViewById(R.id.btn_finish);
        btn_cancel.setOnClickListener(v -> alertDialog.dismiss());
        // Confirming writes the chosen label into mSpType, where uploadImages later matches it
        // back to its numeric type.
        btn_finish.setOnClickListener(v -> {
            mSpType.setText(types[selectedIndex]);
            alertDialog.dismiss();
            selectedIndex = 0;
        });
        final WheelView wheelView = view.findViewById(R.id.wheelView);
        //设置是否循环滚动
        wheelView.setCyclic(false);
        //设置文字
        wheelView.setAdapter(new ArrayWheelAdapter(identities));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
        //创建dialog
        alertDialog = builderAlert.create();
        // The window is styled only after show(), so it is a bottom sheet at full width over a
        // transparent background.
        alertDialog.show();
        //修改部分属性  设置窗口
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        //设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initData() {
        // Defaults to -1 when the launching intent has no merchantId.
        merchantId = getIntent().getIntExtra("merchantId",-1);
    }

    private void initEvent() {

        mSpType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIdentityDialog();
            }
        });
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(ServiceProviderUpdateActivity.this);
            }

            @Override
            public void onRightClick() {
                // The right title doubles as the mode flag: 完成 means the page is in edit mode and
                // this press submits.
                if (mCtb.getRightTitle().equals("完成")) {
                    // The form is sent before the add tile is removed. uploadImages only collects
                    // type 256 entries, so the add tile is ignored either way.
                    uploadImages();
                    adapter.setShowDeletaButton(false);
                    adapter.notifyDataSetChanged();
                    mEtBiaoyu.setEnabled(false);
                    mEtServiceType.setEnabled(false);
                    mEtMainBusiness.setEnabled(false);
                    mSpType.setEnabled(false);
                    mCtb.setRightTitle("编辑");
                    // The add tile is hidden in view mode and brought back by checkAddButton on
                    // entering edit mode.
                    removeAddButton();
                } else if (mCtb.getRightTitle().equals("编辑")) {
                    adapter.setShowDeletaButton(true);
                    mEtBiaoyu.setEnabled(true);
                    mEtServiceType.setEnabled(true);
                    mSpType.setEnabled(true);
                    mEtMainBusiness.setEnabled(true);
                    adapter.notifyDataSetChanged();
                    mCtb.setRightTitle("完成");
                    mEtBiaoyu.requestFocus();
                    mEtBiaoyu.setSelection(mEtBiaoyu.getText().toString().length());
                    // Puts the add tile back at the end if there is still room below
                    // imagesTotalCount.
                    checkAddButton();
                }
            }
        });

        adapter.setOnClickListener(new ProductsShowAndChangeAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Clicks are routed by the tapped entry's type code rather than its position,
                // since local picks and server images can sit side by side.
                int type = adapter.getData().get(position).getType();
                // 1: 服务器上的图片, 16: 添加按钮, 256: 本地选择的图片
                switch (type) {
                    case 1:
                        //删除接口
                        deleteImage(position);
                        break;
                    case 16:
                        // The add tile is handled by the onAdd callback, so a click on it does
                        // nothing here.
                        break;
                    case 256:
                        //删除这个
                        adapter.remove(position);
                        checkAddButton();
                        break;
                }
            }
        });

        adapter.setOnAddPictures(new ProductsShowAndChangeAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // Tapping the add tile in view mode first enters edit mode, exactly as the 编辑
                // button does, but skips checkAddButton because the tile is already present.
                if (mCtb.getRightTitle().equals("编辑")) {
                    adapter.setShowDeletaButton(true);
                    mEtBiaoyu.setEnabled(true);
                    mEtServiceType.setEnabled(true);
                    mSpType.setEnabled(true);
                    mEtMainBusiness.setEnabled(true);
                    adapter.notifyDataSetChanged();
                    mCtb.setRightTitle("完成");
                    mEtBiaoyu.requestFocus();
                    mEtBiaoyu.setSelection(mEtBiaoyu.getText().toString().length());
                }
                // The add tile occupies one entry, hence the +1. For example, with a cap of 9 and
                // 3 images plus the tile (4 entries), the picker allows 9 - 4 + 1 = 6 more.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);
            }
        });
    }


    private void uploadImages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceId", "" + serviceID);
        // Read from the intent each time, giving -1 when the extra is missing.
        params.put("merchantId", "" + getIntent().getIntExtra("merchantId", -1));
        params.put("headLine", "" + mEtBiaoyu.getText().toString());
        params.put("merchantName", "" + mEtCompanyName.getText().toString());
        params.put("speciality", "" + mEtServiceType.getText().toString());
        // Turns the label back into the server's 1-based code by its position in types, for
        // example 会展广告制作 at index 2 sends 3. A label matching no entry sends 0.
        int type = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(mSpType.getText())) {
                type = i + 1;
                break;
            }
        }
        params.put("type", "" + type);
        params.put("business", "" + mEtMainBusiness.getText().toString());

        Map<String, RequestBody> imageList = new HashMap<>();
        List<File> files = new ArrayList<>();
        List<ServiceProviderUploadDetail.DataBean.ImagesListBean> data = adapter.getData();
        // Only local picks (type 256) are uploaded; server images are already stored and the add
        // tile has no file.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // 256: 本地选择的图片
                if (data.get(i).getType() == 256) {
                    files.add(new File(data.get(i).getUrl()));
                }
            }
            if (!files.isEmpty()) {
                for (File file : files) {
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    // The key ends the part name's quote and appends a filename attribute, so each
                    // file goes out as an imageFiles part carrying its own file name. Files with
                    // the same name share one map key, and only the last of them is kept.
                    imageList.put("imageFiles\";filename=\"" + file.getName(), body);
                }
            }
        }
        ApiService apiService = Network.remote();
        Observable<StaticResult> staticResultObservable;
        // The params-only request is used when there are no local files to attach; otherwise the
        // multipart request carries them.
        if (imageList.size() == 0) {
            staticResultObservable = apiService.serviceProviderUpdate(params);
        } else {
            staticResultObservable = apiService.serviceProviderUpdate(params, imageList);
        }
        staticResultObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e("-------------------------StaticResult" + staticResult);
                        if (staticResult.getStatus() == 200) {
                            //提交成功后  重新请求数据
                            getServiceProviderUpdateDetails();
                            //去更新列表页面的数据
                            EventBus.getDefault().post(new ServiceProviderUpdateEvent("", 10));
                        } else {
                            T.showShort(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The page has already switched to view mode, so the entered text stays on
                        // screen but was not saved.
                        T.showShort("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void deleteImage(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceId", "" + serviceID);
        // The id is read at call time. The tile is removed only after the server confirms, at the
        // position the tapped item has when the response arrives.
        final ServiceProviderUploadDetail.DataBean.ImagesListBean item = adapter.getData().get(position);
        params.put("imagesId", "" + item.getId());
        Network.remote().serviceProviderDelete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        if (staticResult.getStatus() == 200) {
                            // The tapped bean is looked up again by identity, since local removals
                            // during the request may have shifted positions. A negative index
                            // means it is already gone.
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            // Deleting frees a slot, so the add tile may be restored here.
                            checkAddButton();
                        } else {
                            // On a non-200 status the image stays in the grid and the server's
                            // message is shown.
                            T.showShort(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected ServiceProviderUpadateAdapter getAdapter() {
        return new ServiceProviderUpadateAdapter(R.layout.item_image_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) {
        getServiceProviderUpdateDetails();
    }

    private void getServiceProviderUpdateDetails() {
        // The serviceId extra is read again on every load, so each reload asks for the service
        // this page was opened with.
        serviceID = getIntent().getIntExtra("serviceId", -1);
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceId", "" + serviceID);
        Network.remote().serviceProviderUpdateDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceProviderUploadDetail>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ServiceProviderUploadDetail serviceProviderUploadDetail) {
                        if (serviceProviderUploadDetail.getStatus() == 200) {
                            try {
                                ServiceProviderUploadDetail.DataBean data = serviceProviderUploadDetail.getData();
                                merchantId = data.getMerchantId();
                                // The server type is 1-based, so "1" maps to types[0]. A
                                // non-numeric value throws, and the remaining fields and images
                                // are then skipped. An out-of-range value leaves the label as is.
                                int typeIndex = Integer.parseInt(data.getType()) - 1;
                                if (typeIndex >= 0 && typeIndex < types.length) {
                                    mSpType.setText(types[typeIndex]);
                                }
                                mEtBiaoyu.setText(data.getHeadLine());
                                mEtCompanyName.setText(data.getMerchantName());
                                mEtMainBusiness.setText(data.getBusiness());
                                mEtServiceType.setText(data.getSpeciality());
                                // Setting the cap here is what allows checkAddButton and the
                                // picker count to work at all.
                                imagesTotalCount = 9;
                                // The grid is cleared before the server images are added, so a
                                // reload after submitting does not duplicate entries or keep local
                                // picks.
                                adapter.replaceData(new ArrayList());
                                List<ServiceProviderUploadDetail.DataBean.ImagesListBean> imagesList = data.getImagesList();
                                addDataListToRecyclerView(imagesList);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // Runs even if type parsing failed, giving an empty grid an add tile.
                            // A non-empty grid gets its tile only on entering edit mode.
                            if (adapter.getData().size() == 0) {
                                checkAddButton();
                            }
                        } else {
                            // Any status other than 200 leaves the current fields and grid
                            // untouched.
                            T.showShort(serviceProviderUploadDetail.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // One detail request delivers the whole list, so every load-more request is ended at once.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void selectImages(int maxCount) {
        // Opens the gallery for still images only, with no camera option. Each pick is cropped
        // square and compressed, and maxCount comes from onAdd so the grid cannot pass its cap.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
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
        // Cancelled or failed picks leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        String localePath = "";
                        // Prefers the compressed file, then the cropped one, then the original
                        // path. That path is what uploadImages later opens as a File.
                        if (localMedia.isCompressed()) {//判断是否开启压缩
                            localePath = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {//判断是否开启裁剪
                            localePath = localMedia.getCutPath();
                        } else {
                            localePath = localMedia.getPath();// 原图或者单独的视频
                        }
                        ServiceProviderUploadDetail.DataBean.ImagesListBean locationImageBean = new ServiceProviderUploadDetail.DataBean.ImagesListBean();
                        locationImageBean.setType(256);
                        locationImageBean.setUrl(localePath);
                        // Inserts just before the last entry, which is the add tile, so the tile
                        // stays at the end and picks keep their chosen order.
                        adapter.addData(adapter.getData().size() - 1, locationImageBean);
                    }
                    // The add tile counts toward the size. For example, 8 images plus the tile
                    // plus 1 new pick makes 10, which is over 9, so the tile is removed to leave
                    // exactly 9 images.
                    if (adapter.getData().size() > imagesTotalCount) {
                        removeAddButton();
                    }
                    break;
            }
        }
    }


    /**
     * Removes the first add tile found; the loop stops there because at most one is expected.
     */
    private void removeAddButton() {
        List<ServiceProviderUploadDetail.DataBean.ImagesListBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // 16: 添加按钮
            if (data.get(i).getType() == 16) {
                adapter.remove(i);
                break;
            }
        }
    }

    private void checkAddButton() {
        // Only runs while there is room. With a cap of 9, a list of 8 images without a tile gets
        // one, while 8 images plus a tile (9 entries) is left alone.
        if (adapter.getData().size() < imagesTotalCount) {
            boolean isContainAdd = false;
            List<ServiceProviderUploadDetail.DataBean.ImagesListBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // The scan looks at every entry and only notes whether any of them is the add
                // tile.
                if (data.get(i).getType() == 16) {
                    isContainAdd = true;
                }
            }
            if (!isContainAdd) {
                ServiceProviderUploadDetail.DataBean.ImagesListBean locationImageBean = new ServiceProviderUploadDetail.DataBean.ImagesListBean();
                locationImageBean.setType(16);
                // Appended at the end, which is where onActivityResult expects to find it when
                // inserting new picks.
                adapter.addData(locationImageBean);
            }
        }
    }
}
