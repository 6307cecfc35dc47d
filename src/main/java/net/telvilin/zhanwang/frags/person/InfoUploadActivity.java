/*
 * Collects a description, an exhibition name and up to three picked images, then posts them in one
 * request along with the intent's data_id. The image grid holds picked images (type 256) plus,
 * while there is room, one trailing add-picture item (type 16). checkAddButton appends that item,
 * onActivityResult inserts new images in front of it, and removeAddButton drops it once the limit
 * is passed. Tapping the title bar's right side calls upload, which turns only the type-256 items
 * into file parts. The grid never loads from the server; a load only makes sure the add item
 * exists.
 */
package net.telvilin.zhanwang.frags.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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
import net.telvilin.zhanwang.common.bean.result.ImageBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.ApiService;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.InfoUploadImagesUploadAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InfoUploadActivity
        extends BaseAdapterActivity<IView, BasePresenter, ImageBean, InfoUploadImagesUploadAdapter> {

    private CustomTitleBar mCtb;
    private EditText mEtContent;
    private EditText mEtExhibitorName;
    private TextView mEtCompanyName;
    /**
     * Maximum number of images; the add item is counted on top of it, so a full grid holds three
     * images and no add item.
     */
    private int imagesTotalCount = 3;

    @Override
    protected int getLayout() {
        return R.layout.activity_person_info_upload;
    }

    @Override
    protected void initView() {
        mCtb = findViewById(R.id.ctb);
        mEtContent = findViewById(R.id.et_content);
        mEtExhibitorName = findViewById(R.id.et_exhibitor_name);
        mEtCompanyName = findViewById(R.id.et_company_name);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Finds the list view once and returns the cached one on later calls.
        return mRv == null ? mRv = (RecyclerView) findViewById(R.id.rv) : mRv;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
    }

    private void initData() {
        // Display only: upload never reads this field.
        mEtCompanyName.setText(getIntent().getStringExtra("data_title"));
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(InfoUploadActivity.this);
            }

            @Override
            public void onRightClick() {
                //提交发布资料
                upload();

            }
        });
        adapter.setOnAddPictures(new InfoUploadImagesUploadAdapter.AddPictures() {
            @Override
            public void onAdd() {
                // Requests only the free slots; the list includes the add item, and the +1 cancels
                // it out. With one image picked the size is 2, so 3 - 2 + 1 = 2 more may be
                // chosen.
                selectImages(imagesTotalCount - adapter.getData().size() + 1);
            }
        });
    }

    private void removeAddButton() {

        List<ImageBean> data = adapter.getData();

        // Stops after the first add item it removes, because indices shift after a removal.
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getType() == 16) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    protected InfoUploadImagesUploadAdapter getAdapter() {
        return new InfoUploadImagesUploadAdapter(R.layout.item_image_delete);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean bean) {
        // No request is made here; a load only ensures the add item is present.
        checkAddButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; cancelled or other results leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> mResult = PictureSelector.obtainMultipleResult(data);

                    for (int index = 0; index < mResult.size(); index++) {

                        LocalMedia media = mResult.get(index);
                        // Prefers the compressed file, then the cropped one, then the original
                        // path.
                        String imgUrl =
                                media.isCompressed() ? media.getCompressPath() :
                                        media.isCut() ? media.getCutPath() :
                                                media.getPath();

                        ImageBean image = new ImageBean();

                        image.setType(256);
                        image.setUrl(imgUrl);

                        //在最后添加照片  倒数第二个
                        try {
                            // Size minus one places each image just before the last item, which is
                            // the add item appended by checkAddButton. Any exception from the
                            // insert is printed and that image is skipped.
                            adapter.addData(adapter.getData().size() - 1, image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //超出数量时删除添加按钮
                    if (adapter.getData().size() > imagesTotalCount) {

                        // Example: two images plus the add item make 3; picking one more gives 4,
                        // which is above 3, so the add item goes and three images remain.
                        removeAddButton();
                    }

                    break;

            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //无需加载更多
        adapter.loadMoreEnd(true);
    }

    private void checkAddButton() {

        // Adds the item only while the list is below the limit and holds no add item yet. It is
        // appended at the end so that later picks can go in front of it.
        if (adapter.getData().size() < imagesTotalCount) {

            List<ImageBean> data = adapter.getData();

            boolean isHave = false;

            for (int i = 0; i < data.size(); i++) {

                if (data.get(i).getType() == 16) {

                    isHave = true;
                }
            }

            if (!isHave) {

                ImageBean image = new ImageBean();
                image.setType(16);
                adapter.addData(image);
            }
        }
    }

    private void upload() {

        Map<String, String> params = new HashMap<>();
        // A missing data_id extra falls back to -1, and the request then carries "-1".
        params.put("merchantId", String.valueOf(
                getIntent().getIntExtra("data_id", -1)));
        params.put("exhibitionName", mEtExhibitorName.getText().toString());
        params.put("describe", mEtContent.getText().toString());

        Map<String, RequestBody> fileParts = new HashMap<>();
        List<File> filesList = new ArrayList<>();

        List<ImageBean> data = adapter.getData();
        Observable<StaticResult> observable;
        ApiService service = Network.remote();

        // Any item, the add button included, leads into this branch; with no picked image the
        // form goes without parts.
        if (data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                // Only picked images become files; the add item is never given a URL here.
                if (data.get(i).getType() == 256) {

                    //添加图片
                    filesList.add(new File(data.get(i).getUrl()));
                }
            }

            //添加图片
            if (!filesList.isEmpty()) {

                for (File file : filesList) {

                    // The key puts the file name after the field name in filename form, so each
                    // part carries its own name. Because the map is keyed by it, two images with
                    // the same file name leave only the later one.
                    String key = "productFiles\";" + "filename=\"" + file.getName();
                    fileParts.put(key,
                            RequestBody.create(MediaType.parse("image/*"), file));
                }
            }

            // The overload without parts is used when no file part was built, for example when the
            // grid holds only the add item.
            observable = fileParts.isEmpty() ? service.merchantDynamicInsert(params)
                    : service.merchantDynamicInsert(params, fileParts);
        } else {
            observable = service.merchantDynamicInsert(params);
        }

        // The request runs on an I/O thread and its result arrives on the main thread, where the
        // toasts are shown.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult value) {
                        L.e("-----------result:" + value);

                        // Either status shows the server message; on success nothing else changes
                        // and the page stays open.
                        if (value.getStatus() == 200) {
                            T.showShort(value.getMsg());
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error from the request ends here with a fixed retry message.
                        T.showShort("发布失败，请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
