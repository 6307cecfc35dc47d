/*
 * Fills a one-layout recycler list of permission entries. Each row loads the entry's server image
 * into an ImageView and shows the entry's description in a TextView. The text color depends on the
 * entry's background field: the value "2" picks one color and every other value picks the other.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class PermissionDataAdapter extends RecyclerAdapter<PermissionResult.Permission> {

    @Override
    protected ViewHolder<PermissionResult.Permission> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, PermissionResult.Permission permission) {
        return R.layout.item_permission_data;
    }

    class MyViewHolder extends RecyclerAdapter.ViewHolder<PermissionResult.Permission> {

        private ImageView iv;
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv);
        }

        @Override
        protected void onBind(PermissionResult.Permission permissionData, int position) {
            ImageUtils.setBitmapCenterCropWithServer(permissionData.getUrl(), iv);
            tv.setText(permissionData.getDescription());
            // Only the exact string "2" takes the first color. Any other background value, "1" for
            // example, falls through to the else color.
            if (permissionData.getBackground().equals("2")) {
                tv.setTextColor(Color.parseColor("#4A2F00"));
            } else {
                tv.setTextColor(Color.parseColor("#999999"));
            }
        }
    }
}
