/*
 * Renders a mixed list of provider entries, choosing a layout from each item's type. Type 0 is a
 * shop card with a logo, name, speciality, up to three colored business tags taken from a
 * comma-separated string, and a VIP badge. Type 2 is a listing with exhibition name, hall, title,
 * publish date and a status icon. Tag TextViews are built with the constructor's context, while
 * drawables come from the base adapter's mContext.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ServiceShopApdater extends BaseMultiItemQuickAdapter<ServiceClassifyResult.ProviderList , BaseViewHolder> {
    /**
     * Used only to create the tag TextViews in convert.
     */
    Context context;
    public ServiceShopApdater(Context context,List<ServiceClassifyResult.ProviderList> data) {
        super(data);
        this.context=context;
        // Registers type code 0 for shop cards and type code 2 for listings, and each item's
        // getItemType picks between them.
        addItemType(0, R.layout.item_classify_ads);
        addItemType(2, R.layout.item_spell);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceClassifyResult.ProviderList item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_desc,item.getSpeciality())
                    .setText(R.id.tv_price,item.getName());

            ImageView img=helper.getView(R.id.iv_icon);
            ImageUtils.setBitmapFitCenter(item.getImagesUrl(),img);

            LinearLayout lin=helper.getView(R.id.ll_parent);
            // A recycled holder still holds the previous item's tags, so without this call the
            // tags would pile up on every scroll.
            lin.removeAllViews();
            // A null value gives no tags. An empty string splits into one empty element, but the
            // row is hidden below. For example, "A,B,C,D" gives four names.
            String name[]=item.getBusiness()!=null ? item.getBusiness().split(",") : new String[0];
            // INVISIBLE keeps the row's space in the layout, so cards with and without tags stay
            // the same height.
            if(item.getBusiness()==null || item.getBusiness().equals("")){
                lin.setVisibility(View.INVISIBLE);
            }else{
                lin.setVisibility(View.VISIBLE);
            }
            for(int i=0;i<name.length;i++){
                // Only indices 0, 1 and 2 get a view, so for "A,B,C,D" the tag D is dropped.
                if(i<=2){//现在标签设计只显示三组
                    TextView textView = new TextView(context);
                    textView.setText(name[i]);
                    // The float overload of setTextSize uses scaled-pixel units, so this is 8sp.
                    // The padding and margins below are in raw pixels.
                    textView.setTextSize((float) 8.0);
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
                    layoutParams.setMargins(0,0,15,0);
                    textView.setLayoutParams(layoutParams);
                    lin.addView(textView);
                }
            }

            // getVipVersion must not be null. "0" hides the badge, "1" shows silver, and any other
            // value, such as "2", shows gold.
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
        } else if (item.getItemType() == 2) {
            helper.setText(R.id.tv_exhibition_name,item.getExhibitionName());
            helper.setText(R.id.tv_exhibition_address,item.getExhibitionHall());
            helper.setText(R.id.tv_title,item.getTitle());
            String date="";
            // The date keeps its first ten characters, so "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd". A non-empty value shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            if(item.getCreated()!=null && !item.getCreated().equals("")){
                date="发布日期："+ item.getCreated().substring(0,10);
            }else{
                date="发布日期：";
            }
            helper.setText(R.id.tv_time,date);
            ImageView ivStatus = helper.getView(R.id.iv_status);
            // Status 2 shows the success icon and 3 the failure icon. Every other value hides the
            // view so a recycled icon doesn't linger.
            if(item.getSpellStatus()==2){
                ivStatus.setVisibility(View.VISIBLE);
                ImageUtils.setBitmap(R.drawable.icon_spell_success,ivStatus);
            }else if(item.getSpellStatus()==3){
                ivStatus.setVisibility(View.VISIBLE);
                ImageUtils.setBitmap(R.drawable.icon_spell_faild,ivStatus);
            }else{
                ivStatus.setVisibility(View.GONE);
            }
        }

    }

    public SpellTypeAdapter.CallPhone callPhone;
    /**
     * Replaces any earlier callback. The parameter uses SpellTypeAdapter's interface, not the
     * CallPhone nested below.
     */
    public void setCallPhoneListener(SpellTypeAdapter.CallPhone phone) {
        callPhone = phone;
    }

    public interface CallPhone {
        void onItemClick(String phone);
    }
}
