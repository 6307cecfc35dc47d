/*
 * Shows one invited user per row: a circular avatar from the head image, then the user name, the
 * phone number and the recommendation time, which DateUtils turns into a date string.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class InviteAdapter extends BaseQuickAdapter<InviteResult.Result, BaseViewHolder>{

    /**
     * Set only by the constructor that takes a Context; with the other two constructors it is null
     * when handed to ImageUtils.setCircleBitmap.
     */
    Context context;

    public InviteAdapter(int layoutResId, @Nullable List<InviteResult.Result> data) {
        super(layoutResId, data);
    }

    public InviteAdapter(@Nullable List<InviteResult.Result> data) {
        super(data);
    }

    public InviteAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteResult.Result item) {
        ImageView imageView = helper.getView(R.id.iv);
        ImageUtils.setCircleBitmap(context, item.getHeadImage(), imageView);
        // The recommendation time is converted to its String form and passed to timeStamp2Date
        // with an empty second argument.
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_date, DateUtils.timeStamp2Date(String.valueOf(item.getRecommendTime()), ""));
    }
}
