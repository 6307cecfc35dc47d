/*
 * Renders permission groups. Each row shows the group's type as a title and nests a vertical
 * three-column grid of that group's permissions. The click listener passed to the constructor is
 * handed to every nested PermissionData2Adapter, so taps on any grid cell in any group reach the
 * one callback the caller supplied.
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

public class PermissionType2Adapter extends RecyclerAdapter<PermissionResult.Data> {

    private Context mContext;
    /**
     * This class stores the listener and passes it to each nested grid adapter, but never calls it
     * itself.
     */
    private PermissionData2Adapter.OnItemClickListener onItemClickListener;

    public PermissionType2Adapter(Context context, PermissionData2Adapter.OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected ViewHolder<PermissionResult.Data> onCreateViewHolder(View root, int viewType) {
        return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, PermissionResult.Data data) {
        return R.layout.item_permission_type2;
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
            // A new child adapter and a new layout manager are built on every bind, so a recycled
            // row drops the previous group's grid instead of reusing it. The permissions are added
            // before the adapter is attached, so the grid is full when it first lays out.
            final PermissionData2Adapter permissionDataAdapter = new PermissionData2Adapter(onItemClickListener);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv.setLayoutManager(gridLayoutManager);
            permissionDataAdapter.add(data.getPermission());
            rv.setAdapter(permissionDataAdapter);
        }
    }
}
