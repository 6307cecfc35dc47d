/*
 * Shows booth design entries in a RecyclerAdapter with one layout for every row. getItemViewType
 * returns that layout's resource id as the view type for every position, and each root view is
 * wrapped in MyViewHolder. Because onBind sets nothing, rows show only the layout's static
 * content.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.BoothDesignBean;

public class BoothDesignAdapter extends RecyclerAdapter<BoothDesignBean> {

    @Override
    protected ViewHolder<BoothDesignBean> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, BoothDesignBean boothDesignBean) {
        return R.layout.item_booth_design_setup;
    }

    class MyViewHolder extends RecyclerAdapter.ViewHolder<BoothDesignBean>{

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(BoothDesignBean boothDesignBean, int position) {

        }
    }
}
