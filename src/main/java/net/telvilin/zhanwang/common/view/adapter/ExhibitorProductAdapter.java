/*
 * Binds a list of product images into a RecyclerView grid and appends an add tile at index
 * list.size() while there is room. getItemCount and getItemViewType together decide where that
 * tile sits. onBindViewHolder then loads each picture from a local file or from the server,
 * depending on its id, and wires the add and delete callbacks. The adapter never changes the list
 * itself: deletes go to the caller with position and id, and after setList or any change the
 * caller must notify.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * Grid of an exhibitor product's images plus a trailing add tile, in the manner of
 * GridImageAdapter. The add tile shows only while fewer than selectMax images are held. An image
 * with id 0 is a new local file; any other is on the server.
 */
public class ExhibitorProductAdapter extends RecyclerView.Adapter<ExhibitorProductAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<MerchantProductResult.ProductImages> list = new ArrayList<>();
    /**
     * The default cap is 9. With 8 images getItemCount is 9 and index 8 is the add tile; with 9
     * images there are 9 pictures and no tile.
     */
    private int selectMax = 9;
    private OnItemDeleteClickListener onItemDeleteClickListener;

    public ExhibitorProductAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself and does not notify; the caller refreshes afterwards.
     */
    public void setList(List<MerchantProductResult.ProductImages> list) {
        this.list = list;
    }

    public List<MerchantProductResult.ProductImages> getData() {
        return list;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        onItemDeleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 0 and an empty list the count is 0, so even the add tile is gone.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only while the count includes the add tile, so a full grid maps
        // every position to a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvBody.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.drawable.ic_add_image);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete button's space on the add tile.
            holder.mIvDel.setVisibility(View.INVISIBLE);
            return;
        }
        // Holders are recycled, so a picture tile clears any add-tile click left from an earlier
        // bind.
        holder.mImg.setOnClickListener(null);
        MerchantProductResult.ProductImages image = list.get(position);
        if (image.getId() == 0) {
            ImageUtils.setBitmap(new File(image.getUrl()), holder.mImg);
        } else {
            ImageUtils.setBitmapCenterCropWithServer(image.getUrl(), holder.mImg);
        }
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(v -> {
            // Read at tap time: earlier deletes shift the positions.
            int index = holder.getAdapterPosition();
            // NO_POSITION comes when the tile was removed before the tap was handled. The list is
            // not touched here, so the caller removes the item and notifies.
            if (onItemDeleteClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemDeleteClickListener.onItemClick(index, list.get(index).getId());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mIvDel;
        TextView tvBody;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvBody = view.findViewById(R.id.tv_body);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemDeleteClickListener {
        void onItemClick(int position, int imageId);
    }
}
