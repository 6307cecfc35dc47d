/*
 * Shows one product as a swipeable image pager with a page counter, a name and a description.
 * initData reads the int "data_id" extra and asks ProductDetaiPresenter for the product.
 * getProductDetailSuccess gathers the image URLs, builds the pager and sets the texts. The failure
 * and progress callbacks are empty, so nothing is shown while loading or when a load fails.
 */
package net.telvilin.zhanwang.activities.cata;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;
import net.telvilin.zhanwang.common.view.adapter.PagerImageAdapter;
import net.telvilin.zhanwang.common.view.custom.AutoScrollViewPager;
import net.telvilin.zhanwang.presenter.main.ProductDetaiPresenter;
import net.telvilin.zhanwang.view.IProductDetailView;

public class ProductDetailActivity extends BaseActivity<IProductDetailView, ProductDetaiPresenter> implements IProductDetailView {
    private AutoScrollViewPager mCvp;
    private TextView mTvName;
    private TextView mTvXuhao;
    private TextView mTvProductDesc;
    private ImageView mIbBack;
    private ImageView mIbShare;

    @Override
    protected ProductDetaiPresenter createPresenter() {
        return new ProductDetaiPresenter();
    }

    /**
     * Returns the same layout id as getLayout.
     */
    protected int getProductDetailLayout() {
        return getLayout();
    }

    @Override
    protected void initLayout() {
        mCvp = (AutoScrollViewPager) findViewById(R.id.cvp);
        mTvXuhao = (TextView) findViewById(R.id.tv_xuhao);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvProductDesc = (TextView) findViewById(R.id.tv_product_desc);
        mIbBack = (ImageView) findViewById(R.id.ib_back);
        mIbShare = (ImageView) findViewById(R.id.ib_share);
    }


    @Override
    protected void init() {
        initData();
        initEvent();

    }

    private void initEvent() {
        mIbBack.setOnClickListener((View view) ->  {
                finish();

        });
        mCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first page reads "1/...". The denominator is the
                // pager's current child view count.
                mTvXuhao.setText((position + 1) + "/" + mCvp.getChildCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initData() {
        // Falls back to -1 when the extra is absent, and that value goes to the presenter
        // unchanged.
        int data_id = getIntent().getIntExtra("data_id", -1);

        mPresenter.getProductDetail(data_id);
    }


    private void initPagerAdapter(List<String> list) {
        // A limit of size - 1 keeps every page created, e.g. 4 images give a limit of 3. With one
        // image the value is 0, which ViewPager raises to its minimum of 1.
        mCvp.setOffscreenPageLimit(list.size() - 1);
        mCvp.setAdapter(new PagerImageAdapter(this, list));
        // ViewPager does not report the initial page through onPageSelected, so the counter is set
        // here for page one.
        mTvXuhao.setText("1/" + list.size());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void getProductDetailSuccess(ProductDetail data) {
        List<String> list = new ArrayList<>();
        ProductDetail.DataBean dataBean = data.getData();
        List<ProductDetail.DataBean.ProductImagesBean> productImages = dataBean.getProductImages();
        // URLs keep the server's image order, which becomes the page order.
        for (int i = 0; i < productImages.size(); i++) {
            list.add(productImages.get(i).getUrl());
        }
        initPagerAdapter(list);
        mTvProductDesc.setText("产品说明：" + dataBean.getImagesIntroduce());
        mTvName.setText("产品名称：" + dataBean.getName());
    }

    @Override
    public void getProductDetailFaild(String message) {

    }

    @Override
    public int getStatusBarColorResId() {
        return -1;
    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }
}
