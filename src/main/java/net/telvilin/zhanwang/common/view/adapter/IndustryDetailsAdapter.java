/*
 * Binds exhibitor rows from ExhibitorListBean.ExhibitorList and greys out rows that fail a gate
 * read from IndustryFragment. After filling texts, images, the favourite icon and the VIP badge,
 * convert reads IndustryFragment's static isReadAll and typePosition and calls setColor to style
 * the row as open or locked. Open rows get dark text, a visible favourite icon and a blue booth
 * button that reports its URL to OnLookBoothListener. Locked rows get gray text, no favourite icon
 * and a booth button whose click does nothing. The fragment's fields are read on each bind, so
 * changes to them show once rows are rebound.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.frags.cata.IndustryFragment;

 public class IndustryDetailsAdapter  extends BaseQuickAdapter<ExhibitorListBean.ExhibitorList,BaseViewHolder> {


     private ListAdapterChangeListener listener;
     private OnLookBoothListener onLookBoothListener;


     public IndustryDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

     public IndustryDetailsAdapter(@Nullable List<ExhibitorListBean.ExhibitorList> data) {
         super(data);
     }

     public IndustryDetailsAdapter(int layoutResId, @Nullable List<ExhibitorListBean.ExhibitorList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void  convert(final BaseViewHolder helper, final ExhibitorListBean.ExhibitorList item) {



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
                // Passes the holder and exhibitor id to the listener given by
                // setListAdapterChangeListener, throttled by RxViewUtils.throttleFirst.
                listener.onListAdapterChangeListener(helper,item.getExhibitorId());
            }
        });

        ImageUtils.setBitmapFitCenter(item.getCoverImages(),(ImageView)helper.getView(R.id.iv_photo));
        ImageUtils.setBitmap(item.getCollection()?R.drawable.like:R.drawable.no_like, imageView);


        // Re-enabled on every bind so a recycled button does not stay disabled from a row with no
        // booth URL.
        helper.getView(R.id.tv_look).setEnabled(true);
        // When there is no URL the button stays disabled, but this gray background does not last:
        // setColor runs later and sets blue for open rows or gray for locked ones.
        if(item.getExpositionUrl() == null  || item.getExpositionUrl().equals("")  ){
            helper.getView(R.id.tv_look).setEnabled(false);
            helper.getView(R.id.tv_look).setBackgroundColor(Color.parseColor("#999999"));

        }

          // A null VIP version hides the badge; otherwise "0" hides it, "1" shows silver and any
          // other value shows gold.
          if(item.getVipVersion() != null){
              if(item.getVipVersion().equals("0")){
                  helper.getView(R.id.iv_vip_version).setVisibility(View.GONE);
              }else if(item.getVipVersion().equals("1")){
                  helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                  ImageUtils.setBitmap(R.drawable.icon_vip_silver, (ImageView) helper.getView(R.id.iv_vip_version));
              }else {
                  helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                  ImageUtils.setBitmap(R.drawable.icon_vip_gold, (ImageView) helper.getView(R.id.iv_vip_version));
              }
          }else {

              helper.getView(R.id.iv_vip_version).setVisibility(View.GONE);
          }

          // Row gating: with isReadAll false, the only open rows are the first five (positions 0
          // to 4), and only while typePosition is 0. Trace: with typePosition 0, position 3 is
          // open and position 5 is locked; with typePosition 2, position 0 is locked. With
          // isReadAll true every row is open.
          if(!IndustryFragment.isReadAll){
              if(IndustryFragment.typePosition == 0 &&(helper.getLayoutPosition() <5 )){
                  setColor(helper,true,item.getExpositionUrl());
              }else {
                  setColor(helper,false,item.getExpositionUrl());
              }
          }else {
              setColor(helper,true,item.getExpositionUrl());
          }



    }


     /**
      * isTrue picks the open or locked style. Every call sets all text colours, the favourite icon
      * visibility, the booth background and a new click listener, so a recycled row keeps nothing
      * from its previous style. The locked branch installs an empty listener to replace an open
      * row's booth handler.
      */
     public  void  setColor(BaseViewHolder helper,boolean isTrue,final String url){
         if(isTrue){
             helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
             helper.setTextColor(R.id.tv_zhuying, Color.parseColor("#333333"));
             helper.setTextColor(R.id.tv_xuqiu, Color.parseColor("#333333"));
             helper.setTextColor(R.id.tv_zhanwei, Color.parseColor("#333333"));
             helper.getView(R.id.iv_collection).setVisibility(View.VISIBLE);
             helper.getView(R.id.tv_look).setBackgroundColor(Color.parseColor("#0892EB"));
             helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(final View view) {
                     if(onLookBoothListener != null){
                         onLookBoothListener.onTouch(url);
                     }
                 }
             });
         }else {


             helper.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
             helper.setTextColor(R.id.tv_zhuying, Color.parseColor("#999999"));
             helper.setTextColor(R.id.tv_xuqiu, Color.parseColor("#999999"));
             helper.setTextColor(R.id.tv_zhanwei, Color.parseColor("#999999"));
             helper.getView(R.id.iv_collection).setVisibility(View.GONE);
             helper.getView(R.id.tv_look).setBackgroundColor(Color.parseColor("#999999"));
             helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(final View view) {
                 }
             });

         }


     }

    public void setOnLookBoothListener(OnLookBoothListener onLookBoothListener) {
        this.onLookBoothListener = onLookBoothListener;
    }
    public void setListAdapterChangeListener(ListAdapterChangeListener adapterChangeListener) {
        this.listener = adapterChangeListener;

    }
     public interface OnLookBoothListener {
         void onTouch(String url);
     }

}
