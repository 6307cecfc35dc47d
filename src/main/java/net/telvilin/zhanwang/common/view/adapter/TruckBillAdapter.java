/*
 * Binds truck bill rows through the project's RecyclerAdapter: every item uses the item_truck_bill
 * layout, whose id also serves as the view type, and each holder finds its icon view once when
 * created.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.ImageView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.TruckBillBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class TruckBillAdapter extends RecyclerAdapter<TruckBillBean> {


    @Override
    protected ViewHolder<TruckBillBean> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int index, TruckBillBean bean) {
        return R.layout.item_truck_bill;
    }

    class MyViewHolder extends ViewHolder<TruckBillBean>{
        private ImageView mIvIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        @Override
        protected void onBind(TruckBillBean bean, int position) {
           // The bean and position are not read; every row shows the same bundled drawable as a
           // circular image.
           ImageUtils.setCircleBitmap(R.drawable.test_01,mIvIcon);
        }
    }

}
