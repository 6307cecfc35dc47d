/*
 * Binds merchant rows from IndustryBean.MerchantList with name, main product, requirement, logo, a
 * favourite icon and a VIP badge. Taps on the favourite icon go through RxViewUtils.throttleFirst
 * to the ListAdapterChangeListener given by setListAdapterChangeListener, along with the row
 * holder and the merchant id. The icon shows like or no_like from getCollection at bind time.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public  class IndustryAdapter extends BaseQuickAdapter<IndustryBean.MerchantList,BaseViewHolder> {

    private ListAdapterChangeListener listener;


    public IndustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IndustryAdapter(int layoutResId, @Nullable List<IndustryBean.MerchantList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void  convert(final BaseViewHolder helper, final IndustryBean.MerchantList item) {
        // A null product and an empty product both show the 暂无 placeholder.
        helper.setText(R.id.tv_company_name,item.getName())//名称
                .setText(R.id.tv_zhuying,item.getProduct()==null || item.getProduct().equals("")? "主营：暂无" : "主营："+item.getProduct())
              //主营
                .setText(R.id.tv_company_endlish_name,item.getEnName());//英文名称

        // Only null gets the placeholder here; an empty requirement shows the prefix with nothing
        // after it.
        if (item.getRequirement() == null){
            helper.setText(R.id.tv_xuqiu,"需求：暂无");
        }else {
            helper.setText(R.id.tv_xuqiu,"需求："+item.getRequirement());
        }


        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageUtils.setBitmapFitCenter(item.getImageUrl(), ivIcon);

        ImageView imageView=helper.getView(R.id.iv_collection);

        // Drops any click listener the recycled icon still carries before the throttled handler
        // for this item is attached.
        imageView.setOnClickListener(null);

        RxViewUtils.throttleFirst(imageView, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // A listener must be set through setListAdapterChangeListener
                // before rows are tapped. It receives the holder and the merchant id.
                listener.onListAdapterChangeListener(helper,item.getMerchantId());
            }
        });

        ImageUtils.setBitmap(item.getCollection()?R.drawable.like:R.drawable.no_like,imageView);//是否收藏


        // VIP badge: "0" hides it, "1" shows silver, and any other value, for example "2", shows
        // gold. Each branch sets visibility, so a recycled row never keeps another row's badge
        // state.
        if(item.getVipVersion().equals("0")){
            helper.getView(R.id.iv_vip_version).setVisibility(View.GONE);
        }else if(item.getVipVersion().equals("1")){
            helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_vip_silver, (ImageView) helper.getView(R.id.iv_vip_version));
        }else {
            helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_vip_gold, (ImageView) helper.getView(R.id.iv_vip_version));
        }

    }


    public void setListAdapterChangeListener(ListAdapterChangeListener adapterChangeListener) {
        this.listener = adapterChangeListener;

    }


}
