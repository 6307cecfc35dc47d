/*
 * Shows one merchant dynamic entry as a name, a description and a three-column image grid, and
 * lets the user edit and save it. getListWithDataFromServer loads the entry by the "data_id"
 * extra, replaces the grid contents and sets imagesTotalCount. The right title text doubles as the
 * mode flag: in edit mode the adapter shows delete buttons and an add tile can be appended, while
 * leaving edit mode saves and hides both. Grid items are told apart by type: 1 for an image
 * already on the server, deleted through a request; 256 for a locally picked file, removed only
 * from the list; and 16 for the add tile. Saving sends the text fields plus every type 256 file,
 * then reloads.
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
import io.reactivex.annotations.NonNull;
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
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DynamicUploadDetailsAdapter;
import net.telvilin.zhanwang.common.view.adapter.ProductsShowAndChangeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DynamicUploadDetailsActivity extends BaseAdapterActivity<IView, BasePresenter, MerchantDynamicDetails.DataBean.ImagesListBean, DynamicUploadDetailsAdapter> {

    private CustomTitleBar mCtb;
    /**
     * Image limit reported by the server. It caps how many pictures the picker may return and
     * decides whether the add tile is shown.
     */
    private int imagesTotalCount;
    private EditText mTvName;

    @Override
    public void onLoadMoreRequested() {
        // The whole entry arrives in one response, so every load-more request ends the list at
        // once.
        adapter.loadMoreEnd(true);
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_dynamic_upload;

    }

    @Override
    protected BasePresenter createPresenter() {

        return null;

    }

    private TextView mTvJieshao;
    private EditText mEtContent;

    @Override
    protected void initView() {
        mCtb = findViewById(R.id.ctb);
        mTvName = findViewById(R.id.tv_name);
        mTvJieshao = findViewById(R.id.tv_jieshao);
        mEtContent = findViewById(R.id.et_content);
    }

    @Override
    protected void initOthers() {

        initEvent();


    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(DynamicUploadDetailsActivity.this);
            }

            @Override
            public void onRightClick() {

                // "完成" saves and returns to view mode; "编辑" enters edit mode. Any other title text
                // does nothing.
                if (mCtb.getRightTitle().equals("完成")) {
                    // uploadImages reads the adapter data synchronously before the add tile is
                    // removed below. The tile is type 16, though, so it is never among the
                    // uploaded files.
                    uploadImages();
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
                    checkAddButton();
                }
            }
        });
        adapter.setOnClickListener(new ProductsShowAndChangeAdapter.OnClickListener() {

            @Override
            public void onClick(View view, final int position) {
                // Dispatches on item type. Type 16, the add tile, is ignored here.
                int type = adapter.getData().get(position).getType();
                switch (type) {
                    case 1:
                        deleteImage(position);
                        break;
                    case 16:

                        break;
                    case 256:
                        // A local pick never reached the server, so it is only dropped from the
                        // list. checkAddButton may then bring the add tile back because there is
                        // room again.
                        adapter.remove(position);
                        checkAddButton();
                        break;
                }
            }

        });

        adapter.setOnAddPictures(new ProductsShowAndChangeAdapter.AddPictures() {
            @Override
            public void onAdd() {

                // The +1 accounts for the add tile occupying a slot. With a limit of 9 and a grid
                // of 5 images plus the tile, 9 - 6 + 1 = 4 more pictures may be picked.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);

            }

        });
    }

    /**
     * Sends the entry id, merchant id, name and description, and attaches every type 256 item as
     * an image file. Items of type 1 are not resent.
     */
    private void uploadImages() {
        Map map = new HashMap();
        map.put("id", id + "");
        // The merchant id falls back to -1 when the extra is missing.
        map.put("merchantId", getIntent().getIntExtra("merchantId", -1) + "");
        map.put("exhibitionName", mTvName.getText().toString());
        map.put("describe", mEtContent.getText().toString());


        Map images = new HashMap();
        List<File> files = new ArrayList<>();
        List<MerchantDynamicDetails.DataBean.ImagesListBean> data = adapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 256) {
                    files.add(new File(data.get(i).getUrl()));
                }
            }
            if (!files.isEmpty()) {
                for (File file : files) {
                    // The key carries the part name and the file name. Two picked files with the
                    // same name produce the same key, and only the last one stays in the map.
                    images.put("productFiles\";filename=\"" + file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        Observable<StaticResult> staticResultObservable;

        // With no new files, the overload without image parts is used.
        if (images.size() == 0) {
            staticResultObservable = Network.remote().merchantDynamicUpdate(map);
        } else {
            staticResultObservable = Network.remote().merchantDynamicUpdate(map, images);
        }


        staticResultObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull StaticResult staticResult) {
                        L.e("-------------------------StaticResult" + staticResult);

                        if (staticResult.getStatus() == 200) {

                            // Reloading replaces the local type 256 items with the server's own
                            // image list.
                            getMerchantDynamicDetails();

                        } else {
                            T.showShort(staticResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        T.showShort("保存失败");
                        // Also reloads on failure. The grid then shows the server state, and picks
                        // that were not saved disappear from it.
                        getMerchantDynamicDetails();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The item at position is captured at tap time and looked up again when the response arrives.
     */
    private void deleteImage(int position) {
        // The item is captured at tap time because the list can shift before the response arrives.
        final MerchantDynamicDetails.DataBean.ImagesListBean item = adapter.getData().get(position);
        Map map = new HashMap<>();
        map.put("id", id + "");
        map.put("imagesId", item.getId() + "");

        Network.remote().merchantDynamicDeleteImages(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult static_) {
                        if (static_.getStatus() == 200) {
                            // The item leaves the grid only after the server confirms the
                            // deletion. Errors leave it in place and show a message.
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            checkAddButton();
                        } else {
                            T.showShort(static_.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the item stays in the grid and nothing is reloaded.
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Entry id. It is set again from "data_id" on every details load and used by save and delete
     * requests.
     */
    private int id;

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // The view is looked up on the first call and the cached instance is returned after that.
        if (mRv == null) {

            mRv = findViewById(R.id.rv);

        }
        return mRv;
    }

    private RecyclerView mRv;

    @Override
    protected DynamicUploadDetailsAdapter getAdapter() {
        return new DynamicUploadDetailsAdapter(R.layout.item_image_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {
        getMerchantDynamicDetails();
    }

    private void getMerchantDynamicDetails() {
        // The id falls back to -1 when the extra is missing.
        id = getIntent().getIntExtra("data_id", -1);
        Map map = new HashMap();
        map.put("id", id + "");
        Network.remote().merchantDynamicDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantDynamicDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MerchantDynamicDetails relevantDetails) {
                        if (relevantDetails.getStatus() == 200) {
                            MerchantDynamicDetails.DataBean mDetails = relevantDetails.getData();
                            mTvName.setText(mDetails.getPlanExhibitionName());
                            mEtContent.setText(mDetails.getDescribe());
                            imagesTotalCount = mDetails.getImagesCount();
                            // Clears the previous list before the fresh images are added, so a
                            // reload after save or error never duplicates items.
                            adapter.replaceData(new ArrayList<>());
                            addDataListToRecyclerView(relevantDetails.getData().getImagesList());
                        } else {
                            T.showShort(relevantDetails.getMsg());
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
    public void selectImages(int count) {

        // The picker is limited to count images, with no camera or GIF. Each image is cropped to a
        // square and compressed, and results arrive in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(DynamicUploadDetailsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(count)
                .isCamera(false)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(true)
                .imageFormat(PictureMimeType.PNG)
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

        if (resultCode == RESULT_OK) {

            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    // Prefers the compressed file, then the cropped one, then the original path.
                    String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                    MerchantDynamicDetails.DataBean.ImagesListBean product = new MerchantDynamicDetails.DataBean.ImagesListBean();
                    product.setType(256);
                    product.setUrl(path);
                    // Inserts each pick before the last item, which is the add tile because
                    // checkAddButton appends it at the end. Picks keep their order: [a, b, +] plus
                    // x becomes [a, b, x, +].
                    adapter.addData(adapter.getData().size() - 1, product);
                }
                // The size includes the tile. With a limit of 9, nine images plus the tile make 10
                // items, so the tile is removed.
                if (adapter.getData().size() > imagesTotalCount) {

                    removeAddButton();

                }
            }
        }
    }

    /**
     * Removes only the first add tile found, then stops so the loop does not run on a shifted
     * list.
     */
    private void removeAddButton() {
        List<MerchantDynamicDetails.DataBean.ImagesListBean> data = adapter.getData();
        for ( int i = 0; i < data.size(); i++ ) {

            if ( data.get(i).getType() == 16 ) {

                adapter.remove(i);

                break;

            }

        }

    }

    private void checkAddButton() {
        // The tile is appended only while there is room, and only if no tile is already present.
        // With a limit of 9 and 8 images, the tile is appended to make 9 items.
        if (adapter.getData().size() < imagesTotalCount) {

            List<MerchantDynamicDetails.DataBean.ImagesListBean> data = adapter.getData();
            boolean isNeed2Add = true;
            for (int i = 0; i < data.size(); i++) {

                if (data.get(i).getType() == 16) {

                    isNeed2Add = false;

                }

            }
            if (isNeed2Add) {

                MerchantDynamicDetails.DataBean.ImagesListBean dataBean = new MerchantDynamicDetails.DataBean.ImagesListBean();
                dataBean.setType(16);
                adapter.addData(dataBean);

            }

        }

    }

}
