/*
 * Shows industries grouped by initial letter. Each adapter item is one group's list, drawn as a
 * letter heading above text views that are inflated on every bind and added to the row's
 * LinearLayoutCompat. Selected and already-selected entries get the drawable from
 * setBitmapDrawable on their right side. A click reports the group and child positions to the
 * registered listener. setContext must be called before the first bind, because inflation uses
 * mContext.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.IndustrySort;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class IndustrySelectListAdapter extends BaseQuickAdapter<List<IndustrySort.DataBean.Data>, BaseViewHolder> {
    private IndustrySelectListClickListener listener;
    private Drawable bitmapDrawable;
    private Context mContext;

    public IndustrySelectListAdapter(int layoutResId, @Nullable List<List<IndustrySort.DataBean.Data>> data) {
        super(layoutResId, data);
    }

    public void setContext(Context context){
        mContext = context;
    }

    public IndustrySelectListAdapter(@Nullable List<List<IndustrySort.DataBean.Data>> data) {
        super(data);
    }

    public IndustrySelectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<IndustrySort.DataBean.Data> item) {
        LinearLayoutCompat view = (LinearLayoutCompat) helper.getView(R.id.ll_list);
        // Old children are removed first, because a recycled row still holds the text views added
        // for its previous group.
        view.removeAllViews();
        TextView alphabet = (TextView) helper.getView(R.id.tv_alphabet);
        // 分组字母：第 0 组为 'A'
        alphabet.setText(String.valueOf((char)(helper.getLayoutPosition()+65)));
        // An empty group hides its heading but still keeps its row.
        if (item.size()==0){alphabet.setVisibility(View.GONE); }else { alphabet.setVisibility(View.VISIBLE); };
        int position = 0;
        for (int n = 0; n < item.size(); n++) {
            position = n;
            IndustrySort.DataBean.Data data = item.get(position);
            TextView text = (TextView) View.inflate(mContext,R.layout.item_industry_list_select_text, null);
            text.setText(data.getName());
            if (data.isAlreadySelected()||data.isChecked()){
                // setCompoundDrawables uses the drawable's own bounds, so a drawable passed in
                // needs its bounds set for it to show.
                if (bitmapDrawable!=null){
                    text.setCompoundDrawables(null,null,bitmapDrawable,null);
                }
                ImageUtils.setDrawableSize(text);
            }else {
                text.setCompoundDrawables(null,null,null,null);
            }
            // Copying the index into a final local gives the click lambda this child's index. The
            // group index is read at click time through getLayoutPosition.
            int finalPosition = position;
            text.setOnClickListener(view1 -> {
                if (listener!=null){
                    listener.onClick(helper.getLayoutPosition(), finalPosition,text);
                }
            });
            view.addView(text);
        }
    }

    public void setBitmapDrawable(Drawable drawable){
        bitmapDrawable = drawable;
    }


    public void setIndustrySelectListClickListener(IndustrySelectListClickListener listener){
        this.listener = listener;
    }

    public interface IndustrySelectListClickListener{
        void onClick(int groupPosition,int childPosition,TextView textView);
    }
}
