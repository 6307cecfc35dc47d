/*
 * Shows permission entries in a RecyclerAdapter, using one layout for every position. Each row
 * loads the entry's image from the server and shows its description, in dark text when background
 * is "2" and grey otherwise. Tapping the image passes the description as the title, the explain
 * value as the url argument, and the bound position to the OnItemClickListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class PermissionData2Adapter extends RecyclerAdapter<PermissionResult.Permission> {
    /**
     * Read when the image is tapped rather than at bind, so replacing it through the setter also
     * affects rows already on screen.
     */
    private OnItemClickListener mOnItemClickListener;

    public PermissionData2Adapter(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected ViewHolder<PermissionResult.Permission> onCreateViewHolder(View view, int viewType) {
        return new MyViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected int getItemViewType(int position, PermissionResult.Permission o) {
        // Every row uses the same layout id as its view type, whatever the item.
        return R.layout.item_permission_data2;
    }

    class MyViewHolder extends RecyclerAdapter.ViewHolder<PermissionResult.Permission> {

        private ImageView iv;
        private TextView tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView)itemView.findViewById(R.id.tv);
        }

        @Override
        protected void onBind(PermissionResult.Permission permission, int position) {
            ImageUtils.setBitmapCenterCropWithServer(permission.getUrl(), iv);
            tv.setText(permission.getDescription());
            // Background must be non-null, since equals is called on it. Any value other than "2"
            // gets the grey colour.
            if (permission.getBackground().equals("2")){
                tv.setTextColor(Color.parseColor("#4A2F00"));
            }else{
                tv.setTextColor(Color.parseColor("#999999"));
            }

            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is the one passed in at bind time, not read again at tap time.
                    mOnItemClickListener.onItemClick(v,permission.getDescription(),permission.getExplain(),position);
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,String title,String url,int position);
    }
}
