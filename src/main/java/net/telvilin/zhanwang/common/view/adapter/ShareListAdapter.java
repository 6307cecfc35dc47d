/*
 * Lists share viewers, with a circular avatar, the phone number, the view time formatted by
 * DateUtils, and the view count. The avatar loader needs the context, which only the (Context,
 * int) constructor sets.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ShareListResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ShareListAdapter extends BaseQuickAdapter<ShareListResult.ListData,BaseViewHolder> {
    /**
     * Set only by the (Context, int) constructor. It is passed to setCircleBitmap for the avatar.
     */
    Context context;
    public ShareListAdapter(int layoutResId, @Nullable List<ShareListResult.ListData> data) {
        super(layoutResId, data);
    }

    public ShareListAdapter(@Nullable List<ShareListResult.ListData> data) {
        super(data);
    }
    public ShareListAdapter(Context context, int layoutResId){
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListResult.ListData item) {
        ImageView iv=helper.getView(R.id.iv);
        ImageUtils.setCircleBitmap(context,item.getHeadImage(),iv);
        // The view count gets a "次浏览" suffix, so a viewNumber of 3 shows "3次浏览". The time is shown
        // after the "浏览时间：" label.
        helper.setText(R.id.tv_phone,item.getPhone()).setText(R.id.tv_date,"浏览时间："+ DateUtils.timeStamp2Date(item.getCreated(),"")).setText(R.id.tv_times,item.getViewNumber()+"次浏览");
    }
}
