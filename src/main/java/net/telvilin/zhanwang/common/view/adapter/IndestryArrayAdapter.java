/*
 * Feeds IndustryList.DataBean objects to a list widget as name strings, leaving the last element
 * out of the count. Reading an item with getItem also records its id, and getId returns that
 * value, so getId reflects whichever item was read last. The view at index len-1 gets gray 12sp
 * text with no padding.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.utils.L;

public class IndestryArrayAdapter<T> extends ArrayAdapter {
    private final int len;
    private  int myId=0;
    public IndestryArrayAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);

        // Fixed at construction; later changes to the list do not update it, so getView keeps
        // styling the original last index.
        this.len = objects.size();
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Hides the last element: 5 objects give a count of 4, and an empty list stays 0.
        return count > 0 ? count - 1 : count;
    }
    public int getId(){
        return myId;
    }

    private void setId(int id){
        myId=id;
        L.e("--myId------------"+id);
    }

    @Override
    public String getItem(int position) {
        // Every element must be an IndustryList.DataBean, or this cast throws ClassCastException.
        IndustryList.DataBean item = (net.telvilin.zhanwang.common.bean.IndustryList.DataBean) super.getItem(position);

        setId(item.getId());


       return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == len - 1) {
            TextView tv = (TextView) super.getView(position, convertView, parent);
            tv.setTextColor(Color.parseColor("#999999"));
          float size=getContext().getResources().getDimension(R.dimen.sp_12);
            L.i("---size--------"+size);
            tv.setPadding(0, 0, 0, 0);
           tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
            return tv;
        } else {
            return super.getView(position, convertView, parent);
        }
    }
}
