/*
 * Recycler adapter for the ad-making list in which every MakeAdsBean gets the item_make_ads layout
 * and a MyViewHolder.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.MakeAdsBean;

/**
 * description: 制作广告的recycler适配器
 */
public class MakeAdsAdapter extends RecyclerAdapter<MakeAdsBean> {

    @Override
    protected int getItemViewType(int position, MakeAdsBean bean) {
        // The layout resource id is returned as the view type, so all rows share one type.
        return R.layout.item_make_ads;
    }

    @Override
    protected ViewHolder<MakeAdsBean> onCreateViewHolder(View view, int viewType) {
        return new MyViewHolder(view);
    }

    class MyViewHolder extends ViewHolder<MakeAdsBean>{

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(MakeAdsBean bean, int position) {

        }
    }


}
