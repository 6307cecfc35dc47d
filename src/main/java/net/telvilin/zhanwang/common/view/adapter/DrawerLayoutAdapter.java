/*
 * Binds each DrawerBean as one section of a filter drawer: a type label, a summary text, and a
 * nested four-column grid of ScreenBean options driven by DrawerLayout2Adapter. Whether a section
 * is expanded is stored in the bean's showAll flag, so it survives rebinding. Tapping the summary
 * text flips that flag, swaps the arrow icon and switches the inner adapter between ShowAll and
 * HiddenSome. A click on an option in the inner grid rebinds this whole adapter, and in the "国家"
 * section it is also forwarded to countryChangeClicks.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.DrawerBean;
import net.telvilin.zhanwang.common.bean.ScreenBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;

public class DrawerLayoutAdapter extends RecyclerAdapter<DrawerBean> {
    /**
     * Only the Context constructor sets this field. It is read during binding, for the grid layout
     * manager and for loading the arrow drawables and dimensions.
     */
    private Context mContext;

    public DrawerLayoutAdapter(Context context) {
        mContext = context;
    }

    public DrawerLayoutAdapter(AdapterListener<DrawerBean> listener) {
        super(listener);
    }

    public DrawerLayoutAdapter(List<DrawerBean> dataList, AdapterListener<DrawerBean> listener) {
        super(dataList, listener);
    }

    @Override
    protected ViewHolder<DrawerBean> onCreateViewHolder(View root, int viewType) {
        return new DrawerLayoutAdapter.MyViewHolder(root);
    }

    public interface CountryChangeClicks {
        void onItemClick(int i);
    }

    /**
     * Receives the inner item index when an option in the "国家" section is clicked. It is set
     * through setCountryChangeClicks.
     */
    public CountryChangeClicks countryChangeClicks;

    public void setCountryChangeClicks(CountryChangeClicks countryChangeClicks) {
        this.countryChangeClicks = countryChangeClicks;
    }

    @Override
    protected int getItemViewType(int position, DrawerBean drawerBean) {
        // Every row uses the same layout, so this resource id is the only view type.
        return R.layout.item_drawer_1;
    }

    class MyViewHolder extends ViewHolder<DrawerBean> {
        private TextView mTvType;
        private TextView mTvDetail;
        private RecyclerView mRvIn;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            mRvIn = (RecyclerView) itemView.findViewById(R.id.rv_in);
        }

        @Override
        protected void onBind(DrawerBean drawerBean, int position) {
            mTvType.setText(drawerBean.getType());
            // A new layout manager and a new inner adapter are created on each bind. A recycled
            // row therefore carries no inner state except what its DrawerBean holds.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRvIn.setLayoutManager(layoutManager);
            DrawerLayout2Adapter adapter = new DrawerLayout2Adapter(mTvDetail);
            if (drawerBean.getShowAll()) {
                adapter.setStatus(DrawerLayout2Adapter.ShowAll);
            } else {
                adapter.setStatus(DrawerLayout2Adapter.HiddenSome);
            }
            adapter.add(drawerBean.getData());
            mRvIn.setAdapter(adapter);
            // The summary starts as "不限" and is replaced by the data of each checked option in
            // list order, so the last checked option wins. For example, with A unchecked and B and
            // C checked, the summary shows C's data.
            if (drawerBean.getData() == null || drawerBean.getData().size() == 0) {
                mTvDetail.setText("不限");
            } else {
                mTvDetail.setText("不限");
                for (ScreenBean bean : drawerBean.getData()) {
                    if (bean.isChecked()) {
                        mTvDetail.setText(bean.getData());
                    }
                }
            }

            adapter.setMyViewHolerClicks(new DrawerLayout2Adapter.MyViewHolerClicks() {
                @Override
                public void onItemClick(int i) {
                    if (drawerBean.getType().equals("国家")) {
                        countryChangeClicks.onItemClick(i);
                    }
                    // Rebinds every section so that each summary text and grid reflects the new
                    // checked state.
                    notifyDataSetChanged();
                }
            });

            // Collapsing always succeeds. Expanding takes effect only when the grid holds more
            // than 8 options.
            mTvDetail.setOnClickListener(view -> {
                if (drawerBean.getShowAll()) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_right_gray);
                    int dimension = (int) mContext.getResources().getDimension(R.dimen.dp_10);
                    drawable.setBounds(0, 0, dimension, dimension);
                    mTvDetail.setCompoundDrawables(null, null, drawable, null);
                    drawerBean.setShowAll(false);
                    adapter.setStatus(DrawerLayout2Adapter.HiddenSome);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setStatus(DrawerLayout2Adapter.ShowAll);
                    // With 8 or fewer options, expanding would reveal nothing new. The code shows
                    // a toast and resets the status, leaving showAll and the arrow unchanged. For
                    // example, 6 options produce the toast, while 12 options turn the arrow down
                    // and set showAll to true.
                    if (adapter.getItemCount() <= 8) {
                        T.showShort("没有更多选项");
                        adapter.setStatus(DrawerLayout2Adapter.HiddenSome);
                    } else {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_down_gray);
                        int dimension = (int) mContext.getResources().getDimension(R.dimen.dp_10);
                        drawable.setBounds(0, 0, dimension, dimension);
                        mTvDetail.setCompoundDrawables(null, null, drawable, null);
                        drawerBean.setShowAll(true);
                        adapter.setStatus(DrawerLayout2Adapter.ShowAll);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // On every bind the arrow is matched to the stored state: pointing down when expanded
            // and right when collapsed.
            if (drawerBean.getShowAll()) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_down_gray);
                int dimension = (int) mContext.getResources().getDimension(R.dimen.dp_10);
                drawable.setBounds(0, 0, dimension, dimension);
                mTvDetail.setCompoundDrawables(null, null, drawable, null);
                drawerBean.setShowAll(true);
                adapter.setStatus(DrawerLayout2Adapter.ShowAll);
                adapter.notifyDataSetChanged();
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_right_gray);
                int dimension = (int) mContext.getResources().getDimension(R.dimen.dp_10);
                drawable.setBounds(0, 0, dimension, dimension);
                mTvDetail.setCompoundDrawables(null, null, drawable, null);
            }
            // Runs after the arrow has been chosen, so the dp_10 size applies to the drawable that
            // was just set.
            ImageUtils.setDrawableSize(mTvDetail, R.dimen.dp_10);
        }
    }
}
