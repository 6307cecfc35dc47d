/*
 * Binds a list of HardwareBean items to rows that all use the item_hardware layout through the
 * RecyclerAdapter base class. The layout resource id doubles as the view type, and onBind writes
 * nothing, so each row shows the layout unchanged.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.HardwareBean;

public class HardwareAdapter extends RecyclerAdapter<HardwareBean> {

    @Override
    protected ViewHolder<HardwareBean> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, HardwareBean hardwareBean) {
        return R.layout.item_hardware;
    }


    class MyViewHolder extends RecyclerAdapter.ViewHolder<HardwareBean> {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(HardwareBean hardwareBean, int position) {

        }
    }
}
