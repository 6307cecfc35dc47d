/*
 * A product-image upload form inside the exhibitor upload flow. It loads the exhibitor's product
 * list straight from the network, not through its presenter, and the request's Disposable is kept
 * so onDestroy can cancel it. A spinner picks a product slot. Selecting a slot refills the name,
 * the introduction and the image grid, where type 0x100 rows are device picks and a trailing type
 * 0x10 row is the "add" placeholder, kept below the per-slot cap imagesTotalCount. An UploadEvent
 * with tag 0x16 sends the fields and picked files as a multipart request, or a plain one when
 * nothing was picked. The outcome only shows a toast. Titles and Back handling take effect only
 * when the host is ExhibitorUploadActivity.
 */
package net.telvilin.zhanwang.frags.exhibitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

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
import net.telvilin.zhanwang.activities.cata.ExhibitorUploadActivity;
import net.telvilin.zhanwang.common.bean.event.UploadEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorProductListDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.ApiService;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ExhibitorUploadImagesAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.ProductUploadPresenter;
import net.telvilin.zhanwang.view.IProductUploadView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductUploadFragment extends BaseAdapterFragment<IProductUploadView, ProductUploadPresenter, ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean,ExhibitorUploadImagesAdapter> implements IProductUploadView {



    /**
     * Null until the details request succeeds. upload returns early while it is null, and the
     * spinner listener relies on it being set, because the spinner adapter is only installed after
     * dataBean is assigned.
     */
    private ExhibitorProductListDetails.DataBean dataBean;
    private int exhibitorId;

    private RecyclerView mRv;
    private Spinner mSpProduct;
    private EditText mEtContent;
    private EditText mEtProductName;
    /**
     * Cap on grid rows for the current slot, placeholder included. It starts at the product count
     * and is replaced by a product's own images count whenever the spinner selects a listed
     * product.
     */
    private int imagesTotalCount;
    /**
     * Stays null when the host is a different activity. The title calls and onBackPressed check
     * for that before using it.
     */
    private ExhibitorUploadActivity mExhibitorActivity;
    /**
     * Holds only the details request, so onDestroy can cancel a load still in flight. The upload
     * request is not kept here.
     */
    private Disposable mDetailsDisposable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The titles are ExhibitorUploadActivity's; another host (the three-step upload) keeps its
        // own.
        if (activity instanceof ExhibitorUploadActivity) {
            mExhibitorActivity = (ExhibitorUploadActivity) activity;
            setExhibitorUploadActivityTitle();
        }
    }

    protected void setExhibitorUploadActivityTitle() {
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_2_2);
    }

    protected void setExhibitorUploadActivityTitleWithGoBack() {
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_2);
    }

    @Override
    public boolean onBackPressed() {
        // Only ExhibitorUploadActivity keeps a back stack to pop; another host handles Back itself.
        // Returning true marks the back press as handled after this fragment is popped.
        if (mExhibitorActivity == null) {
            return false;
        }
        popBackStack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops a late response from writing into views of a destroyed fragment.
        if (mDetailsDisposable != null) {
            mDetailsDisposable.dispose();
        }
        if (mExhibitorActivity != null) {
            // Restores the parent step's title as this fragment leaves the stack.
            setExhibitorUploadActivityTitleWithGoBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadPicture(UploadEvent event) {
        // Tag 0x16 belongs to this form. Other tags, such as the info form's 0x15, are ignored
        // here.
        if (event.tag == 0x16) {
            upload();
        }
    }

    @Override
    protected ProductUploadPresenter createPresenter() {
        return new ProductUploadPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_upload;
    }


    @Override
    protected void initLayout(View rootView) {
        mEtContent = rootView.findViewById(R.id.et_content);
        mRv = rootView.findViewById(R.id.rv);
        mSpProduct = rootView.findViewById(R.id.sp_product);
        mEtProductName = rootView.findViewById(R.id.et_product_name);
    }

    @Override
    protected RecyclerView getRecyclerView(View rootView) {
        // Looks the view up itself if initLayout has not yet set mRv, so it works whichever method
        // the base class calls first.
        if (mRv == null) mRv = rootView.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
    }

    @Override
    protected ExhibitorUploadImagesAdapter getAdapter() {
        return new ExhibitorUploadImagesAdapter(R.layout.item_image_delete);
    }


    @Override
    protected int getSpanCount() {
        return 3;
    }

    private void initEvent() {
        mSpProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner lists getProductCount entries, which may exceed the stored product
                // lists. With a count of 3 and one stored product, slot 1 is filled and slots 2
                // and 3 fall into the blank branch.
                if (dataBean.getProductLists().size() > position) {
                    ExhibitorProductListDetails.DataBean.ProductListsBean productListsBean = dataBean.getProductLists().get(position);
                    mEtProductName.setText(productListsBean.getName());
                    mEtContent.setText(productListsBean.getImagesIntroduce());
                    imagesTotalCount = productListsBean.getImagesCount();
                    // The grid is emptied before the new product's images are added, so images
                    // never mix across products and checkAddButton sees only the new list.
                    adapter.replaceData(new ArrayList<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean>());
                    addDataListToRecyclerView(productListsBean.getProductImages());
                    checkAddButton();
                } else {
                    // An unused slot gets empty fields, an empty grid and the product count as its
                    // cap, so the placeholder appears at once.
                    imagesTotalCount = dataBean.getProductCount();
                    mEtProductName.setText("");
                    mEtContent.setText("");
                    adapter.replaceData(new ArrayList<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean>());
                    checkAddButton();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        adapter.setOnAddPictures(new ExhibitorUploadImagesAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // Subtracting the row count, placeholder included, and adding 1 gives the free
                // slots. With a cap of 5 and 1 image plus the placeholder, 5 - 2 + 1 = 4.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);
            }
        });

    }


    private void upload() {

        Map<String, String> params = new HashMap<>();
        params.put("exhibitorId", String.valueOf(exhibitorId));
        params.put("imagesName", mEtProductName.getText().toString());
        params.put("imagesIntroduce", mEtContent.getText().toString());

        // The parameters are built first, but nothing is sent until the details have loaded.
        if (dataBean == null) {
            return;
        }
        List<ExhibitorProductListDetails.DataBean.ProductListsBean> productLists = dataBean.getProductLists();

        // A productId is added only for a listed product with a non-zero id. Blank slots send
        // none.
        if (productLists.size() > mSpProduct.getSelectedItemPosition()) {
            ExhibitorProductListDetails.DataBean.ProductListsBean productListsBean = productLists.get(mSpProduct.getSelectedItemPosition());
            if (productListsBean.getProductId() != 0) {
                params.put("productId", String.valueOf(productListsBean.getProductId()));
            }
        }

        Map<String, RequestBody> parts = new HashMap<>();

        List<File> file = new ArrayList<>();
        List<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean> imageFiles = adapter.getData();
        Observable<StaticResult> observable;
        ApiService apiService = Network.remote();
        for (int i = 0; i < imageFiles.size(); i++) {
            // Only device-picked rows become files. The placeholder and server-loaded rows are
            // left out of the request.
            if (imageFiles.get(i).getType() == 0x100) {
                file.add(new File(imageFiles.get(i).getUrl()));
            }
        }
        if (file.size() > 0) {
            if (!file.isEmpty()) {
                for (File item : file) {
                    // The quotes in the key close the part's name and add a filename attribute, so
                    // each part is sent as name "productFiles" with its own file name. Two picks
                    // with the same file name share one map key, and the later one replaces the
                    // earlier.
                    parts.put("productFiles\";filename=\"" + item.getName(), RequestBody.create(MediaType.parse("image/*"), item));
                }
            }
            // Sends multipart when at least one file was picked, and otherwise calls the
            // parameter-only overload.
            observable = apiService.updateImages(params, parts);
            L.e("---------------------------1");
        } else {
            observable = apiService.updateImages(params);
            L.e("---------------------------2");
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult value) {
                        L.e("-------------------------StaticResult" + value);
                        // Status 200 marks success, and either way the server message is shown.
                        // The fragment stays open, unlike the info form, which pops itself on
                        // success.
                        if (value.getStatus() == 200) {
                            T.showShort(value.getMsg());
                            L.e("-----------------------上传成功");
                        } else {
                            T.showShort(value.getMsg());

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


    private void initData() {
        Bundle arguments = getArguments();
        // getArguments must be non-null. A missing "data_id" yields 0 and loads that exhibitor.
        exhibitorId = arguments.getInt("data_id");
        getExhibitorProductListDetails();
    }

    private void getExhibitorProductListDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("exhibitorId", "" + exhibitorId);
        Network.remote().getExhibitorProductListDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorProductListDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can dispose this in-flight request.
                        mDetailsDisposable = d;

                    }

                    @Override
                    public void onNext(ExhibitorProductListDetails exhibitorProductListDetails) {
                        if (exhibitorProductListDetails.getStatus() == 200) {
                            dataBean = exhibitorProductListDetails.getData();
                            L.e("-----------------exhibitorProductListDetails:" + exhibitorProductListDetails.toString());
                            // The product count sets the initial cap. With an empty product list
                            // nothing else is filled and the spinner gets no adapter.
                            imagesTotalCount = dataBean.getProductCount();
                            if (dataBean.getProductLists().size() > 0) {
                                List<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean> productImages = dataBean.getProductLists().get(0).getProductImages();
                                List<String> products = new ArrayList<>();
                                for (int i = 0; i < dataBean.getProductCount(); i++) {
                                    // One label per product slot, numbered from 1. The number
                                    // follows the product count, not the number of stored lists.
                                    products.add("产品" + (i + 1));
                                }
                                mSpProduct.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_sp_tv_3, products));
                                // Keeps the grid from showing the empty view while it is cleared
                                // and refilled.
                                adapter.isUseEmpty(false);
                                adapter.replaceData(new ArrayList<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean>());
                                addDataListToRecyclerView(productImages);
                                // Runs after the images are added, so the placeholder ends up last
                                // in the list.
                                checkAddButton();
                                mEtContent.setText(dataBean.getProductLists().get(0).getImagesIntroduce());
                                mEtProductName.setText(dataBean.getProductLists().get(0).getName());
                                // Makes slot 0 the selected slot. The spinner listener, whenever
                                // it fires for slot 0, replaces the cap with that product's own
                                // images count.
                                mSpProduct.setSelection(0);
                            }
                        } else {
                            T.showShort(exhibitorProductListDetails.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes only the first placeholder row, leaving the images in place.
     */
    private void removeAddButton() {
        List<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getType() == 0x10) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showProgress(int tag) {

    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) throws Exception {
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends load-more at once, and the true argument hides the load-more footer.
        adapter.loadMoreEnd(true);
    }

    /**
     * Appends the placeholder only while the rows are below the cap and none exists. With a cap of
     * 4 and 3 images, 3 < 4, so the placeholder becomes the 4th row.
     */
    private void checkAddButton() {
        if (adapter.getData().size() < imagesTotalCount) {
            List<ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean> data = adapter.getData();
            boolean isNeedAdd = true;
            for (int i = 0; i < data.size(); i++) {

                if (data.get(i).getType() == 0x10) {
                    isNeedAdd = false;
                }
            }
            if (isNeedAdd) {
                ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean imageBean = new ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean();
                imageBean.setType(0x10);
                adapter.addData(imageBean);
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
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean imageBean = new ExhibitorProductListDetails.DataBean.ProductListsBean.ProductImagesBean();
                        imageBean.setType(0x100);
                        imageBean.setUrl(path);
                        try {
                            // Inserts before the last row, which keeps the placeholder at the end.
                            // On an empty list the index is -1, and the catch skips that image.
                            adapter.addData(adapter.getData().size() - 1, imageBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // With a cap of 4, three images plus the placeholder plus one pick gives 5 >
                    // 4, so the placeholder is removed and four images remain. Unlike the info
                    // form, this step has no try block.
                    if (adapter.getData().size() > imagesTotalCount) {
                        removeAddButton();
                    }
                    break;
            }

        }
    }

}
