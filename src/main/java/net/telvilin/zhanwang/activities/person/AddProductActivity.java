/*
 * Lets the user create or edit a product with a name, an introduction and a grid of images that
 * ends in an add tile. Adapter items are told apart by type: the add tile, images picked on the
 * device, and images already on the server. Saving checks both text fields and fetches an OSS
 * token. It then uploads the device images one at a time through mHandler and finally sends one
 * update request. That request's image list holds deletions, kept server images and new uploads.
 * On success the screen closes and a ProductEvent is posted on EventBus.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.request.ProductEvent;
import net.telvilin.zhanwang.common.bean.request.ProductRequest;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.CustomDialogUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ProductAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.ProductDetaiPresenter;
import net.telvilin.zhanwang.view.IProductDetailView;

import org.greenrobot.eventbus.EventBus;

public class AddProductActivity extends BaseAdapterActivity<IProductDetailView, ProductDetaiPresenter, ProductDetail.DataBean.ProductImagesBean, ProductAdapter> implements IProductDetailView {
    private static final int UPDATE_IMAGE = 0;

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv_product)
    RecyclerView rv;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_introduce)
    EditText etProductIntroduce;


    boolean isEdit;
    String exhibitionId; //展商ID
    List<ProductCover.DataBean> imagesList; //照片想的集合
    /**
     * Entries with an id and an empty URL mark server images to delete. Entries with a URL and an
     * empty id are new uploads, and entries with both are server images that were kept.
     */
    List<ProductRequest.Data> imgs; //需要上传到服务器的图片
    private List<ProductRequest.Data> deleteImages;
    private List<ProductRequest.Data> upDateImages;

    private final int imagesTotalCount = 6; //可显示的图片总数
    int productId = 0;//产品集合ID

    private int imagePostion = 0; //照片上传到服务器的位置
    private int nums = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_product;
    }

    @Override
    protected ProductDetaiPresenter createPresenter() {
        return new ProductDetaiPresenter();
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // imgs must exist before deleteImage or upDateImagesToOss add entries to it.
        imgs = new ArrayList<>();
    }

    private void initEvent() {
        adapter.setOnAddPictures(new ProductAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // The adapter size counts the add tile, so 6 - size + 1 is the number of free
                // slots. For example, two images plus the tile give 6 - 3 + 1 = 4.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);
            }
        });

        adapter.setShowDeletaButton(true);
        adapter.setOnClickListener(new ProductAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {        //adapter点击事件监听
                switch (adapter.getData().get(position).getType()) {
                    case 16:  //添加图片
                        break;
                    case 256:  //从sdcard返回的已选图片
                        // Removing a device image leaves no record, because it was never uploaded.
                        // checkAddButton then puts the tile back if it had been dropped.
                        adapter.remove(position);
                        checkAddButton();
                        break;
                    case 1: //从服务器返回的已显示在服务器上的图片
                        deleteImage(position);
                        break;
                    default:
                        break;
                }
            }
        });

        //头  事件
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {  //点击头部事件监听

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {  //检测编辑框内容是否为空
                // Both fields are checked before any network call, and an empty one stops the save
                // with a toast.
                if (TextUtils.isEmpty(etProductName.getText().toString())) {
                    T.showShort("产品名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etProductIntroduce.getText().toString())) {
                    T.showShort("产品简介不能为空");
                    return;
                }
                uploadPicture();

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

        isEdit = getIntent().getBooleanExtra("is_edit", false);
        exhibitionId = getIntent().getStringExtra("exhibitionId");
        if (isEdit) {
            ctb.setMiddleTitle("添加产品");
        } else {
            ctb.setMiddleTitle("产品上传");
        }

    }

    @Override
    protected ProductAdapter getAdapter() {
        return new ProductAdapter(R.layout.item_image_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {
        // A missing extra leaves productId at 0, which means a new product and skips the detail
        // request.
        productId = getIntent().getIntExtra("product_id", 0);
        if (productId != 0) {
            mPresenter.getProductDetail(productId);
        }
        // Turning off the adapter's empty view lets an empty product show only the add tile that
        // checkAddButton appends.
        adapter.isUseEmpty(false);
        checkAddButton();
    }

    @Override
    public void onLoadMoreRequested() {
        // All images sit on one page, so any load-more request ends at once.
        adapter.loadMoreEnd(true);
    }

    /**
     * 检测添加按钮的存在
     */
    private void checkAddButton() {
        // The tile is added only while fewer than imagesTotalCount items are shown and none of
        // them is a tile, and it always goes at the end. With five images and no tile, 5 < 6 adds
        // one; with six images, none is added.
        if (adapter.getData().size() < imagesTotalCount) {
            List<ProductDetail.DataBean.ProductImagesBean> data = adapter.getData();
            boolean isAdd = false;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 16) {
                    isAdd = true;
                }
            }

            if (!isAdd) {

                ProductDetail.DataBean.ProductImagesBean item = new ProductDetail.DataBean.ProductImagesBean(); //添加图片模拟数据与adapter中的数据保持一致
                item.setType(16);

                adapter.addData(item);
            }
        }
    }

    private void removeAddButton() {
        List<ProductDetail.DataBean.ProductImagesBean> data = adapter.getData();          //获取添加图片按钮
        for (int i = 0; i < data.size(); i++) {
            // Only the first tile found is removed.
            if (data.get(i).getType() == 16) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) { //获取相册中选的相片
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < images.size(); i++) {
                    LocalMedia picture = images.get(i);
                    final String pictureUrl;
                    if (picture.isCompressed()) { //检查是否是压缩图如果是就取压缩路径如果不是判断是否是裁剪图片
                        pictureUrl = picture.getCompressPath();
                    } else if (picture.isCut()) {
                        pictureUrl = picture.getCutPath();
                    } else {
                        pictureUrl = picture.getPath();
                    }

                    final ProductDetail.DataBean.ProductImagesBean item = new ProductDetail.DataBean.ProductImagesBean();
                    item.setType(256);
                    item.setUrl(pictureUrl);
                    try {
                        // Each picked image is inserted at size - 1, just before the add tile at
                        // the end, so the tile stays last. If an insert throws, only that image is
                        // skipped and the rest still go in.
                        adapter.addData(adapter.getData().size() - 1, item);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                try {
                    // Six images plus the tile make seven items, which is above imagesTotalCount,
                    // so the tile is taken out. For example, four images and a tile (5 items) plus
                    // two picks give 7, which drops it.
                    if (adapter.getData().size() > imagesTotalCount) {
                        removeAddButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 删除图片
     *
     * @param pos 点击删除图片的position
     */
    private void deleteImage(int pos) {
        // Only server images (type 1) need a deletion record: the id with an empty URL.
        // upDateImagesToOss keeps such records across repeated saves.
        if (adapter.getData().get(pos).getType() == 1) {
            ProductRequest.Data item = new ProductRequest.Data(String.valueOf(adapter.getData().get(pos).getId()), "");
            imgs.add(item);
        }
        adapter.remove(pos);
        checkAddButton();
    }


    /**
     * Set only when the token request answers with status 200; upLoadPic passes its data to every
     * upload.
     */
    AliyunOss mAliyunOss;

    /**
     * 上传图片方法
     */
    private void uploadPicture() {
        Network.remote()
                .getAliyunToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliyunOss>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliyunOss aliyunOss) {
                        if(aliyunOss.getStatus() == 200) {
                            mAliyunOss = aliyunOss;
                            upDateImagesToOss();
                        }else {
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
     * Uploads run one at a time. Each successful upload posts UPDATE_IMAGE, which starts the next
     * one or, once none remain, sends the product update.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // imagePostion grows before each upload, so the first image goes out with position 1
            // and the next with 2. It is not reset between saves.
            if(msg.what == UPDATE_IMAGE){
                // sdcardImgs loses its head on each success, so an empty list means every device
                // image is uploaded and the update request can follow.
                if(sdcardImgs.size() > 0) {
                    imagePostion ++;
                    upLoadPic(sdcardImgs);
                }else {
                    CustomDialogUtils.dismiss();
                    updateProduct();
                }
            }
        }
    };

    private List<ProductDetail.DataBean.ProductImagesBean> sdcardImgs;

    /**
     * sdcardImgs must be filled before UPDATE_IMAGE is sent, because the handler reads it. Server
     * images that are still shown go into imgs with their id and URL. What an earlier save put in
     * imgs goes first; only the deletions (empty URL) stay.
     */
    private void upDateImagesToOss() {
        // Walking backwards lets remove(i) run without shifting entries that are still to be
        // checked.
        for (int i = imgs.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(imgs.get(i).getUrl())) {
                imgs.remove(i);
            }
        }
        sdcardImgs = new ArrayList<>(); //从sdcard返回的图片
        // Adapter order sets the order here. Device images upload in grid order, and kept server
        // images are appended after the deletion records.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getType() == 256) {
                sdcardImgs.add(adapter.getData().get(i));
            } else if (adapter.getData().get(i).getType() == 1) {
                ProductDetail.DataBean.ProductImagesBean remoteImg = adapter.getData().get(i);
                ProductRequest.Data item = new ProductRequest.Data(String.valueOf(remoteImg.getId()), remoteImg.getUrl());
                imgs.add(item);
            }
        }
        // The dialog stays up through all uploads. It is closed by the handler once the list is
        // empty, or by onFailure.
        CustomDialogUtils.showTipDialog("上传图片中");
        mHandler.sendEmptyMessage(UPDATE_IMAGE);
    }

    /**
     * 添加产品图片上传,请求
     * @param list
     */
    protected void upLoadPic(List<ProductDetail.DataBean.ProductImagesBean> list) {
        // Always takes the head of the list. onSuccess removes that head, so each call uploads the
        // next image.
        String pathStr = list.get(0).getUrl();
        OssManager.getInstance().upload(mAliyunOss.getData(), this, imagePostion, pathStr, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(int pos, long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(int pos, String filedir, String imgUrl) {
                // New uploads carry an empty id and the returned URL, and land after the kept
                // server images.
                ProductRequest.Data data = new ProductRequest.Data("", imgUrl);
                imgs.add(data);
                sdcardImgs.remove(0);
                // Posting instead of calling upLoadPic directly runs the next step through
                // handleMessage on the looper mHandler was created with. That is the main thread,
                // because the field is set up with the activity.
                mHandler.sendEmptyMessage(UPDATE_IMAGE);
            }

            @Override
            public void onFailure(int pos) {
                // On failure the uploads stop and nothing is sent; saving again starts them anew.
                CustomDialogUtils.dismiss();
                T.showShort("上传失败");
            }
        });
    }

    /**
     * 更新商品
     */
    public void updateProduct(){
        ProductRequest request = new ProductRequest();
        request.setExhibitorId(exhibitionId);
        request.setImagesName(etProductName.getText().toString());
        request.setImagesIntroduce(etProductIntroduce.getText().toString());
        // An id of 0 is sent as an empty string for a new product. An existing id such as 12 is
        // sent as "12".
        request.setProductId(productId == 0 ? "":String.valueOf(productId));
        // By now imgs holds, in order, the deletion records, the kept server images and the new
        // uploads.
        request.setProductImages(imgs);

        Network.remote()
                .productUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        T.showShort(staticResult.getMsg());
                        // Only status 200 closes the screen and posts ProductEvent(10). Any other
                        // status just shows the server's message.
                        if(staticResult.getStatus() == 200){
                            finish();
                            EventBus.getDefault().post(new ProductEvent(10));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The dialog closes when the request completes, whatever the status.
                        CustomDialogUtils.dismiss();
                    }
                });
    }

    @Override
    public void getProductDetailSuccess(ProductDetail productDetail) {
        List<String> imgsList = new ArrayList<>();
        ProductDetail.DataBean data = productDetail.getData();
        List<ProductDetail.DataBean.ProductImagesBean> produrtImages = data.getProductImages();
        for (int i = 0; i < produrtImages.size(); i++) {
            imgsList.add(produrtImages.get(i).getUrl());
        }

        addDataListToRecyclerView(produrtImages);
        etProductName.setText(data.getName());
        etProductIntroduce.setText(data.getImagesIntroduce());

        // Runs the same tile check after the server images are added to the adapter.
        checkAddButton();
    }

    @Override
    public void getProductDetailFaild(String msg) {

    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

}
