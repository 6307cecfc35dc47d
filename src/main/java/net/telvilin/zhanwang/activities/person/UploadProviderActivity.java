/*
 * Lists the user's products and lets them open, add or delete them. The list is fetched from the
 * presenter on every onResume, so changes saved in UploadProductActivity show up on return. The
 * title bar's right text toggles a manage mode that shows the selection bar. Select-all marks
 * every item, and the delete button sends the ids of the selected items, after which manage mode
 * closes and the list is fetched again.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ProductListAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.ProductPresenter;
import net.telvilin.zhanwang.view.IProductView;

public class UploadProviderActivity extends BaseActivity<IProductView, ProductPresenter> implements IProductView {
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_good_select)
    ImageView ivGoodSelect;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.btn_commit_order)
    Button btnCommitOrder;
    @BindView(R.id.ll_root_commit)
    LinearLayout llRootCommit;
    /**
     * Select-all state; it flips on each tap of llAllSelect and is reset when manage mode ends or
     * a delete succeeds.
     */
    private boolean isAllSelect = false;
    private ProductListAdapter mAdapter;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        ImageUtils.setDrawableSize(tvAdd, R.dimen.dp_15);
        mAdapter = new ProductListAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rv);

        RxViewUtils.throttleFirst(llAdd, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Starting without the data extra makes UploadProductActivity create a new
                // product.
                startActivity(new Intent(UploadProviderActivity.this, UploadProductActivity.class));
            }
        });
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Manage mode is tracked by the right title text itself: "管理" means off, so a tap
                // switches to "完成", shows the selection bar and puts the adapter into its
                // selecting state.
                if (ctb.getRightTitle().equals("管理")) {
                    ctb.setRightTitle("完成");
                    llRootCommit.setVisibility(View.VISIBLE);
                    mAdapter.setCloseing(true);
                } else {
                    ctb.setRightTitle("管理");
                    llRootCommit.setVisibility(View.GONE);
                    mAdapter.setCloseing(false);
                    // Leaving manage mode resets the select-all flag, its icon and every item's
                    // selection, so the next tap selects everything.
                    isAllSelect = false;
                    ImageUtils.setBitmap(R.drawable.wofabu_icon_weixuan, ivGoodSelect);
                    for (ProductListResult.Data d : mAdapter.getData()) {
                        d.setSelect(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped product is passed as data, so UploadProductActivity opens it for
                // editing and uploads with its product id.
                ProductListResult.Data data = (ProductListResult.Data) adapter.getData().get(position);
                Intent intent = new Intent(UploadProviderActivity.this, UploadProductActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init refreshes the list after returning from the upload
        // screen, including after a successful save.
        mPresenter.getProductList();
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    public void showProgress(int titleId) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getProductSuccess(ProductListResult result) {
        // replaceData swaps the fetched items in for the current ones.
        mAdapter.replaceData(result.getData());
    }

    @Override
    public void getProductFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void deleteProductSuccess(StaticResult result) {
        // Leaves manage mode and fetches the list again so deleted products drop out.
        ctb.setRightTitle("管理");
        llRootCommit.setVisibility(View.GONE);
        mAdapter.setCloseing(false);
        isAllSelect = false;
        mPresenter.getProductList();
    }

    @Override
    public void deleteProductFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_provider;
    }

    @OnClick({R.id.ll_all_select, R.id.btn_commit_order})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_all_select:
                // Each tap flips the flag and applies it to every loaded item, so a tap after
                // selecting some by hand selects or clears all of them at once.
                isAllSelect = !isAllSelect;
                ImageUtils.setBitmap(isAllSelect ? R.drawable.wofabu_icon_xuan : R.drawable.wofabu_icon_weixuan, ivGoodSelect);
                for (ProductListResult.Data d : mAdapter.getData()) {
                    d.setSelect(isAllSelect);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_commit_order:
                // Ids of selected products are parsed with Integer.valueOf, which throws
                // NumberFormatException if an id is not a decimal integer; with nothing selected
                // an empty list is still sent.
                List<Integer> list = new ArrayList<>();
                for (ProductListResult.Data d : mAdapter.getData()) {
                    if (d.isSelect()) {
                        list.add(Integer.valueOf(d.getProductId()));
                    }
                }
                mPresenter.deleteProduct(new DeleteProductRequest(list, "3"));
                break;
        }
    }
}
