/*
 * Shows a grid of uploaded pictures plus, while fewer than selectMax pictures are held, one
 * trailing add tile. getItemCount adds the extra slot, getItemViewType marks the slot at index
 * list.size() as TYPE_CAMERA, and onBindViewHolder fills that slot with the add icon and every
 * other slot with a remote image, its description and a delete button. Taps go to the listeners
 * held in fields. The delete button only reports the row and its id, while delete and remove are
 * what change the list.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.request.ProductBean;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View types returned by getItemViewType; both are inflated from the same layout and differ
     * only in how onBindViewHolder fills them.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * Held by reference, so setList makes the caller's list the data source and later changes to
     * it show up here; getItemCount reads its size directly, so it must not be null.
     */
    private List<ProductBean> list = new ArrayList<>();//数据源
    public static final String TAG = "PictureSelector";
    /**
     * Upper bound that decides whether the add tile is shown; with the default 9, a tenth slot
     * never appears.
     */
    private int selectMax = 9; //最大选择数目

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    //根据索引删除
    public void delete(int position) {
        try {
            // Ignores NO_POSITION and indexes past the end, so a stale position from a click does
            // nothing.
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // Rows after the removed one shift down by one, so they are rebound to refresh
                // anything tied to their position.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<ProductBean> list) {
        // Sends no change notification; the caller must notify the adapter after swapping the
        // list.
        this.list = list;
    }

    public List<ProductBean> getData() {
        // Never returns null, though the empty list returned for a null field is a fresh one the
        // adapter does not hold.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        if (this.list != null && position < this.list.size()) {
            // Unlike delete, this removes without telling the RecyclerView.
            this.list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        //如果等于最大选择数，就不显示添加图片按钮
        if (this.list.size() < selectMax) {
            // For example, 3 pictures with selectMax 9 give 4 rows, index 3 being the add tile; 9
            // pictures give 9 rows and no tile.
            return this.list.size() + 1;
        } else {
            return this.list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last picture is the add tile, so each picture's list index
        // equals its adapter position.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * 是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // True only for position list.size(), the extra slot that getItemCount adds while below
        // selectMax.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //少于9张显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Add tile: its click is set on the image rather than the whole item, and the delete
            // icon is made INVISIBLE so it still keeps its space in the layout.
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mImg.setImageResource(R.drawable.ic_add_image);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.tvBody.setVisibility(View.GONE);
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#F7FAFC"));
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // Reads the position at tap time rather than the bound one, so the right row is
                // reported after earlier rows were removed; NO_POSITION means the holder is no
                // longer laid out.
                int ad = holder.getAdapterPosition();
                if (ad == RecyclerView.NO_POSITION) {
                    return;
                }
                ProductBean productBean = list.get(ad);
                // Only reports the position and the item's id; the list is not changed here.
                onItemDeleteClickListener.onItemClick(ad,productBean.getId());
            });
            //定义图片的描述
            holder.tvBody.setText(list.get(position).getDescription());
            // The image address is a fixed base URL with the item's path appended.
            Glide.with(AppClient.mContext)
                    .load("http://zhanwang.oss-cn-shanghai.aliyuncs.com/" + list.get(position).getPath())
                    .into(holder.mImg);

            //条目点击回调
            if (mItemClickListener != null) {
                // The item click and long-click listeners are attached only if they were set
                // before this row was bound.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            //条目长按回调
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mIvDel;
        TextView tvBody;
        RelativeLayout rl;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mIvDel = (ImageView) view.findViewById(R.id.iv_del);
            tvBody = (TextView) view.findViewById(R.id.tv_body);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
        }
    }

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    public interface OnItemDeleteClickListener {

        void onItemClick(int position,String id);
    }

    /**
     * Set by setOnItemDeleteClickListener and called by the delete button of each picture row.
     */
    public OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }
}
