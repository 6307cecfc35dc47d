/*
 * Pager adapter that builds one membership card page for each integer in the list: 2 styles the
 * page as the exhibitor membership and 5 as the service-provider membership. instantiateItem
 * inflates the page view, adds it and returns it, which is why isViewFromObject compares by
 * identity and destroyItem simply removes it. A tap on a page's join button reports that page's
 * position to the listener set with setOnJoinClickListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import net.telvilin.zhanwang.R;

public class MemberAdapter extends PagerAdapter{

    private List<Integer> mMemberDatas;
    private OnJoinClickListener listeners;
    private Context mContext;

    public MemberAdapter(Context mContext, List<Integer> mMemberDatas) {
        this.mMemberDatas = mMemberDatas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mMemberDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the explicit addView below adds it exactly once.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_type, container, false);
        RelativeLayout rl = view.findViewById(R.id.rl);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        ImageView ivJoin = view.findViewById(R.id.iv_join);

        // 2: 展商会员, 5: 服务商会员
        if (mMemberDatas.get(position).intValue() == 2) {
            rl.setBackground(mContext.getDrawable(R.drawable.bg_exhibitor_vip));
            ivJoin.setBackground(mContext.getDrawable(R.drawable.btn_exhibitor_join));
        } else if (mMemberDatas.get(position).intValue() == 5) {
            rl.setBackground(mContext.getDrawable(R.drawable.bg_service_vip));
            ivHead.setBackground(mContext.getDrawable(R.drawable.bg_service_head));
            ivJoin.setBackground(mContext.getDrawable(R.drawable.btn_service_join));
        }

        ivJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is called without a null check, so setOnJoinClickListener must run
               // before a join button can be tapped.
               listeners.onClick(position);
            }
        });

        container.addView(view);
        // Returning the view itself lets isViewFromObject and destroyItem treat the key object as
        // the page.
        return view;
    }

    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        listeners = onJoinClickListener;
    }

    public interface OnJoinClickListener {
        void onClick(int position);
    }
}
