/*
 * Fills each recommended-merchant row from a HomeMerchatResult.Data item: company name, main
 * products, requirement text, an image, and either a collection icon or a special-recommendation
 * label. The item's id picks between these two row styles, and collection taps go through
 * RxViewUtils.throttleFirst to the ListAdapterChangeListener with the merchant id.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class HomeRecommendAdatper extends BaseQuickAdapter<HomeMerchatResult.Data, BaseViewHolder> {



    public HomeRecommendAdatper(int layoutResId, @Nullable List<HomeMerchatResult.Data> data) {
        super(layoutResId, data);
    }

    public HomeRecommendAdatper(@Nullable List<HomeMerchatResult.Data> data) {
        super(data);
    }

    public HomeRecommendAdatper(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(final BaseViewHolder helper, HomeMerchatResult.Data item) {
        helper.setText(R.id.tv_company_name,item.getName());
        ImageView bg =helper.getView(R.id.iv_icon);
        // A null or empty product string falls back to the "暂无" placeholder.
        helper.setText(R.id.tv_zhuying,
                item.getProduct()==null || item.getProduct().equals("") ? "主营：暂无" : "主营："+ item.getProduct());
        // Only null falls back to the placeholder; an empty requirement string is shown after the
        // bare label.
        if(item.getRequirement() == null){
            helper.setText(R.id.tv_xuqiu,"需求：暂无");
        }else{
            helper.setText(R.id.tv_xuqiu,"需求："+ item.getRequirement());
        }
        final ImageView imageView = helper.getView(R.id.iv_collection);
        // Clears any listener left on a recycled view before this row's handler is registered.
        imageView.setOnClickListener(null);
        RxViewUtils.throttleFirst(imageView, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                listener.onListAdapterChangeListener(helper,item.getMerchantId());
            }
        });
        ImageUtils.setBitmap(item.getCollection() ? R.drawable.like : R.drawable.no_like,imageView);
        // An id of 0 marks a plain merchant row, where the collection icon shows and the image
        // comes from imageUrl; any other id hides the icon, shows the "特别推荐" label and takes the
        // image from coverImages.
        if(item.getId() == 0){
            imageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_exhibitior_type).setVisibility(View.GONE);
            ImageUtils.setBitmapFitCenter(item.getImageUrl(),bg);
        }else{
            imageView.setVisibility(View.GONE);
            helper.getView(R.id.tv_exhibitior_type).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_exhibitior_type,"特别推荐");
            ImageUtils.setBitmapFitCenter(item.getCoverImages(),bg);
        }

    }

    private ListAdapterChangeListener listener;
    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }
}
