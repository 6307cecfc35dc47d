/*
 * Screen where a merchant edits and uploads the images, name and introduction of one product slot.
 * On load it fetches the user's authentication to get the merchant id, then the merchant's product
 * list, and fills the form and image grid from the first product. The shared fields dataBean,
 * itemProducts and imagesTotalCount are set by that fetch and read later by the product picker,
 * the image picker result and upload, so those must run after it has succeeded. Grid items are
 * typed: 16 is the trailing add button and 256 a locally picked image, and only type 256 items are
 * sent as files.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.Activity;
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
import net.telvilin.zhanwang.common.bean.result.AuthenticationDetail;
import net.telvilin.zhanwang.common.bean.result.MerchantProductList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.IndustryUploadImagesUploadAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.model.cata.ProductUploadModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IProductUploadView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IndustryProductUploadActivity extends BaseAdapterActivity<IView, BasePresenter, MerchantProductList.DataBean.ProductListsBean.ProductImagesBean, IndustryUploadImagesUploadAdapter> {
    /**
     * Image cap for the product now shown; it decides whether the add button is present and how
     * many pictures the picker may return.
     */
    private int imagesTotalCount; //图片总数量
    private int merchantId;
    private String merchantName;
    private CustomTitleBar mCtb;
    private TextView mSpProduct;
    private AlertDialog alertDialog;
    /**
     * Wheel position in the product picker, reset to 0 whenever the dialog opens and after each
     * finish.
     */
    private int indexProduct;
    private EditText mEtProductName;
    private EditText mEtContent;
    /**
     * Last product list from the server; null until getMerchantProducts succeeds.
     */
    private MerchantProductList.DataBean dataBean;
    private int exhibitionId;
    private String selectProductStr;
    /**
     * Picker labels 产品1..产品N, one per product slot, where N is the server's product count; index i
     * matches productLists index i.
     */
    private List<String> itemProducts;

    @Override
    protected void initView() {
        mEtContent = findViewById(R.id.et_content);
        mEtProductName = findViewById(R.id.et_product_name);
        mSpProduct = findViewById(R.id.sp_product);
        mCtb = findViewById(R.id.ctb);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Looked up lazily so the base class can ask for the list before or after initView runs.
        if (mRv == null) {
            mRv = findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    @Override
    protected IndustryUploadImagesUploadAdapter getAdapter() {
        return new IndustryUploadImagesUploadAdapter(R.layout.item_image_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) {
        // The grid is built here, so the adapter's empty view would only flash before the data
        // arrives.
        adapter.isUseEmpty(false);
        // Starts the chain: authentication, then merchant products, then the grid.
        getUserAuthentication();
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        // Asks for the remaining number of pictures; adapter size includes the add button, hence
        // +1. With a cap of 5, two images and the button give 5 - 3 + 1 = 3.
        adapter.setOnAddPictures(() -> selectImages(imagesTotalCount - adapter.getData().size() + 1));
        mSpProduct.setOnClickListener(v -> selectProductDialog(itemProducts));
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(IndustryProductUploadActivity.this);
            }

            @Override
            public void onRightClick() {
                upload();
            }
        });
    }

    /**
     * 选择商品的dialog
     */
    private void selectProductDialog(List<String> itemProducts) {
        // The wheel opens at its first item, so the index must match it if the user presses finish
        // without scrolling.
        indexProduct = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_select_identity, null);
        builder.setView(view);

        Button cancelButton = view.findViewById(R.id.btn_cancel);
        Button finishButton = view.findViewById(R.id.btn_finish);
        cancelButton.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        finishButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Uses the index last reported by the wheel; the wheel tracks only this dialog's
            // selection.
            selectProductStr = itemProducts.get(indexProduct);
            mSpProduct.setText(selectProductStr);


            // An index inside productLists means the slot already holds a saved product, so its
            // name, introduction, cap and images are loaded; later labels are empty slots.
            if (dataBean.getProductLists().size() > indexProduct) {
                //表示有商品了
                MerchantProductList.DataBean.ProductListsBean productListsBean = dataBean.getProductLists().get(indexProduct);
                mEtProductName.setText(productListsBean.getName());
                mEtContent.setText(productListsBean.getImagesIntroduce());
                imagesTotalCount = productListsBean.getImagesCount();
                // Cleared before adding so the old product's images and add button do not carry
                // over.
                adapter.replaceData(new ArrayList<>());
                addDataListToRecyclerView(productListsBean.getProductImages());
                checkAddButton();

            } else {
                // An empty slot has no per-product cap, so the product count is used as the image
                // cap and the form is cleared.
                imagesTotalCount = dataBean.getProductCount();
                mEtProductName.setText("");
                mEtContent.setText("");
                adapter.replaceData(new ArrayList<>());
                checkAddButton();
            }
            indexProduct = 0;
        });
        WheelView wheelView = view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<>(itemProducts));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexProduct = index;
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
        // The window is styled after show() as a full-width sheet at the bottom with a transparent
        // background.
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 图片、商品上传
     */
    private void upload() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("merchantId", String.valueOf(merchantId));
        // Name and introduction are sent as typed, empty strings included.
        paramsMap.put("imagesName", mEtProductName.getText().toString());
        paramsMap.put("imagesIntroduce", mEtContent.getText().toString());


        List<MerchantProductList.DataBean.ProductListsBean> productLists = dataBean.getProductLists();
        // The product shown: the wheel's index is reset once a product is chosen.
        int shown = itemProducts.indexOf(mSpProduct.getText().toString());
        if (productLists != null && productLists.size() > 0) {
            // A slot beyond the saved products is a new product, so no productId is sent.
            if (productLists.size() > shown) {
                MerchantProductList.DataBean.ProductListsBean productListsBean = productLists.get(shown);
                int productId = productListsBean.getProductId();
                // A zero id is treated as no id and left out of the request.
                if (productId != 0) {
                    paramsMap.put("productId", String.valueOf(productId));
                }
            }
        }

        Map<String, RequestBody> fileItem = new HashMap<>();
        List<File> files = new ArrayList<>();
        List<MerchantProductList.DataBean.ProductListsBean.ProductImagesBean> data = adapter.getData();
        //把File放到List<File>中 (256 = 本地选择的图片)
        for (int i = 0; i < data.size(); i++) {
            // Images already on the server are not re-sent; only pictures picked on this device
            // become files.
            if (data.get(i).getType() == 256) {
                files.add(new File(data.get(i).getUrl()));
            }
        }

        Observable<StaticResult> call;
        if (files.size() > 0) {
            if (!files.isEmpty()) {
                for (int index = 0; index < files.size(); index++) {
                    File file = files.get(index);
                    //第一个参数为后台接收的名称(必须一致)，第二个为上传文件名(可自定义)
                    // 第三个参数file 表单提交上传
                    fileItem.put("productFiles\";filename=\"" + file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
            // Two request forms: one with file parts when there are local images, one with the
            // text fields only.
            call = Network.remote().industryProductUpload(paramsMap, fileItem);
        } else {
            call = Network.remote().industryProductUpload(paramsMap);
        }
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StaticResult staticResult) {
                L.e("-----------result:" + staticResult);
                // On success the product list is fetched again so the grid shows the server's copy
                // of what was saved, including any new productId.
                if (staticResult.getStatus() == 200) {
                    T.showShort(staticResult.getMsg());
                    getMerchantProducts();
                } else {
                    T.showShort(staticResult.getMsg());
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

    /**
     * 获取用户认证信息
     */
    private void getUserAuthentication() {
        // Requested on the IO scheduler and handled on the main thread, as every call in this
        // screen is, since the handlers touch views.
        Network.remote().getUserAuthentication().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AuthenticationDetail>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AuthenticationDetail authenticationDetail) {

                L.e("--------------------AuthenticationDetail:" + authenticationDetail);
                // Only status 200 continues the load; any other status shows the server message
                // and the form stays empty.
                if (authenticationDetail.getStatus() == 200) {
                    getUserAuthenticationSuccess(authenticationDetail);
                } else {
                    T.showShort(authenticationDetail.getMsg());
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
     * 获取用户认证信息成功
     */
    private void getUserAuthenticationSuccess(AuthenticationDetail authenticationDetail) {
        // The merchant id stored here is sent by both the product fetch and upload.
        AuthenticationDetail.DataBean data = authenticationDetail.getData();
        merchantId = data.getMerchantId();
        merchantName = data.getMerchantName();

        getMerchantProducts();
    }

    /**
     * 获取商户当前的商品列表
     */
    private void getMerchantProducts() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("merchantId", "" + merchantId);
        Network.remote().getMerchantProductList(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MerchantProductList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MerchantProductList merchantProductList) {
                // Status 200 replaces dataBean and rebuilds labels, form and grid; other statuses
                // leave the earlier state as it was.
                if (merchantProductList.getStatus() == 200) {
                    L.e("-----------------merchantProductList:" + merchantProductList.toString());
                    dataBean = merchantProductList.getData();

                    //现在是默认第一个商品
                    imagesTotalCount = dataBean.getProductCount();


                    itemProducts = new ArrayList<>();
                    // With a product count of 3 this yields 产品1, 产品2, 产品3, and with 0 no labels,
                    // leaving the picker text unchanged.
                    for (int i = 0; i < imagesTotalCount; i++) {
                        itemProducts.add("产品" + (i + 1));
                    }
                    if (itemProducts != null && itemProducts.size() > 0) {
                        mSpProduct.setText(itemProducts.get(0));
                    }

                    // With saved products, the screen always shows the first one after a load,
                    // whatever slot was selected before.
                    if (dataBean.getProductLists().size() > 0) {
                        //表示有商品在
                        imagesTotalCount = dataBean.getProductLists().get(0).getImagesCount();
                        List<MerchantProductList.DataBean.ProductListsBean.ProductImagesBean> productImages = dataBean.getProductLists().get(0).getProductImages();
                        //替换了新的数据集合
                        adapter.replaceData(new ArrayList<>());

                        addDataListToRecyclerView(productImages);
                        mEtContent.setText(dataBean.getProductLists().get(0).getImagesIntroduce());
                        mEtProductName.setText(dataBean.getProductLists().get(0).getName());
                    }
                    // Run in both branches so a product with room for more images gets its add
                    // button.
                    checkAddButton();
                } else {
                    T.showShort(merchantProductList.getMsg());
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


    /**
     * 删除添加按钮
     */
    private void removeAddButton() {
        // Removes only the first add button found.
        List<MerchantProductList.DataBean.ProductListsBean.ProductImagesBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // 16 = 添加按钮
            if (data.get(i).getType() == 16) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    protected BasePresenter<ProductUploadModel, IProductUploadView> createPresenter() {
        // Returns no presenter; this screen makes its network calls itself.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_industry_product_upload;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    public void onLoadMoreRequested() {
        // The whole image list arrives in one response, so any load-more request is ended at once.
        adapter.loadMoreEnd(true);
    }

    private void checkAddButton() {
        // The add button counts toward the size, so a cap of 3 with 2 images plus the button is
        // already full and nothing is added.
        if (adapter.getData().size() < imagesTotalCount) {
            List<MerchantProductList.DataBean.ProductListsBean.ProductImagesBean> data = adapter.getData();
            boolean hasAddButton = false;
            // Scans for an existing button so repeated calls never add a second one.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 16) {
                    hasAddButton = true;
                }
            }
            if (!hasAddButton) {
                MerchantProductList.DataBean.ProductListsBean.ProductImagesBean productImagesBean = new MerchantProductList.DataBean.ProductListsBean.ProductImagesBean();
                productImagesBean.setType(16);
                adapter.addData(productImagesBean);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        String path;
                        // Prefers the compressed file, then the cropped one, then the original
                        // path.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        MerchantProductList.DataBean.ProductListsBean.ProductImagesBean productImagesBean = new MerchantProductList.DataBean.ProductListsBean.ProductImagesBean();
                        productImagesBean.setType(256);
                        productImagesBean.setUrl(path);
                        try {
                            // Inserted at size - 1 so each new image lands before the add button,
                            // which is kept last; if the insert throws, the error is printed and
                            // that picture is skipped.
                            adapter.addData(adapter.getData().size() - 1, productImagesBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // With a cap of 3, two images plus the button plus one new image gives 4 > 3,
                    // so the button is removed, leaving 3 images.
                    if (adapter.getData().size() > imagesTotalCount) {
                        removeAddButton();
                    }

                    break;

            }
        }
    }
}
