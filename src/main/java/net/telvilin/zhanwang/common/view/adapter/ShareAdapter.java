/*
 * Backs an expandable list where mGroup holds the group titles and mItemList holds the child
 * strings, paired by index: mItemList.get(i) lists the children of mGroup.get(i). The list must
 * have an entry for every group index, or the count and lookup methods throw
 * IndexOutOfBoundsException. Group rows show the title and an arrow that reflects expansion, and
 * child rows show their text and pop a short toast with it when tapped. Row views are inflated
 * once and reused through convertView.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;

public class ShareAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<String> mGroup;
    /**
     * Parallel to mGroup, with one child list per group at the same index.
     */
    private ArrayList<ArrayList<String>> mItemList;
    private final LayoutInflater mInflater;

    public ShareAdapter(Context context, ArrayList<String> mGroup, ArrayList<ArrayList<String>> mItemList) {
        this.mContext = context;
        this.mGroup = mGroup;
        this.mItemList = mItemList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mItemList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mItemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are just positions. Because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse. The fields below are reset on every call,
        // so reused rows show current data.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_share_group, parent, false);
        }
        String group = mGroup.get(groupPosition);
        TextView view = (TextView) convertView.findViewById(R.id.tv_group);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        // The icon is set on every bind because a reused view may carry the other state's icon.
        if (!isExpanded) {
            iv.setImageDrawable(mContext.getDrawable(R.drawable.icon_share_right));
        } else {
            iv.setImageDrawable(mContext.getDrawable(R.drawable.icon_share_bottom));
        }
        view.setText(group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String item = mItemList.get(groupPosition).get(childPosition);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_share_child, parent, false);
        }
        TextView view = (TextView) convertView.findViewById(R.id.tv_name);
        // A new listener is set on each bind and captures this bind's item, so a reused row toasts
        // its current text, not an older one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, item, Toast.LENGTH_SHORT).show();
            }
        });
        view.setText(item);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and receive child clicks.
        return true;
    }
}
