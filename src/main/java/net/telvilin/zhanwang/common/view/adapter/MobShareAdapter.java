/*
 * Feeds a share sheet grid: a fixed list of ShareSDK platforms (WeChat, Moments, Weibo, QQ, WeCom,
 * plus a "more" entry) is built when the adapter is created, each row shows a circular icon and
 * title, and a tap hands the entry's platform name to the OnShareListener. addShareCode can insert
 * one more entry. The listener has to be set before any row is tapped, since the click handler
 * calls it without a null check.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wework.Wework;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MobShareBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MobShareAdapter extends RecyclerView.Adapter<MobShareAdapter.ViewHolder> {

    /**
     * Initialized with the field declaration, so getShareList, and with it ShareSDK.getPlatform
     * for each platform, runs during construction before the constructor body sets mContext.
     */
    List<MobShareBean> mList = getShareList();
    Context mContext;

    public MobShareAdapter(Context context) {
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivIcon;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Index 5 is just before the "more" entry in the six-entry default list: [WeChat, Moments,
     * Weibo, QQ, WeCom, More] becomes [..., WeCom, bean, More], and a second call puts the newer
     * bean before the earlier one. The adapter is not notified, so rebind after calling.
     */
    public void addShareCode(MobShareBean bean) {
        mList.add(5, bean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mob_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ImageUtils.setCircleBitmap(mContext, mList.get(position).getIcon(), holder.ivIcon);

        holder.tvTitle.setText(mList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, so the tap looks up whatever entry sits at
                // that index of mList when it happens.
                onShareListener.onShare(mList.get(position).getPlatform());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<MobShareBean> getShareList() {
        List<MobShareBean> list = new ArrayList<>();
        list.add(new MobShareBean(R.drawable.icon_weixin, "微信", ShareSDK.getPlatform(Wechat.NAME).getName()));
        list.add(new MobShareBean(R.drawable.icon_friends, "朋友圈", ShareSDK.getPlatform(WechatMoments.NAME).getName()));
        list.add(new MobShareBean(R.drawable.icon_sina, "微博", ShareSDK.getPlatform(SinaWeibo.NAME).getName()));
        list.add(new MobShareBean(R.drawable.icon_qq, "QQ", ShareSDK.getPlatform(QQ.NAME).getName()));
        list.add(new MobShareBean(R.drawable.icon_wxwork, "企业微信", ShareSDK.getPlatform(Wework.NAME).getName()));
        // This entry's platform string is the literal "Android", not a name obtained from
        // ShareSDK.getPlatform.
        list.add(new MobShareBean(R.drawable.share_more_icon, "更多", "Android"));
        return list;
    }

    public OnShareListener onShareListener;

    public interface OnShareListener {
        void onShare(String platform);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }
}
