/*
 * Recycler adapter for the group-order making list; each bean picks its own row layout, which is
 * paired with one of two holders. Both holders show the bean's image as a circle and wire up the
 * action text. In the first holder a tap sets the bean's show flag to true, in the second to
 * false, and each then asks for that row to be redrawn.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.MakePatchworkBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * description: 制作拼单的recycler适配器
 */
public class MakePatchworkAdapter extends RecyclerAdapter<MakePatchworkBean> {


    @Override
    protected int getItemViewType(int position, MakePatchworkBean bean) {
        // The bean decides its own layout, and the returned resource id is the value
        // onCreateViewHolder compares viewType against.
        return bean.getLayoutRes();
    }


    @Override
    protected ViewHolder<MakePatchworkBean> onCreateViewHolder(View view, int viewType) {
        // Any view type other than item_make_patchwork_1 gets MyViewHolder2.
        if(viewType == R.layout.item_make_patchwork_1) {
            return new MyViewHolder1(view);
        }else {
            return new MyViewHolder2(view);
        }
    }

    class MyViewHolder1 extends ViewHolder<MakePatchworkBean>{
        private ImageView mIvIcon;
        private TextView mTvAction;

        public MyViewHolder1(View itemView) {
            super(itemView);
            this.mIvIcon = itemView.findViewById(R.id.iv_icon);
            this.mTvAction = itemView.findViewById(R.id.tv_action);
        }

        @Override
        protected void onBind(MakePatchworkBean bean, int position) {
            // 设置图片资源
            ImageUtils.setCircleBitmap(bean.getImgResId(), mIvIcon);
            // 设置动作点击事件
            mTvAction.setOnClickListener(view -> {
                bean.setShow(true);
                // position is the one captured at bind time; the change notification makes the row
                // bind again with the updated bean.
                notifyItemChanged(position);
            });
        }
    }

    class MyViewHolder2 extends ViewHolder<MakePatchworkBean>{

        private ImageView mIvIcon;
        private TextView mTvAction;

        public MyViewHolder2(View itemView) {
            super(itemView);
            this.mIvIcon = itemView.findViewById(R.id.iv_icon);
            this.mTvAction = itemView.findViewById(R.id.tv_action);
        }

        @Override
        protected void onBind(MakePatchworkBean bean, int position) {
            // 设置图片资源
            ImageUtils.setCircleBitmap(bean.getImgResId(), mIvIcon);
            // 设置动作点击事件
            mTvAction.setOnClickListener(view -> {
                bean.setShow(false);
                // Same refresh as in MyViewHolder1, but with the show flag cleared.
                notifyItemChanged(position);
            });
        }

    }



}
