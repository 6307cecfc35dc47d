/*
 * Shows the third-level industries of one group as a grid of text chips and lets the user pick at
 * most one chip in the group. Each bound row paints itself from the item's checked flag. A click
 * on an unchecked chip first checks the selection counts held in static lists of three selection
 * screens. Only if none is full does it clear every item in this adapter and check the clicked
 * one; a click on a checked chip unchecks it. The MyViewHolerClicks listener is then told about
 * the item, and the parent list can hand one listener to many instances.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.IndustryChooseActivity;
import net.telvilin.zhanwang.activities.person.LikeIndustrySelectActivity;
import net.telvilin.zhanwang.activities.person.MyPersonSelectActivity;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.utils.T;

public class IndustryLayout2Adapter extends RecyclerAdapter<IndustrySelectBean.ThirdIndustryList> {

    public static Boolean ShowAll = true;
    public static Boolean HiddenSome = false;
    private Boolean isShowAll = false;
    private Resources resources;

    public MyViewHolerClicks myViewHolerClicks;
    private Context context;

    public IndustryLayout2Adapter(MyViewHolerClicks myViewHolerClicks, Context context) {
        this.myViewHolerClicks = myViewHolerClicks;
        this.context = context;
        // Resources are looked up once here so that each bind can fetch the checked and unchecked
        // drawables and colours without going back to the context.
        resources = context.getResources();
    }

    @Override
    protected ViewHolder<IndustrySelectBean.ThirdIndustryList> onCreateViewHolder(View v, int viewType) {
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void setStatus(Boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setMyViewHolerClicks(MyViewHolerClicks myViewHolerClicks) {
        this.myViewHolerClicks = myViewHolerClicks;
    }

    @Override
    protected int getItemViewType(int position, IndustrySelectBean.ThirdIndustryList data) {
        return R.layout.item_industry_2;
    }

    /**
     * Binds one item to the single text view found under id cb in item_industry_2.
     */
    class MyViewHolder extends ViewHolder<IndustrySelectBean.ThirdIndustryList> {


        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.cb);
        }

        @Override
        protected void onBind(final IndustrySelectBean.ThirdIndustryList item, final int position) {
            // Both branches set background and text colour, so a recycled view never keeps the
            // look of the item it showed before.
            tv.setText(item.getName());
            if (item.isChecked()) {
                tv.setBackground(resources.getDrawable(R.drawable.cb_bgcolor_shape_2));
                tv.setTextColor(resources.getColor(R.color.white));
            } else {
                tv.setBackground(resources.getDrawable(R.drawable.cb_bgcolor_shape_3));
                tv.setTextColor(resources.getColor(R.color.font_color_666666));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the adapter's backing list, so the flag changes below reach every
                    // chip in the group, not only the visible ones.
                    List<IndustrySelectBean.ThirdIndustryList> items = getItems();
                    if (!item.isChecked()) {
                        // 已选数量达到上限时不再允许选择
                        if (IndustryChooseActivity.displayIndustryDatas != null && IndustryChooseActivity.displayIndustryDatas.size() >= IndustryChooseActivity.NUMS) {
                            T.showShort("最多只能选择" + IndustryChooseActivity.NUMS + "个行业！");
                            return;
                        }
                        if (MyPersonSelectActivity.displayIndustryDatas != null && MyPersonSelectActivity.displayIndustryDatas.size() >= MyPersonSelectActivity.NUMS) {
                            T.showShort("最多只能选择" + MyPersonSelectActivity.NUMS + "个行业！");
                            return;
                        }
                        if (LikeIndustrySelectActivity.displayIndustryDatas != null && LikeIndustrySelectActivity.displayIndustryDatas.size() >= LikeIndustrySelectActivity.NUMS) {
                            T.showShort("最多只能选择" + LikeIndustrySelectActivity.NUMS + "个行业！");
                            return;
                        }
                        // Clearing every flag before checking the clicked item keeps at most one
                        // checked item per group.
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setChecked(false);
                        }
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                    // The listener receives the item at the position bound here. Nothing in this
                    // method rebinds rows, so the colours change only when the rows are bound
                    // again.
                    if (myViewHolerClicks != null) {
                        myViewHolerClicks.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    /**
     * Callback that receives the item whose checked flag a click has just toggled.
     */
    public interface MyViewHolerClicks {
        void onItemClick(IndustrySelectBean.ThirdIndustryList bean);
    }

}
