/*
 * Lets the user create a product case, or edit the one passed in as the "data" extra, from a
 * title, an introduction and up to nine images shown in a four-column grid. Images arrive through
 * a camera permission request, then the picture picker, then EditorActivity, whose result under
 * request code 101 is merged into list and handed to the adapter. Removing an image that already
 * has an id records it in deleteList. Upload sends the adapter's images followed by deleteList to
 * the presenter in one request, and the presenter answers through insertProductSuccess or
 * insertProductFaild.
 */
package net.telvilin.zhanwang.activities.person;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.ProductBean;
import net.telvilin.zhanwang.common.bean.request.UploadProductRequest;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.PermissionsUtil;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.GridImageAdapter;
import net.telvilin.zhanwang.common.view.custom.FullyGridLayoutManager;
import net.telvilin.zhanwang.presenter.personal.UploadProductPresenter;
import net.telvilin.zhanwang.view.IUploadProductView;

public class UploadProductActivity extends BaseActivity<IUploadProductView, UploadProductPresenter> implements IUploadProductView, PermissionsUtil.IPermissionsCallback {
    @BindView(R.id.recycler)
    RecyclerView rv;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_body)
    EditText etBody;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    /**
     * Grid adapter; its getData() is what the upload, the editor launch and the picker limit read.
     */
    private GridImageAdapter mAdapter;
    /**
     * Images shown in the grid, filled from data when editing and rebuilt from each editor result.
     */
    private List<ProductBean> list;
    /**
     * Images removed from an existing product, each held as its id with an empty path and sent
     * with the upload; entries are only ever added while the screen is open.
     */
    private List<ProductBean> deleteList;
    /**
     * Product being edited, or null when the screen was opened to create one; it decides whether
     * the upload carries a product id.
     */
    private ProductListResult.Data data;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // initEvent only attaches click handlers, which read mAdapter and data on a click, so
        // setting those fields afterwards is fine.
        initEvent();
        data = (ProductListResult.Data) getIntent().getSerializableExtra("data");
        list = new ArrayList<>();
        deleteList = new ArrayList<>();
        // Four columns with 8 dp gaps; the decoration is given the same column count so its
        // spacing lines up with the grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);

        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        rv.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // Nine matches the picker limit in onPermissionsGranted, which allows 9 minus the images
        // already present.
        mAdapter.setSelectMax(9);
        mAdapter.setOnItemDeleteClickListener(new GridImageAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(int position1, String imgId) {
                //判断图片数量，只要>1就可以
                // Deletion is refused while the adapter holds one image or fewer, so at least one
                // image always remains.
                if (mAdapter.getData().size() <= 1) {
                    T.showLong("至少保留一张案例图片");
                } else {
                    // The position check skips clicks that no longer match list, such as -1 or an
                    // index past its end.
                    if (position1 != -1 && list.size() > position1) {
                        // Only an image with a non-empty id is recorded for deletion, as its id
                        // with a null description and an empty path; an image with an empty id is
                        // just dropped from list.
                        if (!imgId.equals("")) {
                            ProductBean bean = new ProductBean();
                            bean.setId(imgId);
                            bean.setDescription(null);
                            bean.setPath("");
                            deleteList.add(bean);
                        }
                        list.remove(position1);
                        mAdapter.notifyItemRemoved(position1);
                        // Rebinding from the removed slot onward refreshes the positions held by
                        // the remaining tiles; the count passed is the new list size, which covers
                        // every later item.
                        mAdapter.notifyItemRangeChanged(position1, list.size());
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping an image opens the editor on the whole current set at that position with
                // isNew false.
                UploadProductRequest po = new UploadProductRequest();
                po.setServiceImagesVo(mAdapter.getData());
                Intent intent = new Intent(UploadProductActivity.this, EditorActivity.class);
                intent.putExtra("imgs", po);
                intent.putExtra("position", position);
                intent.putExtra("isNew", false);
                startActivityForResult(intent, 101);
            }
        });
        rv.setAdapter(mAdapter);
        if (data != null) {
            etTitle.setText(data.getName());
            etBody.setText(data.getImagesIntroduce());
            // Each stored image keeps its id, so a later removal can be reported by that id.
            for (ProductListResult.ProductImages productImages : data.getProductImages()) {
                ProductBean bean = new ProductBean();
                bean.setId(productImages.getId());
                bean.setPath(productImages.getUrl());
                bean.setDescription(productImages.getDescription());
                list.add(bean);
            }
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initEvent() {
        RxViewUtils.throttleFirst(tvBack, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                finish();
            }
        });

        RxViewUtils.throttleFirst(btnUpload, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Checks run in order title, introduction, images, and the first failure shows its
                // message and stops; a title of only spaces passes because the text is compared
                // with the empty string, not trimmed.
                if (etTitle.getText().toString().equals("")) {
                    T.showLong("案例标题不能为空！");
                    return;
                }
                if (etBody.getText().toString().equals("")) {
                    T.showLong("案例总简介不能为空！");
                    return;
                }
                if (mAdapter.getData().size() == 0) {
                    T.showLong("请上传案例图片");
                    return;
                }
                // Kept images come first and removals after, each removal being an id with an
                // empty path.
                List<ProductBean> products = new ArrayList<>();
                products.addAll(mAdapter.getData());
                products.addAll(deleteList);
                UploadProductRequest po = new UploadProductRequest();
                po.setImagesIntroduce(etBody.getText().toString());
                po.setImagesName(etTitle.getText().toString());
                po.setServiceImagesVo(products);
                // Only an edit carries the product id; for a new product it stays unset.
                if (data != null) {
                    po.setProductId(data.getProductId());
                }
                mPresenter.insertProduct(po);
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The picker opens only from onPermissionsGranted, so the flow is add tile, camera
            // permission request with code 0, then the gallery.
            PermissionsUtil.with(UploadProductActivity.this)
                    .requestCode(0)
                    .isDebug(true)
                    .permissions(Manifest.permission.CAMERA)
                    .request();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Results under 101 come back both after tapping an image and after picking new
                // ones; a null intent leaves the grid unchanged.
                if (data != null) {
                    UploadProductRequest bean = (UploadProductRequest) data.getSerializableExtra("datas");
                    boolean isNew = data.getBooleanExtra("isNew", false);
                    L.e("----", "---" + isNew);
                    // The returned isNew flag picks the merge: false starts list afresh so the
                    // returned images replace it, true appends them to the images already there.
                    if (!isNew) {
                        list = new ArrayList<>();
                    }
                    list.addAll(bean.getServiceImagesVo());
                    // Entries with an empty path are taken out and, unless their id is "0", kept
                    // in deleteList; i-- makes the loop recheck the slot the next entry shifted
                    // into. For [a, x, b] with x empty, removing x at i=1 moves b to 1, and i--
                    // then i++ checks index 1 again.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPath().equals("")) {
                            ProductBean removed = list.remove(i);
                            if (!"0".equals(removed.getId())) {
                                deleteList.add(removed);
                            }
                            i--;
                        }
                    }
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection does nothing; otherwise the picked images go to the editor as
                // a new batch at position 0 with isNew true.
                if (selectList.size() > 0) {
                    List<ProductBean> products = new ArrayList<>();
                    for (LocalMedia m : selectList) {
                        // One null or path-less item ends the whole callback, so none of the batch
                        // reaches the editor.
                        if (m == null || TextUtils.isEmpty(m.getPath())) return;
                        String path;
                        // A cropped but uncompressed image uses its crop path, any compressed
                        // image uses its compressed path, and anything else uses its original
                        // path.
                        if (m.isCut() && !m.isCompressed()) {
                            // 裁剪过
                            path = m.getCutPath();
                        } else if (m.isCompressed() || m.isCut() && m.isCompressed()) {
                            // 压缩过,或者裁剪同时压缩过
                            path = m.getCompressPath();
                        } else {
                            // 原图
                            path = m.getPath();
                        }
                        products.add(new ProductBean(path));
                    }
                    UploadProductRequest po = new UploadProductRequest();
                    po.setServiceImagesVo(products);
                    Intent intent = new Intent(this, EditorActivity.class);
                    intent.putExtra("imgs", po);
                    intent.putExtra("position", 0);
                    intent.putExtra("isNew", true);
                    startActivityForResult(intent, 101);
                }
                break;
        }
    }

    @Override
    protected UploadProductPresenter createPresenter() {
        return new UploadProductPresenter();
    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.state_color;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_product;
    }

    @Override
    public void insertProductSuccess(StaticResult result) {
        // Shows the server message and closes; UploadProviderActivity fetches its list again in
        // onResume once it is back in front.
        T.showLong(result.getMsg());
        finish();
    }

    @Override
    public void insertProductFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void showProgress(int titleId) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, String... permissions) {
        // Limits the pick to the free slots: with 3 images in the grid the user may select 6 more.
        // Picked images are compressed and returned with request code
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(UploadProductActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - mAdapter.getData().size())
                .isCamera(true)
                .isGif(false)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(false)
                .imageFormat(".png")
                .compress(true)
                .freeStyleCropEnabled(true)// 裁剪是否可自由拉伸
                .showCropGrid(true)  // 是否显示裁剪矩形网格
                .isDragFrame(true)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .minimumCompressSize(200) // 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String... permissions) {

    }
}
