/*
 * Shows IndustryList.DataBean objects by name: getItem returns the name string, and getView leaves
 * row rendering to ArrayAdapter.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import net.telvilin.zhanwang.common.bean.IndustryList;

public class IndestryTitleAdapter<T> extends ArrayAdapter {
    public IndestryTitleAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public String getItem(int position) {
        // Each element must be an IndustryList.DataBean, or the cast throws ClassCastException.
        return ((IndustryList.DataBean) super.getItem(position)).getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
    }
}
