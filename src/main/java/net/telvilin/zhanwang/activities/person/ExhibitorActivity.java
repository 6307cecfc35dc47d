/*
 * Lists the merchant's exhibited products in a three-column grid and lets the user add, open or
 * delete them. The list is fetched from the presenter in every onResume and again after each
 * successful delete, so changes made in UploadExhibitorActivity show on return. The title bar's
 * right button toggles the adapter's delete buttons. The add button opens UploadExhibitorActivity
 * empty while fewer than nine products are loaded, and a tap on an item opens that product.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.PermissionsUtil;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ExhibitorProductAdapter;
import net.telvilin.zhanwang.common.view.adapter.ExhibitorsProductAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MerchantProductPresent;
import net.telvilin.zhanwang.view.IMerchantProductView;

/**
 * - @描述 参展产品
 */
public class ExhibitorActivity extends BaseActivity<IMerchantProductView, MerchantProductPresent>  implements IMerchantProductView, PermissionsUtil.IPermissionsCallback {
    /**
     * 数据显示
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * 添加数据
     */
    @BindView(R.id.btn_go)
    Button btn;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;

    /**
     * Holds the rows shown; each successful fetch replaces its whole data set.
     */
    private ExhibitorsProductAdapter mAdapter;

    @Override
    protected MerchantProductPresent createPresenter() {
        return new MerchantProductPresent();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        initEvent();
        initAdapter();
    }

    private boolean isAllSelect = false;

    /**
     * 初始化事件
     */
    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title text acts as the mode flag: "管理" switches to delete mode and
                // shows "完成", and the other branch reverses both.
                if (ctb.getRightTitle().equals("管理")) {
                    ctb.setRightTitle("完成");
                    mAdapter.setShowDeletaButton(true);
                } else {
                    ctb.setRightTitle("管理");
                    mAdapter.setShowDeletaButton(false);
                }
                // Redraws the rows so they pick up the new delete-button setting.
                mAdapter.notifyDataSetChanged();
            }
        });

        RxViewUtils.throttleFirst(btn, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // The limit is checked against the currently loaded list, so with nine products
                // the tap only shows the message.
                if (mAdapter.getData().size() >= 9) {
                    T.showLong("最多只能上传9个产品！");
                    return;
                }
                Intent intent = new Intent(ExhibitorActivity.this, UploadExhibitorActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        mAdapter = new ExhibitorsProductAdapter(R.layout.gv_filter_image);
        rv.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product is passed under "data" so the upload screen opens with it; the add
                // button sends no such extra.
                MerchantProductResult.Data data = mAdapter.getData().get(position);
                Intent intent = new Intent(ExhibitorActivity.this, UploadExhibitorActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

        mAdapter.setOnClickListener(new ExhibitorsProductAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Deletes one product per click: its id goes into a one-element list that is sent
                // with "2" to the presenter. The grid changes only after deleteProductSuccess
                // reloads it.
                List<Integer> list=new ArrayList<>();
                list.add(Integer.valueOf(mAdapter.getData().get(position).getProductId()));
                DeleteProductRequest deleteProductRequest=new DeleteProductRequest(list,"2");
                mPresenter.deleteProduct(deleteProductRequest);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getMerchantProduct();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibitor;
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void insertMerchantProductSuccess(StaticResult result) {

    }

    @Override
    public void insertMerchantProductFaild(String msg) {

    }

    @Override
    public void deleteProductSuccess(StaticResult result) {
        // Fetches the list again instead of removing the row locally, so the grid matches the
        // server's list.
        mPresenter.getMerchantProduct();
    }

    @Override
    public void deleteProductFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void getMerchantProductSuccess(MerchantProductResult result) {
        // Swaps in the whole fetched list and refreshes the grid.
        mAdapter.replaceData(result.getData());
    }

    @Override
    public void getMerchantProductFaild(String msg) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, String... perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, String... perms) {

    }

    @Override
    public void getAliTokenSuccess(AliyunOss aliyunOss, String type) {

    }

    @Override
    public void getAliTokenFaild(String msg) {

    }

    private ExhibitorProductAdapter.onAddPicClickListener onAddPicClickListener = new ExhibitorProductAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {

        }
    };
}
