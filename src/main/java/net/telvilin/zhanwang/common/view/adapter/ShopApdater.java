/*
 * Binds provider results into shop cards with a fit-center logo, name, speciality, one colored tag
 * per comma-separated business entry, and a VIP badge. Tags are TextViews built from the stored
 * context, which only the two constructors that take a Context set. Every entry becomes a tag with
 * no limit on count. The first two tags get their own backgrounds, and all later tags share the
 * third.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ShopApdater extends BaseQuickAdapter<ServiceProviderList.DataBean.ResultBean,BaseViewHolder> {
    /**
     * Set only by the last two constructors, and needed by new TextView in convert.
     */
    private Context context;
    public ShopApdater(int layoutResId, @Nullable List<ServiceProviderList.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public ShopApdater(@Nullable List<ServiceProviderList.DataBean.ResultBean> data) {
        super(data);
    }

    public ShopApdater(int layoutResId) {
        super(layoutResId);
    }

    public ShopApdater(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;
    }
    public ShopApdater(int layoutResId, @Nullable List<ServiceProviderList.DataBean.ResultBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceProviderList.DataBean.ResultBean item) {
        helper.setText(R.id.tv_desc,item.getSpeciality())
                .setText(R.id.tv_price,item.getName());

        ImageView img=helper.getView(R.id.iv_icon);
        ImageUtils.setBitmapFitCenter(item.getImagesUrl(),img);

        LinearLayout lin=helper.getView(R.id.ll_parent);
        // Removes the tags from the item this recycled row showed before. Without it, every bind
        // would add more tags.
        lin.removeAllViews();
        // Null gives no tags. "A,B,C,D" gives four tags with the backgrounds first, second, third
        // and third.
        String name[]=item.getBusiness()!=null ? item.getBusiness().split(",") : new String[0];
        // INVISIBLE rather than GONE keeps the row's space, so card heights stay even when there
        // are no tags.
        if(item.getBusiness()==null || item.getBusiness().equals("")){
            lin.setVisibility(View.INVISIBLE);
        }else{
            lin.setVisibility(View.VISIBLE);
        }
        for(int i=0;i<name.length;i++){
            TextView textView = new TextView(context);
            textView.setText(name[i]);
            if(i==0){
                textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item));
            }else if(i==1){
                textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item_second));
            }else{
                textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item_third));
            }
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setPadding(10,3,10,3);
            LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gaps of 5 raw pixels between tags.
            layoutParams.setMargins(0,0,5,0);
            textView.setLayoutParams(layoutParams);
            lin.addView(textView);
        }

        // getVipVersion must not be null. "0" hides the badge, "1" shows silver, and any other
        // value shows gold.
        if(item.getVipVersion().equals("0")){
            //普通用户 无vip icon
            helper.getView(R.id.iv_vip_version).setVisibility(View.GONE);
        }else if(item.getVipVersion().equals("1")){//services_provider
            helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_vip_silver,(ImageView) helper.getView(R.id.iv_vip_version));
        }else{
            helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_vip_gold,(ImageView) helper.getView(R.id.iv_vip_version));
        }

    }
}
