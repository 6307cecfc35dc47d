/*
 * Shows one exhibitor's booth details and an image grid, and switches between viewing and editing
 * when ImagesUploadEvent messages arrive on the EventBus. Loading fetches the exhibitor record and
 * fills the labels, the spinner and the adapter. Editing shows delete buttons, enables the spinner
 * and appends an add tile (type 16) while there is room under imagesTotalCount. Picked images come
 * back through onActivityResult as type-256 entries, and tapping a type-1 entry deletes it on the
 * server. Saving sends the spinner choice plus each type-256 file as multipart parts, then
 * reloads; requests share one CompositeDisposable that is cleared in onDestroy.
 */
package net.telvilin.zhanwang.frags.upload;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.event.ImagesUploadEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImages;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.ApiService;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ImagesUploadAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter's list mixes server images, newly picked local images and the add tile, told apart
 * by getType().
 */
public class ImagesUploadFragment extends BaseAdapterFragment<IView, BasePresenter, ExhibitorImages.DataBean.ExhibitorImagesBean, ImagesUploadAdapter> {

    private TextView mTvExhibitorName;
    private TextView mTvCompanyName;
    private TextView mTvNum;
    private Spinner mSpIndustry;
    /**
     * Image limit from the server, set on each load; it is compared against the adapter's size,
     * which may include the add tile.
     */
    public int imagesTotalCount;
    private List<ExhibitorImages.DataBean.ExhibitorImagesBean> images;
    /**
     * Exhibitor id taken from the server response and sent by uploadImages.
     */
    private int exhibitorId;
    /**
     * Read from the data_id argument on each load; sent as exhibitorId by deleteImage and
     * getExhibitorImages.
     */
    private int id;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every request is made directly in this fragment.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_images_upload;
    }

    @Override
    protected void initLayout(View view) {
        // Paired with the unregister in onDestroy; without it, update never receives events.
        EventBus.getDefault().register(this);

        mTvExhibitorName = view.findViewById(R.id.tv_exhibitor_name);
        mTvCompanyName = view.findViewById(R.id.tv_company_name);
        mTvNum = view.findViewById(R.id.tv_num);
        mSpIndustry = view.findViewById(R.id.sp_industry);
        // The spinner starts read-only and is enabled only while editing.
        mSpIndustry.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ImagesUploadEvent event) {
        if (event.getWhat() == 20) {  //edit --> save
            // uploadImages collects the files synchronously before it returns, so removing the add
            // tile afterwards doesn't change what is sent; the request itself completes later.
            uploadImages();
            adapter.setShowDeletaButton(false);
            adapter.notifyDataSetChanged();

            mSpIndustry.setEnabled(false);
            removeAddButton();
        } else if (event.getWhat() == 30) { //save --> edit
            adapter.setShowDeletaButton(true);
            adapter.notifyDataSetChanged();

            mSpIndustry.setEnabled(true);
            checkAddButton();
        } else if (event.getWhat() == 40) {
            adapter.setShowDeletaButton(false);
            adapter.notifyDataSetChanged();

            mSpIndustry.setEnabled(false);
            removeAddButton();
        }

    }

    private void uploadImages() {
        Map<String, String> params = new HashMap<>();
        params.put("exhibitorId", exhibitorId + "");
        // The spinner position maps to nature: 标摊 at position 0 sends "1" and 特装 at position 1
        // sends "2". getExhibitorImages maps nature "2" back to position 1.
        params.put("nature", String.valueOf(mSpIndustry.getSelectedItemPosition() + 1));
        // Keys are told apart by identity, so two files with the same name are both sent, each
        // under its own name.
        Map<String, RequestBody> files = new IdentityHashMap<>();
        List<File> imageFiles = new ArrayList<>();
        // Server images and the add tile are skipped, so only local paths are turned into files.
        List<ExhibitorImages.DataBean.ExhibitorImagesBean> pictures = adapter.getData();
        if (pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                // type 256: newly picked local image
                if (pictures.get(i).getType() == 256) {
                    imageFiles.add(new File(pictures.get(i).getUrl()));
                }
            }
            if (!imageFiles.isEmpty()) {
                for (File file : imageFiles) {
                    // The map key becomes the part's name in Content-Disposition. The embedded
                    // quote closes the name and appends a filename, e.g.
                    // name="exhibitorFiles";filename="a.jpg".
                    files.put("exhibitorFiles\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        // With no new files, the parameter-only overload is used, so a save that only changes the
        // spinner still reaches the server.
        ApiService service = Network.remote();
        (files.size() == 0 ? service.uploadImages(params) : service.uploadImages(params, files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus() == 200) {
                            // Reloading replaces the local type-256 entries with the server's
                            // list.
                            getExhibitorImages();
                        } else {
                            T.showShort(result.getMsg());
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

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // Cached, so later calls return the same view.
        if (mRv == null) {
            mRv = view.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected void initOthers() {
        // Runs once the adapter exists, because initEvent sets listeners on it.
        initData();
        initEvent();
    }

    private void initEvent() {

        adapter.setOnAddPictures(new ImagesUploadAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // Passes the number of free slots. The list may include the add tile, hence +1.
                // Example: limit 9 with 4 images plus the tile gives 9 - 5 + 1 = 5.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);
            }
        });
        adapter.setOnClickListener(new ImagesUploadAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // 1: image already on the server, 256: newly picked, 16: add button
                switch (adapter.getData().get(position).getType()) {
                    case 1:
                        // A server image leaves the list only after the delete request succeeds.
                        deleteImage(position);
                        break;
                    case 256:
                        // A local pick is dropped without a request, then the add tile comes back
                        // if there is room again.
                        adapter.remove(position);
                        checkAddButton();
                        break;
                    case 16:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Removes at most one add tile, the first one found.
     */
    private void removeAddButton() {
        List<ExhibitorImages.DataBean.ExhibitorImagesBean> data = adapter.getData();
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getType() == 16) {
                adapter.remove(j);
                break;
            }
        }
    }

    private void checkAddButton() {
        List<ExhibitorImages.DataBean.ExhibitorImagesBean> data = adapter.getData();
        // Appends a tile only below the limit and only if none is present, so repeated calls don't
        // add a second one. Example: limit 9 with 8 entries appends one, making 9; with 9 entries
        // nothing is added.
        if (data.size() < imagesTotalCount) {
            boolean shouldAddButton = true;
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getType() == 16) {
                    shouldAddButton = false;
                    break;
                }
            }
            if (shouldAddButton) {
                ExhibitorImages.DataBean.ExhibitorImagesBean addButton = new ExhibitorImages.DataBean.ExhibitorImagesBean();
                addButton.setType(16);
                adapter.addData(addButton);
            }
        }
    }

    private void deleteImage(final int position) {
        // The bean is kept so that the success callback finds it again by indexOf, because its
        // position may have shifted while the request was pending.
        final ExhibitorImages.DataBean.ExhibitorImagesBean image = adapter.getData().get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("exhibitorId", id + "");
        params.put("imagesId", adapter.getData().get(position).getId() + "");
        Network.remote().deleteImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        if (result.getStatus() == 200) {

                            int index = adapter.getData().indexOf(image);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            // The freed slot may let the add tile return.
                            checkAddButton();
                        } else {
                            T.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initData() {
        //初始化spinner的数据
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mActivity,
                R.layout.item_sp_tv_10sp, new String[]{"标摊", "特装"});

        mSpIndustry.setAdapter(spinnerAdapter);
    }

    @Override
    protected ImagesUploadAdapter getAdapter() {
        return new ImagesUploadAdapter(R.layout.item_image_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) throws Exception {
        // The whole list is fetched in one request, and the page request isn't used.
        getExhibitorImages();

    }

    @Override
    public void onLoadMoreRequested() {    //不需要分页，直接都加载出来
        adapter.loadMoreEnd(true);
    }


    private void getExhibitorImages() {
        // id is re-read from the arguments on every load.
        id = getArguments().getInt("data_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("exhibitorId", id + "");
        Network.remote().getExhibitorImages1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorImages>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorImages information) {
                        if (information.getStatus() == 200) {
                            ExhibitorImages.DataBean data = information.getData();
                            mTvCompanyName.setText("公司名称 :    " + data.getMerchantName());
                            mTvExhibitorName.setText("展会名称 :    " + data.getExhibitionName());
                            mTvNum.setText("展台编号 :    " + data.getExposition());
                            // Any nature other than "2" selects the first entry.
                            if (data.getNature().equals("2")) {
                                mSpIndustry.setSelection(1);
                            } else {
                                mSpIndustry.setSelection(0);
                            }
                            exhibitorId = data.getExhibitorId();
                            imagesTotalCount = data.getImagesCount();
                            images = data.getExhibitorImages();

                            // Clearing first makes a reload after save or delete replace the list
                            // instead of appending to it. No add tile is added here, so it
                            // reappears only through checkAddButton.
                            adapter.replaceData(new ArrayList<>());
                            addDataListToRecyclerView(images);
                        } else {
                            T.showShort(information.getMsg());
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picture selector's request code are handled; others go only to
        // super.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia media = selectList.get(i);
                String path = "";
                // A compressed path is preferred, then a cropped one, then the original.
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    if (media.isCut()) {
                        path = media.getCutPath();
                    } else {
                        path = media.getPath();
                    }
                }
                ExhibitorImages.DataBean.ExhibitorImagesBean bean = new ExhibitorImages.DataBean.ExhibitorImagesBean();
                bean.setType(256);
                bean.setUrl(path);
                try {
                    // Inserted before the last entry, so an add tile at the end stays last. On an
                    // empty list the index is -1; any exception is caught and that picture is
                    // skipped.
                    adapter.addData(adapter.getData().size() - 1, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                int totalImages = adapter.getData().size();
                // Example with limit 9: nine pictures plus the tile make 10, so the tile is
                // removed; eight plus the tile make 9, so it stays.
                if (totalImages > imagesTotalCount) { //如果刚好等于上限，显示添加按钮
                    removeAddButton();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending requests, so their callbacks don't touch views after destroy.
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }
}
