/*
 * Shows one product's images in a grid and lets the user edit them. The title bar's right button
 * switches between a read-only view and an edit mode, which shows delete buttons, an add tile and
 * editable name and introduction fields. getProductDetail loads the product given by the "data_id"
 * intent extra and fills the text fields, the allowed image count and the adapter list. In edit
 * mode, tapping a server image (type 1) deletes it on the server at once. Picked local images
 * (type 256) stay only in the list until the done press, when uploadImages sends them with the
 * text fields and reloads the product on success.
 */
package net.telvilin.zhanwang.activities.upload;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ProductsShowAndChangeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductsShowActivity extends BaseAdapterActivity<IView, BasePresenter, ProductDetail.DataBean.ProductImagesBean, ProductsShowAndChangeAdapter> {


    private TextView mTvJieshao;
    private EditText mEtContent;
    private TextView mTvName;
    private RecyclerView mRv;
    private CustomTitleBar mCtb;
    /**
     * The most images the product may hold, taken from the server's images count. It caps both the
     * add tile and how many more pictures the picker allows, and it stays 0 until the first detail
     * load succeeds, so checkAddButton adds nothing before then.
     */
    private int imagesTotalCount;
    /**
     * Set from the "data_id" extra on every getProductDetail call, and -1 when the extra is
     * absent. The delete and upload requests send it, so they depend on a detail load having run
     * first.
     */
    private int productId;

    @Override
    protected void initView() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvJieshao = (TextView) findViewById(R.id.tv_jieshao);
        mEtContent = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Falls back to looking the view up itself, so it returns the list whether or not initView
        // has run.
        if (mRv == null) {
            mRv = (RecyclerView) findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
    }

    @Override
    protected ProductsShowAndChangeAdapter getAdapter() {
        return new ProductsShowAndChangeAdapter(R.layout.item_image_delete);
    }

    /**
     * Every refresh reloads the whole product, and onLoadMoreRequested ends paging at once, so the
     * list is never loaded page by page.
     */
    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequest) {
        //此adapter无需PageRequestBean
        getProductDetail();

    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(ProductsShowActivity.this);
            }

            @Override
            public void onRightClick() {
                // The right title is the mode flag. "完成" means edit mode is on and this press
                // saves; "编辑" means view mode and this press starts editing. Any other title does
                // nothing.
                if (mCtb.getRightTitle().equals("完成")) {
                    //上传修改
                    uploadImages();
                    // uploadImages only collects type-256 items, so the add tile still in the list
                    // at this point does not affect the request. On success the list is rebuilt
                    // from the server anyway.
                    adapter.setShowDeletaButton(false);
                    adapter.notifyDataSetChanged();
                    mCtb.setRightTitle("编辑");
                    mTvName.setEnabled(false);
                    mEtContent.setEnabled(false);
                    removeAddButton();
                } else if (mCtb.getRightTitle().equals("编辑")) {
                    adapter.setShowDeletaButton(true);
                    adapter.notifyDataSetChanged();
                    mCtb.setRightTitle("完成");
                    mTvName.setEnabled(true);
                    mEtContent.setEnabled(true);
                    // Entering edit mode adds the add tile only if the list is still below
                    // imagesTotalCount.
                    checkAddButton();
                }
            }
        });

        adapter.setOnClickListener(new ProductsShowAndChangeAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {

                // The type chooses the action. Tapping the add tile does nothing here, because
                // adding goes through onAdd. A server image leaves the list only after the server
                // confirms the delete. A local image is dropped from the list at once, and the add
                // tile is restored if there is room.
                int type = adapter.getData().get(position).getType();
                // 1: 网络图片, 16: 加号按钮, 256: 本地图片
                switch (type) {
                    case 16:
                        break;
                    case 1:
                        deleteImage(position);
                        break;
                    case 256:
                        adapter.remove(position);
                        checkAddButton();
                        break;

                }
            }
        });

        adapter.setOnAddPictures(new ProductsShowAndChangeAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // Free slots plus one, because the list still holds the add tile. With 9 allowed
                // and 5 items (4 images and the tile), the picker allows 9 - 5 + 1 = 5 more, which
                // is exactly 9 - 4.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);
            }
        });
    }

    private void deleteImage(final int position) {
        // Keeps the item rather than the position. The list may change while the request runs, so
        // the success handler finds the item again with indexOf.
        final ProductDetail.DataBean.ProductImagesBean item = adapter.getData().get(position);
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId+"");
        params.put("imagesId", item.getId()+"");
        Network.remote().deleteImages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        //删除小于总数添加加号
                        if (staticResult.getStatus() == 200) {
                            // A negative index means the item already left the list, and then
                            // nothing is removed.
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
                        // A network failure leaves the image in the list.
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkAddButton() {
        // Nothing is added once the size, counting any add tile, reaches imagesTotalCount. With 9
        // allowed, 8 images and no tile gives 8 < 9, so a tile is appended; 9 images gives no
        // tile. The loop keeps repeated calls from adding a second tile. The tile always goes at
        // the end, which onActivityResult relies on when it inserts before the last item.
        if (adapter.getData().size() < imagesTotalCount) {
            List<ProductDetail.DataBean.ProductImagesBean> data = adapter.getData();
            boolean hasAdd = false;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 16) {
                    hasAdd = true;
                }
            }
            if (!hasAdd) {
                ProductDetail.DataBean.ProductImagesBean addBtn = new ProductDetail.DataBean.ProductImagesBean();
                addBtn.setType(16);
                adapter.addData(addBtn);
            }

        }
    }

    private void uploadImages() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId+"");
        // The exhibitor id comes from the "id" extra, and is -1 when absent, while productId comes
        // from "data_id".
        params.put("exhibitorId", getIntent().getIntExtra("id", -1)+"");
        params.put("imagesName", mTvName.getText().toString());
        params.put("imagesIntroduce", mEtContent.getText().toString());

        Map<String, RequestBody> requestBodyMap = null;
        List<File> files = null;
        files = new ArrayList<>();
        List<ProductDetail.DataBean.ProductImagesBean> data = adapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Only local images are sent. Their url holds the file path set in
                // onActivityResult, and server images and the add tile are skipped.
                if (data.get(i).getType() == 256) {
                    files.add(new File(data.get(i).getUrl()));
                }
            }
            if (!files.isEmpty()) {
                requestBodyMap = new HashMap<>();

                for (File file : files) {
                    // The key closes the quoted part name and appends a filename parameter, so
                    // each part goes out as productFiles carrying the file's own name. Two files
                    // with the same name map to one key, so only the last of them is kept.
                    requestBodyMap.put("productFiles\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        Observable<StaticResult> staticResultObservable = null;
        // With no new local files, the text-only overload is used; otherwise the overload that
        // also takes the file parts.
        if (requestBodyMap == null) {
            staticResultObservable = Network.remote().updateImages(params);
        } else {
            staticResultObservable = Network.remote().updateImages(params, requestBodyMap);
            L.e("----------------修改图片的时候调用--------------------");
        }
            staticResultObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<StaticResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(StaticResult staticResult) {
                            L.e("-------------------------StaticResult" + staticResult);
                            if (staticResult.getStatus() == 200) {
                                // On success the product is reloaded, which replaces the whole
                                // list with what the server returns.
                                getProductDetail();
                                L.e("-----------------------上传成功");
                            } else {
                                T.showShort(staticResult.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            T.showShort("上传失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    private void removeAddButton() {
        List<ProductDetail.DataBean.ProductImagesBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 16) {
                // Removes the first add tile it finds and stops, since checkAddButton keeps at
                // most one.
                adapter.remove(i);
                return;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The whole product arrives in one request, so any load-more request ends paging
        // immediately.
        adapter.loadMoreEnd(true);
    }

    private void getProductDetail() {
        productId = getIntent().getIntExtra("data_id", -1);
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId+"");
        Network.remote().getProductDetail(productId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProductDetail productDetail) {
                        L.e("----------productDetail:" + productDetail);
                        if (productDetail.getStatus() == 200) {
                            ProductDetail.DataBean data = productDetail.getData();
                            mTvName.setText(data.getName());
                            mEtContent.setText(data.getImagesIntroduce());
                            imagesTotalCount = data.getImagesCount();
                            List<ProductDetail.DataBean.ProductImagesBean> productImages = data.getProductImages();
                            // Empties the adapter first, so that a reload starts from an empty
                            // list before the new images are added.
                            adapter.replaceData(new ArrayList<ProductDetail.DataBean.ProductImagesBean>());
                            addDataListToRecyclerView(productImages);
                        } else {
                            T.showShort(productDetail.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the fields and list keep their previous
                        // contents.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    private void initData() {

    }

    /**
     * Request code CHOOSE_REQUEST must match the case in onActivityResult. maxSize is the number of free
     * slots computed in onAdd.
     */
    @Override
    public void selectImages(int maxSize) {
        // 只想选择视频，设置PictureMimeType.ofVideo()
        // 只想开启录像功能，设置PictureMimeType.ofVideo()和isCamera(true)
        // 进入相册 以下是例子：用不到的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSize)// 最大图片选择数量
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false)// 是否可播放音频 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .imageFormat(".png")
                .compress(true)// 是否压缩 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .withAspectRatio(1, 1)// 裁剪比例
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            // Only a successful CHOOSE_REQUEST result is handled, so a cancelled pick leaves the
            // list unchanged.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        String path;
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            // Uses the original path when neither compression nor cropping
                            // produced a file.
                            path = localMedia.getPath();
                        }
                        ProductDetail.DataBean.ProductImagesBean localImage = new ProductDetail.DataBean.ProductImagesBean();
                        localImage.setType(256);
                        localImage.setUrl(path);
                        // Inserting at size - 1 places each new picture just before the last item,
                        // which keeps the add tile appended by checkAddButton at the end.
                        adapter.addData(adapter.getData().size() - 1, localImage);
                    }
                    // The size still counts the add tile, so the tile is dropped once the images
                    // alone reach the limit. With 9 allowed, 9 images plus the tile gives 10 > 9,
                    // and the tile is removed.
                    if (adapter.getData().size() > imagesTotalCount) {
                        removeAddButton();
                    }

                    break;
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_products_show;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

}
