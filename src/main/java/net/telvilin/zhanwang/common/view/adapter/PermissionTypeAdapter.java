/*
 * Renders permission groups as titled rows, each holding a three-column vertical grid of that
 * group's permissions built with PermissionDataAdapter. The nested grid is given no click
 * listener. The context kept at construction is used only to create each row's GridLayoutManager.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;

public class PermissionTypeAdapter extends RecyclerAdapter<PermissionResult.Data> {

    private Context mContext;

    public PermissionTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ViewHolder<PermissionResult.Data> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, PermissionResult.Data permissionData) {
        return R.layout.item_permission_type;
    }

    class MyViewHolder extends RecyclerAdapter.ViewHolder<PermissionResult.Data> {

        private TextView tvTitle;
        private RecyclerView rv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rv = itemView.findViewById(R.id.rv);
        }

        @Override
        protected void onBind(PermissionResult.Data data, int position) {
            tvTitle.setText(data.getType());
            // Rebuilding the child adapter and the three-column grid on each bind means a recycled
            // row shows only the newly bound group's permissions, never stale cells from its
            // previous position. The items are added before the adapter is attached.
            final PermissionDataAdapter permissionDataAdapter = new PermissionDataAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv.setLayoutManager(gridLayoutManager);
            permissionDataAdapter.add(data.getPermission());
            rv.setAdapter(permissionDataAdapter);
        }
    }
}
