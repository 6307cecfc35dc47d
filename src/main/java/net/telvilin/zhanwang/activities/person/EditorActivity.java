/*
 * Shows a product's images as swipeable pages, where each caption can be edited or the image
 * removed, then hands the edited list back to the caller. init reads the start position, the isNew
 * flag and the UploadProductRequest from the intent, and copies the images into datas. The pager
 * adapter, the delete buttons and the upload loop all share that list. On the upload tap an
 * existing set is returned at once. A new set first gets an OSS token from the presenter; mHandler
 * then uploads datas one image at a time, and each success callback advances imagePostion until
 * all are done. Both paths finish with result code 100 and the request under "datas".
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.ProductBean;
import net.telvilin.zhanwang.common.bean.request.UploadProductRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.EditMerchantResult;
import net.telvilin.zhanwang.common.bean.result.EnterpriseFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.utils.ZoomOutPageTransformer;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.EnterprisePresenter;
import net.telvilin.zhanwang.view.IEnterpriseView;

/**
 * @描述 大图查看,剪辑
 */
public class EditorActivity extends BaseActivity<IEnterpriseView, EnterprisePresenter> implements
        IEnterpriseView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Images still shown. Each page captures its index into this list, so every removal must be
     * followed by rebuilding the pager.
     */
    private List<ProductBean> datas;
    private VpAdapter mAdapter;
    /**
     * Removed images that had a real id; they are appended after datas when the list is handed
     * back.
     */
    private List<ProductBean> deleteDatas;
    /**
     * Index of the next image to upload. It moves forward only after a successful upload and is
     * never reset, so after a failure a new tap resumes at the image that failed.
     */
    private int imagePostion = 0;
    public static final int UPDATE_IMAGE = 11;

    private AliyunOss.Data aliData;
    private boolean isNew = false;

    /**
     * Deserialized from the "imgs" extra. Its image list is replaced through setServiceImagesVo
     * only when the activity returns its result.
     */
    private UploadProductRequest request;

    @Override
    protected EnterprisePresenter createPresenter() {
        return new EnterprisePresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        int position = getIntent().getIntExtra("position", 0);
        isNew = getIntent().getBooleanExtra("isNew", false);
        datas = new ArrayList<>();
        deleteDatas = new ArrayList<>();
        // The caller must supply this extra with a non-null image list, because init dereferences
        // both without checks.
        request = (UploadProductRequest) getIntent().getSerializableExtra("imgs");
        datas.addAll(request.getServiceImagesVo());
        mAdapter = new VpAdapter();
        vp.setAdapter(mAdapter);
        vp.setPageMargin(5);
        // A limit equal to the page count keeps every page alive, so each page's EditText and
        // listeners are not rebuilt while swiping.
        vp.setOffscreenPageLimit(datas.size());
        vp.setPageTransformer(true, new ZoomOutPageTransformer());
        vp.setCurrentItem(position);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_editor;
    }

    @OnClick({R.id.tv_back, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_upload:
                // Only a new set goes through the token request and upload loop; otherwise the
                // list is returned as it is.
                if (isNew) {
                    // Disabled so repeated taps do not request more tokens while an upload run is
                    // active. getAliTokenFaild and the upload failure callback enable it again.
                    tvUpload.setEnabled(false);
                    mPresenter.getAliToken("");
                } else {
                    List<ProductBean> temp = new ArrayList<>();
                    temp.addAll(datas);
                    // Deleted items go after the kept ones, so the returned list carries both.
                    temp.addAll(deleteDatas);
                    request.setServiceImagesVo(temp);
                    Intent intent = new Intent();
                    intent.putExtra("datas", request);
                    intent.putExtra("isNew", isNew);
                    // Same result code and extras as at the end of the upload loop, so the caller
                    // reads both cases the same way.
                    setResult(100, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getBaseMerchantSuccess(EditMerchantResult result) {

    }

    @Override
    public void getBaseMerchantFaild(String msg) {

    }

    @Override
    public void getServiceProviderSuccess(ServiceClassifyResult result) {

    }

    @Override
    public void getServiceProviderFaild(String msg) {

    }

    @Override
    public void updataMerchantSuccess(StaticResult result) {

    }

    @Override
    public void updataMerchantFaild(String msg) {

    }

    @Override
    public void getFuzzySuccess(EnterpriseFuzzyResult result) {

    }

    @Override
    public void getFuzzyFaild(String msg) {

    }

    @Override
    public void getProductSuccess(ProductListResult result) {

    }

    @Override
    public void getProductFaild(String msg) {

    }

    @Override
    public void uploadAuthenticationCompanySuccess(String id) {

    }

    @Override
    public void uploadAuthenticationCompanyFaild(String msg) {

    }

    @Override
    public void getAliTokenSuccess(AliyunOss aliyunOss, String type) {
        // Stores the token, shows the loading dialog, then starts the loop by posting the first
        // UPDATE_IMAGE instead of uploading directly.
        aliData = aliyunOss.getData();
        LoadingDialog.showLoading(this, "上传中...");
        mHandler.sendEmptyMessage(UPDATE_IMAGE);
    }

    /**
     * Drives the upload loop: each UPDATE_IMAGE either uploads datas[imagePostion] or, once the
     * index passes the end, returns the result. Built with the no-argument constructor, it runs on
     * the thread that created the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_IMAGE) {
                // With three images the loop uploads indexes 0, 1 and 2, and the fourth message
                // sees 3 >= 3 and finishes. An empty list finishes on the first message with
                // nothing uploaded.
                if (imagePostion >= datas.size()) {//上传完成
                    LoadingDialog.stopLoading();
                    List<ProductBean> temp = new ArrayList<>();
                    temp.addAll(datas);
                    temp.addAll(deleteDatas);
                    request.setServiceImagesVo(temp);
                    Intent intent = new Intent();
                    intent.putExtra("datas", request);
                    intent.putExtra("isNew", isNew);
                    setResult(100, intent);
                    finish();
                } else {
                    upLoadImg(datas.get(imagePostion).getPath());
                }

            }
        }
    };

    /**
     * Uploads one file with the stored token and passes imagePostion to OssManager as the
     * position. On success the item's path is replaced and the loop continues; on failure the loop
     * stops and the button is left usable for a retry.
     */
    public void upLoadImg(String path) {
        OssManager.getInstance().upload(aliData, EditorActivity.this, imagePostion, path, new
                OssManager.OnUploadListener() {
                    @Override
                    public void onProgress(int position, long currentSize, long totalSize) {
                        L.e("upLoadImg", "position=" + position + "currentSize" + currentSize + "totalSize" + totalSize);
                    }

                    @Override
                    public void onSuccess(int position, String objectKey, final String uploadImageUrl) {
                        // 将上传图片的url保存,用于保存商品时提交
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread because it changes datas and posts the
                                // next message. The uploaded URL replaces the path, and id "0"
                                // makes a later delete drop the item rather than move it into
                                // deleteDatas.
                                datas.get(imagePostion).setPath(uploadImageUrl);
                                datas.get(imagePostion).setId("0");
                                // Advanced only after the item is updated, so the next message
                                // uploads the following image.
                                imagePostion++;
                                mHandler.sendEmptyMessage(UPDATE_IMAGE);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int position) {
                        T.showShort("上传失败");
                        // Stops the dialog but keeps imagePostion, so the next upload tap fetches
                        // a new token and retries from this image. Images already uploaded keep
                        // their new URLs.
                        LoadingDialog.stopLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvUpload.setEnabled(true);
                            }
                        });
                    }
                });
    }

    @Override
    public void getAliTokenFaild(String msg) {
        // Re-enables the button that was disabled on tap, so the user can try again.
        tvUpload.setEnabled(true);
    }

    @Override
    public void getUserCardSuccess(UserCardResult result) {

    }

    @Override
    public void getUserCardFaild(String msg) {

    }

    @Override
    public void insertUserCardSuccess(StaticResult result) {

    }

    @Override
    public void insertUserCardFaild(String msg) {

    }

    @Override
    public void deleteUserCardSuccess(StaticResult result) {

    }

    @Override
    public void deleteUserCardFaild(String msg) {

    }

    @Override
    public void getOldMerchantSuccess(CompanyLicenseResult result) {

    }

    @Override
    public void getOldMerchantFaild(String msg) {

    }

    @Override
    public void getMerchantProductSuccess(MerchantProductResult result) {

    }

    @Override
    public void getMerchantProductFaild(String msg) {

    }

    /**
     * Builds one page per entry in datas. Pages are not updated in place, so every change to the
     * list is followed by setAdapter to rebuild them.
     */
    private class VpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and added to the container by hand before returning, as
            // instantiateItem requires.
            View view = LayoutInflater.from(EditorActivity.this).inflate(R.layout.item_product,
                    null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            EditText et = (EditText) view.findViewById(R.id.et);
            TextView delete = (TextView) view.findViewById(R.id.btn_delete);
            et.setText(datas.get(position).getDescription());
            // Each edit is written straight into the bean, so captions survive paging and become
            // part of the returned request.
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    datas.get(position).setDescription(s.toString());
                }
            });

            RxViewUtils.throttleFirst(delete, new RxViewUtils.EventStart() {
                @Override
                public void start() {
                    // An item whose id is "" or "0" is simply dropped. Any other item is kept in
                    // deleteDatas with an empty path and a null description, so it is still
                    // returned with the request.
                    if (datas.get(position).getId().equals("") || datas.get(position).getId().equals("0")) {
                        datas.remove(position);
                    } else {
                        ProductBean productBean = datas.remove(position);
                        productBean.setPath("");
                        productBean.setDescription(null);
                        deleteDatas.add(productBean);
                    }
                    // Resetting the adapter rebuilds all pages, so their captured positions match
                    // the shortened list again.
                    vp.setAdapter(mAdapter);
                }
            });
            // A path containing "zwmds" is loaded with the bucket's base URL in front of it; any
            // other path is loaded as it is.
            if (!datas.get(position).getPath().contains("zwmds")) {
                Glide.with(AppClient.mContext).load(datas.get(position).getPath()).into(iv);
            } else {
                Glide.with(AppClient.mContext).load("http://oss-bucket.example/" + datas.get(position).getPath()).into(iv);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by their views, because instantiateItem returns the view itself as
            // the key.
            return view == object;
        }
    }

    /**
     * Removes the given index and rebuilds the pages. Unlike the delete button, it does not record
     * the item in deleteDatas.
     */
    @Override
    public void deleteProductSuccess(StaticResult staticResult, int position) {
        datas.remove(position);
        vp.setAdapter(mAdapter);
    }

    @Override
    public void deleteProductFaild(String msg) {

    }
}
