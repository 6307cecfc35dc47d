/*
 * Shows a swipeable pager of product images and descriptions taken from the "imgs" extra, lets the
 * user edit or delete each one, and returns the edited request with result code 100. Edits go
 * straight into datas through each page's listeners, and deleted saved items are moved to
 * deleteDatas. When isNew is false, tapping upload returns at once. When it is true, a presenter
 * token call starts a chain: each UPDATE_IMAGE message uploads the item at imagePostion, success
 * advances the index and posts the next message, and passing the end returns the result.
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

public class ExhibitorEditorActivity extends BaseActivity<IEnterpriseView, EnterprisePresenter> implements IEnterpriseView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Set by getAliTokenSuccess before the first UPDATE_IMAGE message, and passed to every upload
     * in the chain.
     */
    private AliyunOss.Data aliData;
    /**
     * Index of the next item to upload. It only ever increases and is never reset, so after a
     * failure the next attempt resumes from the failed item.
     */
    private int imagePostion = 0;
    /**
     * Set while an upload chain is running in the isNew path, so a second tap does not start another.
     */
    private boolean isUploading = false;
    public static final int UPDATE_IMAGE = 0x0b;

    @Override
    protected int getLayout() {
        return R.layout.activity_editor;
    }

    @Override
    protected EnterprisePresenter createPresenter() {
        return new EnterprisePresenter();
    }

    /**
     * Items shown in the pager, one per page in this order; each page's listeners index into it by
     * position.
     */
    private List<ProductBean> datas;
    /**
     * Saved items the user removed, kept with an empty path so the caller receives them after the
     * kept items.
     */
    private List<ProductBean> deleteDatas;

    private VpAdapter mAdapter;
    private UploadProductRequest request;
    /**
     * Taken from the intent. It chooses whether upload sends the images to OSS first or returns
     * the list as it is.
     */
    private boolean isNew = false;

    @Override
    protected void init() {
        int position = getIntent().getIntExtra("position", 0);
        isNew = getIntent().getBooleanExtra("isNew", false);
        datas = new ArrayList<>();
        deleteDatas = new ArrayList<>();
        // The same request object is sent back in the result, with its image list replaced by kept
        // items followed by deleted ones.
        request = (UploadProductRequest) getIntent().getSerializableExtra("imgs");
        datas.addAll(request.getServiceImagesVo());
        mAdapter = new VpAdapter();
        vp.setAdapter(mAdapter);
        vp.setPageMargin(5);
        // Using the item count as the limit keeps every page alive. It is set only here, so it is
        // not lowered after deletes.
        vp.setOffscreenPageLimit(datas.size());
        vp.setPageTransformer(true, new ZoomOutPageTransformer());
        vp.setCurrentItem(position);
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_upload:
                if (isNew) {
                    // Ignores taps while a chain is running; the flag is cleared only by a token
                    // or upload failure.
                    if (isUploading)
                        break;
                    isUploading = true;
                    mPresenter.getAliToken("");
                } else {
                    // For example, 3 kept items and 1 deleted item give a list of 4, with the
                    // deleted one last and its path empty.
                    List<ProductBean> list = new ArrayList<>();
                    list.addAll(datas);
                    list.addAll(deleteDatas);
                    request.setServiceImagesVo(list);
                    Intent intent = new Intent();
                    intent.putExtra("datas", request);
                    intent.putExtra("isNew", isNew);
                    setResult(100, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void getAliTokenSuccess(AliyunOss oss, String token) {
        aliData = oss.getData();
        LoadingDialog.showLoading(this, "上传中...");
        // The first message uploads the item at imagePostion, which is 0 on a first attempt.
        mHandler.sendEmptyMessage(UPDATE_IMAGE);
    }

    @Override
    public void getAliTokenFaild(String msg) {
        // Lets the user tap upload again, because no upload chain was started.
        isUploading = false;
    }

    @Override
    public void uploadAuthenticationCompanySuccess(String token) {

    }

    @Override
    public void uploadAuthenticationCompanyFaild(String msg) {

    }

    @Override
    public void getOldMerchantSuccess(CompanyLicenseResult result) {

    }

    @Override
    public void getOldMerchantFaild(String msg) {

    }

    @Override
    public void getFuzzySuccess(EnterpriseFuzzyResult result) {

    }

    @Override
    public void getFuzzyFaild(String msg) {

    }

    @Override
    public void updataMerchantSuccess(StaticResult result) {

    }

    @Override
    public void updataMerchantFaild(String msg) {

    }

    @Override
    public void getProductSuccess(ProductListResult result) {


    }

    @Override
    public void getProductFaild(String msg) {

    }

    @Override
    public void deleteProductSuccess(StaticResult result, int position) {
        // Resetting the adapter rebuilds every page, so the positions captured by page listeners
        // line up with the shortened list again.
        datas.remove(position);
        vp.setAdapter(mAdapter);

    }

    @Override
    public void deleteProductFaild(String msg) {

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
    public void getMerchantProductSuccess(MerchantProductResult result) {

    }

    @Override
    public void getMerchantProductFaild(String uploadProductResult) {

    }

    @Override
    public void getUserCardSuccess(UserCardResult userCardResult) {

    }

    @Override
    public void getUserCardFaild(String msg) {

    }

    @Override
    public void deleteUserCardSuccess(StaticResult result) {

    }

    @Override
    public void deleteUserCardFaild(String msg) {

    }

    @Override
    public void insertUserCardSuccess(StaticResult result) {

    }

    @Override
    public void insertUserCardFaild(String msg) {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * Builds one page per item in datas. Each page's text watcher and delete action hold the
     * position it was built for, so the list must not change without the adapter being reset.
     */
    private class VpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(ExhibitorEditorActivity.this).inflate(R.layout.item_product, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            EditText et = (EditText) view.findViewById(R.id.et);
            TextView tvDelete = (TextView) view.findViewById(R.id.btn_delete);
            et.setText(datas.get(position).getDescription());


            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes every edit back into the item, so the result carries the text without
                    // a separate save step.
                    datas.get(position).setDescription(s.toString());

                }
            });


            RxViewUtils.throttleFirst(tvDelete, new RxViewUtils.EventStart() {
                @Override
                public void start() {
                    // 点删除图片
                    if (datas.get(position).getId().equals("") || datas.get(position).getId().equals("0"))
                        datas.remove(position);
                    else {
                        ProductBean bean = datas.remove((position));
                        bean.setPath("");
                        bean.setDescription(null);
                        deleteDatas.add(bean);
                    }
                    // Re-setting the adapter rebuilds all pages, so each page's captured position
                    // matches the shortened list.
                    vp.setAdapter(mAdapter);

                }
            });

            // Paths containing "zwmds" are treated as relative and prefixed with the bucket host.
            // Any other path is given to Glide unchanged.
            if (!datas.get(position).getPath().contains("zwmds"))
                Glide.with(AppClient.mContext).load(datas.get(position).getPath()).into(iv);
            else {
                Glide.with(AppClient.mContext).load("http://oss-bucket.example/" + datas.get(position).getPath()).into(iv);

            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }
    }

    /**
     * Uploads one file to OSS using the token data and the current index. Only onSuccess continues
     * the chain, while onFailure ends it and leaves the loading dialog closed.
     */
    public void upLoadImg(String path) {
        OssManager.getInstance().upload(this.aliData, this, imagePostion, path, new OssManager.OnUploadListener() {

            @Override
            public void onProgress(int position, long currentSize, long totalSize) {
                L.e("upLoadImg", "position=" + position + "currentSize" + currentSize + "totalSize" + totalSize);
            }

            @Override
            public void onSuccess(int position, String res, String imageUrl) {
                // The update runs on the UI thread, where the handler and the pager's list are
                // used.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses imagePostion rather than the callback's position, so the chain
                        // relies on only one upload running at a time.
                        datas.get(imagePostion).setPath(imageUrl);
                        datas.get(imagePostion).setId("0");
                        imagePostion++;
                        // With 3 items, messages at indexes 0, 1 and 2 upload, and the fourth
                        // message sees 3 >= 3 and finishes.
                        mHandler.sendEmptyMessage(UPDATE_IMAGE);
                    }
                });

            }

            @Override
            public void onFailure(int position) {
                T.showShort("上传失败");
                LoadingDialog.stopLoading();
                isUploading = false;
            }
        });
    }

    /**
     * Drives the upload loop one item per message. This way each upload starts only after the
     * previous one has updated datas.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_IMAGE) {
                // All items are uploaded, so the paths in datas now hold the returned image URLs.
                // The result is built the same way as the upload path for items that are not new.
                if (imagePostion >= datas.size()) {
                    LoadingDialog.stopLoading();
                    List<ProductBean> list = new ArrayList<>();
                    list.addAll(datas);
                    list.addAll(deleteDatas);
                    request.setServiceImagesVo(list);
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

}
