/*
 * Binds each planned exhibition result to a list row through BaseQuickAdapter, which calls convert
 * once per item shown. convert loads the cover image and fills the Chinese and English names. It
 * builds a colored countdown or an ended notice from the remaining days, and formats the start and
 * end timestamps into a "start ~ end" range. The adapter keeps no state of its own; all rows come
 * from the item list held by the base class.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RegexUtils;

//计划展馆中计划展览的适配器
public class PlanListAdapter extends BaseQuickAdapter<PlanExhibitionBean.DataBean.ResultBean, BaseViewHolder> {
    /**
     * Each constructor only forwards the row layout and the initial list, which may be null, to
     * BaseQuickAdapter.
     */
    public PlanListAdapter(int layoutResId, @Nullable List<PlanExhibitionBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public PlanListAdapter(@Nullable List<PlanExhibitionBean.DataBean.ResultBean> data) {
        super(data);
    }

    public PlanListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanExhibitionBean.DataBean.ResultBean item) {
        //根据剩余天数生成开展提示文字
        Spanned leftDayshtml;
        // A negative day count means the show is over. Zero or more shows the count in orange
        // between grey text, so 3 days reads as grey "距离开展还有", then the orange count from
        // RegexUtils.getDoubleString, then grey "天".
        if (item.getLeftDays() < 0) {
            leftDayshtml = Html.fromHtml("<font color=#666666>展会已结束</font>");
        } else {
            leftDayshtml = Html.fromHtml(
                    "<font color=#666666>距离开展还有</font>" +
                            "<font color=#F4A309>" + RegexUtils.getDoubleString(item.getLeftDays()) + "</font>" +
                            "<font color=#666666>天</font>");
        }
        ImageUtils.setBitmapFitCenter(item.getUrl(), (ImageView) helper.getView(R.id.iv_exhibition_img));
        helper.setText(R.id.tv_exhibition_name, item.getName())
                .setText(R.id.tv_exhibition_enname, item.getEnName())
                .setText(R.id.tv_exhibition_leftday, leftDayshtml);
        String startTime = DateUtils.timeStamp2Date(item.getStartTime(), "");
        String endTime = DateUtils.timeStamp2Date(item.getEndTime(), "");
        helper.setText(R.id.tv_exhibition_time, (startTime + " ~ " + endTime));
    }
}
