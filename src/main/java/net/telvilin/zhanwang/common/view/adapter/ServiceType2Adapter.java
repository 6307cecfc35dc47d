/*
 * Shows each string in the layout's TextView as a white-text tag whose background depends on
 * position: first, second, then a third style for every later row.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;

public class ServiceType2Adapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Set only by the three-argument constructor. convert uses the base class's mContext instead.
     */
    private Context context;
    public ServiceType2Adapter(Context context,int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context=context;
    }

    public ServiceType2Adapter(@Nullable List<String> data) {
        super(data);
    }

    public ServiceType2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView=helper.getView(R.id.tv);
        textView.setText(item);
        // Position 0 gets the first background and position 1 the second. With five items,
        // positions 2 to 4 all share the third.
        if(helper.getLayoutPosition()==0){
            textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item));
        }else if(helper.getLayoutPosition()==1){
            textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item_second));
        }else{
            textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item_third));
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

}
