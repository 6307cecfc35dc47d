/*
 * Fills each planned-exhibition row from an ExhibitionList item: name, English name, hall name, a
 * start-to-end date range, a countdown label and a cover image stretched to fit.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.HomePlanResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class HomePlanAdapter extends BaseQuickAdapter<HomePlanResult.ExhibitionList,BaseViewHolder> {


    public HomePlanAdapter(int layoutResId, @Nullable List<HomePlanResult.ExhibitionList> data) {
        super(layoutResId, data);
    }

    public HomePlanAdapter(@Nullable List<HomePlanResult.ExhibitionList> data) {
        super(data);
    }

    public HomePlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper,HomePlanResult.ExhibitionList item) {
        String starttime = DateUtils.timeStamp2Date(item.getStartTime(), "");
        String endtime = DateUtils.timeStamp2Date(item.getEndTime(), "");
        String leftTime ;
        // A negative day count means the exhibition has ended; zero or more shows a countdown, so
        // 0 gives "倒计时0天" and 12 gives "倒计时12天".
        if(item.getLeftDays() < 0 )
            leftTime = "展会已结束";
        else
            leftTime = "倒计时"+item.getLeftDays() + "天";
        // Both dates are formatted by DateUtils.timeStamp2Date with the same empty format
        // argument, and the range is joined with a tilde.
        helper.setText(R.id.tv_cata_title,item.getName())
                .setText(R.id.tv_cata_end,item.getEnName())
                .setText(R.id.tv_cata_company,"主办单位:"+item.getExhibitionHallName())
                .setText(R.id.tv_cata_time,"展会时间:" + starttime + "~" +endtime)
                .setText(R.id.tv_left_time,leftTime);
        ImageUtils.setBitmapFitXY(item.getUrl(),((ImageView)helper.getView(R.id.iv)));
    }
}
