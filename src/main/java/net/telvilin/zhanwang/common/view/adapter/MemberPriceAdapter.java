/*
 * Lists membership price options, one per year count, with one option highlighted as selected.
 * Each row shows a year count taken from its position and a price with a ¥ prefix. The row
 * background depends on three inputs: isVip chooses the yellow set, otherwise isExhibitor chooses
 * black over blue, and selectIndex picks the selected variant.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MemberPriceData;
import net.telvilin.zhanwang.common.utils.RegexUtils;

public class MemberPriceAdapter extends BaseQuickAdapter<MemberPriceData, BaseViewHolder>{

    public boolean isVip;
    /**
     * Defaults to the first option; setSelectIndex only stores the index, so the list needs a
     * refresh such as notifyDataSetChanged to show the change.
     */
    public int selectIndex = 0;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    private Context mContext;
    private boolean isExhibitor;

    public MemberPriceAdapter(int layoutResId, @Nullable List<MemberPriceData> data) {
        super(layoutResId, data);
    }

    public MemberPriceAdapter(Context context, int layoutResId, @Nullable List<MemberPriceData> data, boolean isExhibitor) {
        super(layoutResId, data);
        this.mContext = context;
        // Only this constructor sets isExhibitor; the others leave it false, which gives non-VIP
        // rows the blue set.
        this.isExhibitor = isExhibitor;
    }

    public MemberPriceAdapter(@Nullable List<MemberPriceData> data) {
        super(data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MemberPriceData item) {
        // Constructors other than the four-argument one leave mContext null, so the row view's
        // context is taken on the first bind.
        if (mContext == null) mContext = helper.itemView.getContext();
        // Position plus one, so the row at position 0 reads 1年 and the row at position 2 reads 3年.
        helper.setText(R.id.tv_year, helper.getLayoutPosition()+1+"年");
        helper.setText(R.id.tv_price, "¥" + RegexUtils.getDoubleString(item.getPrice()));

        if (isVip) {
            // The unselected background is set first and replaced only for the selected row, so a
            // recycled view never keeps an old selection.
            helper.getView(R.id.ll).setBackground(mContext.getDrawable(R.drawable.bg_member_price_yellow));
            if (selectIndex == helper.getLayoutPosition()) {
                helper.getView(R.id.ll).setBackground(mContext.getDrawable(R.drawable.bg_member_price_yellow_select));
            }
        } else {
            helper.getView(R.id.ll).setBackground(isExhibitor ? mContext.getDrawable(R.drawable.bg_member_price_black)
                    : mContext.getDrawable(R.drawable.bg_member_price_blue));
            if (selectIndex == helper.getLayoutPosition()) {
                helper.getView(R.id.ll).setBackground(isExhibitor ? mContext.getDrawable(R.drawable.bg_member_price_black_select)
                        : mContext.getDrawable(R.drawable.bg_member_price_blue_select));
            }
        }
    }
}
