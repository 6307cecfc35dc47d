/*
 * Feeds IdentityList.DataBean entries to a spinner-style ArrayAdapter, showing each entry's name.
 * getCount reports one fewer entry than the list holds, and the entry at the last index of the
 * list given to the constructor is drawn in grey with small text and no padding.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.login.LoginRegisterActivity;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.utils.L;

public class IdentityArrayAdapter <T> extends ArrayAdapter {

    private final int len;
    public IdentityArrayAdapter(LoginRegisterActivity loginRegisterActivity, int
            simple_spinner_item, List<IdentityList.DataBean> array) {
        super(loginRegisterActivity,simple_spinner_item,array);
        // Captured once, so later changes to the list do not move the specially styled index.
        len = array.size();
    }
    @Override
    public int getCount() {
        int count = super.getCount();
        // A list of 5 entries gives a count of 4, so index 4 is not offered as a row; an empty
        // list stays at 0.
        return count > 0 ? count-1 : count;
    }
    private int myId = 0;
    public int getId(){
       return myId;
    }
    private void setId(int id){
        this.myId = id;
        L.e("--myId------------" + id);
    }
    @Override
    public String getItem(int position) {
        IdentityList.DataBean item = (IdentityList.DataBean) super.getItem(position);
        // Every getItem call records that entry's id, including the calls ArrayAdapter makes while
        // drawing rows, so getId returns the id of the entry fetched last.
        setId(item.getId());
        return item.getName();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (position == len-1) {
            TextView text = (TextView) super.getView(position, contentView, parent);
            text.setTextColor(Color.parseColor("#999999"));
            float sjSize = getContext().getResources().getDimension(R.dimen.sp_12);
            L.i("---size--------"+sjSize);
            text.setPadding(0, 0, 0, 0);
            // The unit is pixels, which matches getDimension's pixel result, so the size is not
            // scaled twice.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX,sjSize);
            return text;
        } else {
            return super.getView(position, contentView, parent);
        }
    }
}
