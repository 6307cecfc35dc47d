/*
 * Shows each string as a white-text tag inside the row's LinearLayout, creating the TextView at
 * bind time and styling its background by position: first, second, then the third style for all
 * later rows. The TextView is built with the stored context, so the adapter should be made with
 * the three-argument constructor, the only one that sets it.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;

public class ServiceTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    public ServiceTypeAdapter(Context context,int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context=context;
    }

    public ServiceTypeAdapter(@Nullable List<String> data) {
        super(data);
    }

    public ServiceTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout parent=helper.getView(R.id.ll);
        // Clears the tag left by the previous item in this recycled row, so each row holds exactly
        // one tag.
        parent.removeAllViews();
        TextView textView = new TextView(context);
        textView.setText(item);
        // With four items, positions 2 and 3 both get the third background.
        if(helper.getLayoutPosition()==0){
            textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item));
        }else if(helper.getLayoutPosition()==1){
            textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item_second));
        }else{
            textView.setBackground(mContext.getDrawable(R.drawable.bg_shop_item_third));
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
        // Padding and margins are raw pixels, so the spacing looks different on different screen
        // densities.
        textView.setPadding(20,3,20,3);
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10,0,10,0);
        textView.setLayoutParams(layoutParams);
        parent.addView(textView);
    }
}
