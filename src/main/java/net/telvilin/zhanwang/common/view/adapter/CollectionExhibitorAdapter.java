/*
 * Binds favourited exhibitor rows: company names, main products and needs, cover image, a
 * favourite heart and a VIP badge. A tap on the heart goes to the ListAdapterChangeListener with
 * the row's holder and merchant id. That listener must be set before any tap, as the callback
 * calls it without a null check.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.CollectionMerchantList;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class CollectionExhibitorAdapter extends BaseQuickAdapter<CollectionMerchantList.DataBean.ResultBean, BaseViewHolder> {

    public CollectionExhibitorAdapter(int layoutResId, @Nullable List<CollectionMerchantList.DataBean.ResultBean> data) {
        super(layoutResId, data);

    }

    public CollectionExhibitorAdapter(@Nullable List<CollectionMerchantList.DataBean.ResultBean> data) {
        super(data);
    }

    public CollectionExhibitorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionMerchantList.DataBean.ResultBean item) {
        // Product and requirement fall back to 暂无 when null or empty, so the labels never show a
        // bare prefix.
        helper.setText(R.id.tv_company_name, item.getName())
                .setText(R.id.tv_zhuying, item.getProduct() != null && !item.getProduct().equals("") ? "主营：" + item.getProduct() : "主营：暂无")
                .setText(R.id.tv_xuqiu, item.getRequirement() != null && !item.getRequirement().equals("") ? "需求：" + item.getRequirement() : "需求：暂无")
                .setText(R.id.tv_company_endlish_name, item.getEnName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageUtils.setBitmapFitCenter(item.getCoverImages(), imageView);
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        // Clears any click listener left on the recycled view before RxViewUtils.throttleFirst
        // wires the tap to this row's merchant.
        ivCollection.setOnClickListener(null);
        RxViewUtils.throttleFirst(ivCollection, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                listener.onListAdapterChangeListener(helper, item.getMerchantId());
            }
        });
        // The heart shows isCollection as it was at bind time: like when favourited, no_like
        // otherwise.
        ImageUtils.setBitmap(item.isCollection() ? R.drawable.like : R.drawable.no_like, ivCollection);
        // VIP version 0 hides the badge, 1 shows silver and any other value gold; a null version
        // makes equals throw, so it must be set.
        if (item.getVipVersion().equals("0")) {
            helper.getView(R.id.iv_vip_version).setVisibility(View.GONE);
        } else {
            if (item.getVipVersion().equals("1")) {
                helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                ImageUtils.setBitmap(R.drawable.icon_vip_silver, (ImageView) helper.getView(R.id.iv_vip_version));
            } else {
                helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                ImageUtils.setBitmap(R.drawable.icon_vip_gold, (ImageView) helper.getView(R.id.iv_vip_version));
            }
        }
    }

    private ListAdapterChangeListener listener;

    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }
}
