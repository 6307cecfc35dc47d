/*
 * Binds message center entries: each row shows the sender's circular avatar, name, time and
 * labelled contact fields, an optional check icon for batch selection, and an arrow that expands
 * or collapses the detail block. The check icon's checked state is kept in each item, so a
 * selection survives rebinding. The expand state lives only in the row's views.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.MsgCenterActivity;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MsgAdapter extends BaseQuickAdapter<MsgBean.Data, BaseViewHolder> {

    public MsgAdapter(int layoutResId, @Nullable List<MsgBean.Data> data) {
        super(layoutResId, data);
    }

    public MsgAdapter(@Nullable List<MsgBean.Data> data) {
        super(data);
    }

    public MsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MsgBean.Data item) {
        ImageView ivUserImg = helper.getView(R.id.iv_user_img);
        ImageUtils.setCircleBitmap(item.getCoverImage(), ivUserImg);
        // Each contact field gets a fixed label (name, phone, email, WeChat, address, remarks)
        // joined by concatenation, so a null value shows as the label followed by "null".
        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_user_date, item.getCreateTime())
                .setText(R.id.tv_name, "姓名：" + item.getName())
                .setText(R.id.tv_user_phone, "电话：" + item.getPhone())
                .setText(R.id.tv_user_email, "邮箱：" + item.getEmail())
                .setText(R.id.tv_user_wechat, "微信：" + item.getWechart())
                .setText(R.id.tv_user_address, "地址：" + item.getAddress())
                .setText(R.id.tv_user_msg, "备注：" + item.getDemand());

        // check框的显示与点击事件
        if (MsgCenterActivity.isShowCheck) {
            // Visibility comes from a static flag on MsgCenterActivity read at bind time, so the
            // list must be rebound after it changes. At bind the icon follows this item's own check
            // flag, which select-all sets on every item and a tap toggles.
            helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(item.isCheck() ? R.drawable.ico_msg_check : R.drawable.ico_msg_no_check, (ImageView) helper.getView(R.id.iv_check));
        } else {
            helper.getView(R.id.iv_check).setVisibility(View.GONE);
        }

        // The listener is attached even while the icon is hidden; a tap flips the item's flag and
        // redraws the icon at once, without rebinding the row.
        helper.getView(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setCheck(!item.isCheck());
                ImageUtils.setBitmap(item.isCheck() ? R.drawable.ico_msg_check : R.drawable.ico_msg_no_check, (ImageView) helper.getView(R.id.iv_check));
            }
        });

        // 展开收起事件
        helper.getView(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The direction is decided from rl's current visibility rather than from the item,
                // so the state belongs to the view holder. Collapsing also switches the parent
                // background and arrow icon; expanding restores a white background and the up
                // arrow.
                if (helper.getView(R.id.rl).getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.rl).setVisibility(View.GONE);
                    helper.getView(R.id.ll_parent).setBackgroundColor(Color.parseColor("#F7FAFC"));
                    ImageUtils.setBitmap(R.drawable.ico_down, (ImageView) helper.getView(R.id.iv_down));
                } else {
                    helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_parent).setBackgroundColor(Color.parseColor("#FFFFFF"));
                    ImageUtils.setBitmap(R.drawable.more_icon_shang, (ImageView) helper.getView(R.id.iv_down));
                }
            }
        });

    }
}
