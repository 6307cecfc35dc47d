/*
 * Binds exhibitor rows from CataExhibitorResult.Data with name, product, requirement, booth
 * number, cover image, favourite icon, VIP badge and a look-at-booth button. Favourite taps go
 * through RxViewUtils.throttleFirst to the ListAdapterChangeListener, with the holder and the
 * exhibitor id parsed as an int. Booth button taps pass the booth URL to the
 * IndustryDetailsAdapter.OnLookBoothListener set by setOnLookBoothListener. Rows without a booth
 * URL get a gray disabled button. The view keeps its original background in a tag so it can be
 * restored when the view is recycled for a row that has a URL.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.CataExhibitorResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class IndustryCollectionAdapter  extends BaseQuickAdapter<CataExhibitorResult.Data,BaseViewHolder> {

    private  ListAdapterChangeListener listener;

    private IndustryDetailsAdapter.OnLookBoothListener onLookBoothListener;


    public IndustryCollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IndustryCollectionAdapter(@Nullable List<CataExhibitorResult.Data> data) {
        super(data);
    }

    public IndustryCollectionAdapter(int layoutResId, @Nullable List<CataExhibitorResult.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void  convert(final BaseViewHolder helper, final CataExhibitorResult.Data item) {



        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_zhuying,item.getProduct()==null || item.getProduct().equals("")? "主营：暂无" : "主营："+item.getProduct())//主营
                .setText(R.id.tv_xuqiu,item.getRequirement()==null||item.getRequirement().equals("")?"需求：暂无":"需求："+item.getRequirement())
                .setText(R.id.tv_zhanwei,"展位号："+item.getExposition())
        ;

        ImageView imageView=helper.getView(R.id.iv_collection);

        imageView.setOnClickListener(null);

        RxViewUtils.throttleFirst(imageView, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // getExhibitorId must hold a decimal integer string; otherwise Integer.parseInt
                // throws NumberFormatException when the icon is tapped.
                listener.onListAdapterChangeListener(helper,Integer.parseInt(item.getExhibitorId()));
            }
        });

        ImageUtils.setBitmapFitCenter(item.getCoverImages(),(ImageView)helper.getView(R.id.iv_photo));
        ImageUtils.setBitmap(item.getCollection()?R.drawable.like:R.drawable.no_like, imageView);


        View lookView = helper.getView(R.id.tv_look);
        // The original background is saved only while the view is still enabled, so the gray fill
        // is never saved over it. Trace: a fresh view for a row with no URL saves its background,
        // turns gray and is disabled. When that view is recycled for a row with a URL, it is
        // disabled, so it is re-enabled and the saved background is restored. A fresh view with a
        // URL skips both branches.
        if(item.getExpositionUrl() == null  || item.getExpositionUrl().equals("")  ){
            if(lookView.isEnabled()){
                lookView.setTag(R.id.tv_look, lookView.getBackground());
            }
            lookView.setEnabled(false);
            lookView.setBackground(new ColorDrawable(Color.parseColor("#999999")));

        }else if(!lookView.isEnabled()){
            lookView.setEnabled(true);
            lookView.setBackground((Drawable) lookView.getTag(R.id.tv_look));
        }
        // The listener reads the URL of the item bound now; while the button is disabled, Android
        // does not deliver the click.
        helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if(onLookBoothListener != null){
                    onLookBoothListener.onTouch(item.getExpositionUrl());

                }




            }
        });
        // Same badge rule as the other lists: "0" hides it, "1" shows silver and any other value
        // shows gold.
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



    public void setOnLookBoothListener(IndustryDetailsAdapter.OnLookBoothListener onLookBoothListener) {
        this.onLookBoothListener = onLookBoothListener;
    }
    public void setListAdapterChangeListener(ListAdapterChangeListener adapterChangeListener) {
        this.listener = adapterChangeListener;

    }
    public interface OnLookBoothListener {
        void onTouch(String url);
    }

}
