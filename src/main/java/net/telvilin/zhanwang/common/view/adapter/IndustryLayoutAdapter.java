/*
 * Lists second-level industry groups, each with a letter header, its name, and a nested
 * three-column grid of its third-level industries. The header shows only when the group's first
 * pinyin letter differs from the previous group's. Every bind builds a fresh
 * IndustryLayout2Adapter for the nested grid and passes it the click listener given to this
 * adapter, so selections in all groups report to one listener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.utils.PinyinUtils;

public class IndustryLayoutAdapter extends RecyclerAdapter<IndustrySelectBean.Data> {

    /**
     * Must be the same list, in the same order, as the items shown, because onBind reads the
     * previous entry from it by position to decide whether to show the header.
     */
    private List<IndustrySelectBean.Data> datas;
    private Context mContext;
    public IndustryLayout2Adapter.MyViewHolerClicks myViewHolerClicks;


    public IndustryLayoutAdapter(Context mContext, List<IndustrySelectBean.Data> datas, IndustryLayout2Adapter.MyViewHolerClicks myViewHolerClicks) {
        this.mContext = mContext;
        this.datas = datas;
        this.myViewHolerClicks = myViewHolerClicks;
    }

    @Override
    protected ViewHolder<IndustrySelectBean.Data> onCreateViewHolder(View v, int viewType) {
        return new MyViewHolder(v);
    }

    @Override
    protected int getItemViewType(int position, IndustrySelectBean.Data data) {
        return R.layout.item_industry_1;
    }


    class MyViewHolder extends ViewHolder<IndustrySelectBean.Data> {
        private TextView mTvType;
        private ImageView mTvDetail;
        private RecyclerView mRvIn;
        private LinearLayout mllParent;
        private TextView mTvLetter;


        public MyViewHolder(View itemView) {
            super(itemView);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvDetail = (ImageView) itemView.findViewById(R.id.tv_detail);
            mRvIn = (RecyclerView) itemView.findViewById(R.id.rv_in);
            mllParent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            mTvLetter = (TextView) itemView.findViewById(R.id.tv_item_city_listview_letter);

        }

        @Override
        protected void onBind(IndustrySelectBean.Data data, int position) {
            // 首字母与上一项不同时显示字母标题
            String s = PinyinUtils.getFirstLetter(data.getPinyin());
            // Take groups at positions 3 and 4 whose pinyin both yield H: position 4 hides its
            // header, while position 3 shows its header if position 2 yields another letter.
            String lastL = position >= 1 ? PinyinUtils.getFirstLetter(datas.get(position - 1).getPinyin()) : "";
            if (!TextUtils.equals(s, lastL)) {
                mTvLetter.setVisibility(View.VISIBLE);
                mTvLetter.setText(s);
            } else {
                mTvLetter.setVisibility(View.GONE);
            }

            mTvType.setText(data.getSecondIndustryName());
            // A new layout manager and nested adapter are made on each bind, so a recycled row
            // never keeps the nested items of the group it showed before.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvIn.setLayoutManager(gridLayoutManager);
            IndustryLayout2Adapter adapter = new IndustryLayout2Adapter(myViewHolerClicks, mContext);
            // The group's show-all flag picks which of the two status values the nested adapter
            // receives.
            if (data.getShowAll()) {
                // 展示全部
                adapter.setStatus(DrawerLayout2Adapter.ShowAll);
            } else {
                // 隐藏
                adapter.setStatus(DrawerLayout2Adapter.HiddenSome);
            }
            // The items are added before the adapter is attached to the nested list.
            adapter.add(data.getThirdIndustryList());
            mRvIn.setAdapter(adapter);
        }

    }
}
