/*
 * Binds exhibition schedule entries to rows, showing a centre-cropped server image, a labelled
 * time range, the sponsor and the name. The start and end times come from the entry's timestamps
 * through DateUtils.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.PlanExhibitonResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * 日程
 */

public class SchedulingAdapter extends BaseQuickAdapter<PlanExhibitonResult.Result, BaseViewHolder> {
    public SchedulingAdapter(int layoutResId, @Nullable List<PlanExhibitonResult.Result> data) {
        super(layoutResId, data);
    }

    public SchedulingAdapter(@Nullable List<PlanExhibitonResult.Result> data) {
        super(data);
    }

    public SchedulingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanExhibitonResult.Result item) {
        // Both timestamps are formatted the same way and then joined with "~" after the time
        // label.
        String start = DateUtils.timeStamp2Date(item.getStartTime(), "");
        String end = DateUtils.timeStamp2Date(item.getEndTime(), "");
        ImageView notice = helper.getView(R.id.iv);
        ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), notice);
        // The sponsor goes into the address view. A null sponsor is concatenated as the literal
        // text "null".
        helper.setText(R.id.tv_exhibition_time, "时间:" + start + "~" + end)
                .setText(R.id.tv_exhibition_address, "主办方:" + item.getSponsor())
                .setText(R.id.tv_exhibition_name, item.getName());
    }

    private NoticeOnClickListener listeners;

    public void setOnClickListener(NoticeOnClickListener listener) {
        this.listeners = listener;
    }

    public interface NoticeOnClickListener {
        public void onClick(String id);
    }
}
