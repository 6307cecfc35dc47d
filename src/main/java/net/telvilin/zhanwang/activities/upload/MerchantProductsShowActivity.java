/*
 * Shows one merchant product's details and its grid of images, and lets the user edit them in
 * place. getProductDetail loads the name, description and image list, and sets the image cap that
 * the add-button logic depends on. The title bar's right button toggles between view and edit
 * mode. Finishing an edit sends the text plus any newly picked local images with uploadImages,
 * then reloads the detail. List items carry a type: 16 is the add-button placeholder, 1 is an
 * image already on the server, and 256 is a picked local file not yet uploaded.
 */
package net.telvilin.zhanwang.activities.upload;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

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
import net.telvilin.zhanwang.common.bean.event.MerchantProductShowEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.ApiService;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MerchantProductsShowAndChangeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MerchantProductsShowActivity extends BaseAdapterActivity<IView,
        BasePresenter, MerchantProductDetail.DataBean.ProductImagesBean, MerchantProductsShowAndChangeAdapter> {
    private RecyclerView mRv;
    private CustomTitleBar mCtb;
    private TextView mTvName;
    private EditText mEtContent;
    /**
     * Raw description text as typed or loaded. mEtContent shows it with a label prefix only while
     * not editing.
     */
    private String imagesIntroduce;
    /**
     * HTML shown in view mode: the fixed label followed by the escaped description.
     */
    private String formStr;
    /**
     * Read from the "data_id" extra in getProductDetail. deleteImage and uploadImages send
     * whatever value it holds, so a detail load must come first.
     */
    private int productId;
    /**
     * Maximum number of real images. It is 0 until a detail load sets it to 9, so checkAddButton
     * adds nothing before then.
     */
    private int imagesTotalCount;

    @Override
    protected void initView() {
        // Keeps the keyboard closed on entry even though the screen contains an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        TextView mTvProductName = (TextView) findViewById(R.id.tv_product_name);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvProductName.setText(Html.fromHtml("<font color='#333333'>产品名称:</font>"));
    }

    @Override
    protected RecyclerView getRecyclerView() {
        if (mRv == null) {
            findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();

    }

    @Override
    protected MerchantProductsShowAndChangeAdapter getAdapter() {
        return new MerchantProductsShowAndChangeAdapter(R.layout.item_image_delete);
    }

    /**
     * Paging is ignored; every request reloads the whole product detail.
     */
    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) {
        getProductDetail();
    }

    @Override
    protected int getSpanCount() {
        // The image list is laid out three items per row.
        return 3;
    }

    private void initData() {


    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(MerchantProductsShowActivity.this);
            }

            @Override
            public void onRightClick() {
                // Switching from edit to view mode. The typed text is read before mEtContent is
                // overwritten with the labelled HTML. The upload runs asynchronously, so the UI
                // leaves edit mode without waiting for the result.
                if (mCtb.getRightTitle().equals("完成")) {
                    imagesIntroduce = mEtContent.getText().toString();
                    uploadImages();

                    adapter.setShowDeletaButton(false);
                    adapter.notifyDataSetChanged();
                    mCtb.setRightTitle("编辑");
                    mTvName.setEnabled(false);
                    // User text is HTML-escaped so that characters like < or & show literally when
                    // passed through Html.fromHtml.
                    formStr = "<font color='#333333'>文字说明:</font>" + TextUtils.htmlEncode(imagesIntroduce);
                    mEtContent.setText(Html.fromHtml(formStr));
                    mEtContent.setEnabled(false);
                    removeAddButton();
                } else if (mCtb.getRightTitle().equals("编辑")) {
                    adapter.setShowDeletaButton(true);
                    adapter.notifyDataSetChanged();
                    mCtb.setRightTitle("完成");
                    mTvName.setEnabled(true);
                    mEtContent.setEnabled(true);
                    mEtContent.setText(imagesIntroduce);
                    checkAddButton();
                }
            }
        });
        adapter.setOnClickListener(new MerchantProductsShowAndChangeAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                int type = adapter.getData().get(position).getType();
                switch (type) {
                    // The add action is handled by onAdd, not by this item click.
                    case 16://添加按钮，不做业务请求
                        break;

                    case 1:
                        // A server image is deleted on the server first; it leaves the list only
                        // if that call succeeds.
                        deleteImage(position);
                        break;

                    case 256:
                        // A picked image was never uploaded, so it is dropped locally with no
                        // request.
                        adapter.remove(position);
                        checkAddButton();
                        break;
                }
            }
        });
        adapter.setOnAddPictures(new MerchantProductsShowAndChangeAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // The list also holds the add placeholder, hence the +1. For example, 4 images
                // plus the placeholder gives size 5, so 9 − 5 + 1 = 4 more may be picked.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);

            }
        });
    }

    /**
     * The item is captured at click time and looked up again when the response arrives, since the
     * list may have shifted in between.
     */
    private void deleteImage(final int position) {
        final MerchantProductDetail.DataBean.ProductImagesBean item = adapter.getData().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId + "");
        map.put("imagesId", item.getId() + "");
        Network.remote().merchantPicturesDelete(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // Only status 200 removes the item. Removing it may bring the count below
                        // the cap, so the add placeholder is checked again.
                        if (staticResult.getStatus() == 200) {
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                                checkAddButton();
                            }
                        } else {
                            T.showShort(staticResult.getMsg());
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

    /**
     * Appends one add placeholder at the end when the list is below the cap and holds none yet.
     * The loop prevents a second placeholder.
     */
    private void checkAddButton() {
        if (adapter.getData().size() < imagesTotalCount) {
            List<MerchantProductDetail.DataBean.ProductImagesBean> companyShowImageList = adapter.getData();
            boolean hasAdd = false;
            for (int i = 0; i < companyShowImageList.size(); i++) {
                if (companyShowImageList.get(i).getType() == 16) {
                    hasAdd = true;
                }
            }

            if (!hasAdd) {
                MerchantProductDetail.DataBean.ProductImagesBean productShowImage = new MerchantProductDetail.DataBean.ProductImagesBean();
                productShowImage.setType(16);
                adapter.addData(productShowImage);
            }
        }
    }

    /**
     * 上传图片和其他参数到服务器
     */
    private void uploadImages() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId + "");
        // merchantId comes from the intent; −1 is sent if the extra is absent.
        params.put("merchantId", getIntent().getIntExtra("merchantId", -1) + "");
        params.put("imagesName", mTvName.getText().toString());
        params.put("imagesIntroduce", imagesIntroduce);
        Map<String, RequestBody> files = new HashMap<>();
        List<File> fileList = new ArrayList<>();
        List<MerchantProductDetail.DataBean.ProductImagesBean> data = adapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Only type-256 items are local paths still to be sent. Server images are left as
                // they are.
                if (data.get(i).getType() == 256) {
                    fileList.add(new File(data.get(i).getUrl()));
                }
            }
            if (!fileList.isEmpty()) {
                for (File imageFile : fileList) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                    // The map key joins the field name productFiles with the file's name, so each
                    // image becomes a separately named file part.
                    files.put("productFiles\";filename=\"" + imageFile.getName(), requestBody);
                }
            }
        }

        ApiService apiService = Network.remote();
        Observable<StaticResult> observable;
        //判断有没有新的图片加入
        if (files.size() == 0) {

            observable = apiService.merchantPicturesUpdate(params);
        } else {
            observable = apiService.merchantPicturesUpdate(params, files);
            L.e("----------------修改图片的时候调用--------------------");
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e("-------------------------StaticResult" + staticResult);
                        if (staticResult.getStatus() == 200) {
                            // After success the detail is reloaded so the list shows server copies
                            // in place of local paths. An event with what = 10 is posted for other
                            // listeners.
                            getProductDetail();
                            L.e("-----------------------上传成功");
                            MerchantProductShowEvent productShowEvent = new MerchantProductShowEvent();
                            productShowEvent.setWhat(10);
                            EventBus.getDefault().post(productShowEvent);
                        } else {
                            T.showShort(staticResult.getMsg());
                        }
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
     * Removes the first type-16 placeholder, if any. checkAddButton allows at most one.
     */
    private void removeAddButton() {
        List<MerchantProductDetail.DataBean.ProductImagesBean> companyImages = adapter.getData();

        for (int i = 0; i < companyImages.size(); i++) {
            if (companyImages.get(i).getType() == 16) {
                adapter.remove(i);
                break;
            }
        }


    }

    @Override
    public void onLoadMoreRequested() {

        // Everything arrives in one detail response, so load-more ends at once.
        adapter.loadMoreEnd(true);
    }

    /**
     * 请求网络获取产品详情
     */
    private void getProductDetail() {
        productId = getIntent().getIntExtra("data_id", -1);
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId + "");

        Network.remote().getMerchantProductDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantProductDetail>() {

                    @Override
                    public void onNext(MerchantProductDetail merchantProductDetail) {
                        L.e("----------productDetail:" + merchantProductDetail);

                        if (merchantProductDetail.getStatus() == 200) {
                            MerchantProductDetail.DataBean data = merchantProductDetail.getData();
                            mTvName.setText(data.getName());
                            imagesIntroduce = data.getImagesIntroduce();
                            // String.valueOf turns a null description into the text "null" in the
                            // view, while imagesIntroduce itself keeps the null.
                            formStr = "<font color='#333333'>文字说明:</font>" + TextUtils.htmlEncode(String.valueOf(data.getImagesIntroduce()));
                            mEtContent.setText(Html.fromHtml(formStr));
                            imagesTotalCount = 9;
                            List<MerchantProductDetail.DataBean.ProductImagesBean> images;
                            try {
                                images = data.getProductImages();
                                // The flag is set before handing over the list so it goes through
                                // the adapter's first-load path. A NullPointerException from the
                                // image list is printed and swallowed, so the text fields stay
                                // filled.
                                isFirstLoadData = true;
                                addDataListToRecyclerView(images);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } else {
                            T.showShort(merchantProductDetail.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void selectImages(int num) {
        // Opens the gallery for up to num images, with no camera or GIFs. Each image is
        // square-cropped and compressed when above 200 KB.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .compress(true)// 是否压缩 true or false
                .isGif(false)// 是否显示gif图片
                .isCamera(false)// 是否显示拍照按钮 true or false
                .previewImage(true)// 是否可预览图片
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)// 裁剪比例
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isDragFrame(false)
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .imageFormat(".png")// 拍照保存图片格式后缀
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the picker request are handled; cancelled picks change
        // nothing.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images.size(); i++) {
                        LocalMedia media = images.get(i);
                        String path;
                        // The compressed file is preferred, then the cropped one, then the
                        // original path.
                        if (media.isCompressed()) { // 是否压缩
                            path = media.getCompressPath();
                        } else if (media.isCut()) {// 是否裁剪
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        MerchantProductDetail.DataBean.ProductImagesBean productShowImage = new MerchantProductDetail.DataBean.ProductImagesBean();
                        productShowImage.setType(256);
                        productShowImage.setUrl(path);
                        // Inserts before the last item, where the add placeholder sits, so the
                        // placeholder stays at the end.
                        adapter.addData(adapter.getData().size() - 1, productShowImage);
                    }
                    // Size above the cap means the cap is full and the placeholder is the extra
                    // item. For example, 9 images plus the placeholder gives 10 > 9, so the
                    // placeholder is removed.
                    if (adapter.getData().size() > imagesTotalCount) {
                        removeAddButton();
                    }
                    break;
            }
    }


}
