/*
 * Binds exhibition plan entries that switch between a compact card (item type 1) and a detail card
 * (type 2). Tapping tv_detail sets the item's showDetail flag to true on a compact card, or to
 * false on a detail card, and redraws that row. The compact card adds a status prefix to the name
 * and chooses its date lines from developingState. When announcement images exist, it also puts a
 * clickable link text in front of the name, which passes those images to the
 * NoticeOnClickListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;

public class PlanExhibitionAdapter
        extends BaseMultiItemQuickAdapter<PlanExhibitionBean.DataBean.ResultBean, BaseViewHolder> {

    /**
     * Called with the item's announcement images string when the link text is tapped; set through
     * setOnClickListener.
     */
    private NoticeOnClickListener listener;

    public PlanExhibitionAdapter(List<PlanExhibitionBean.DataBean.ResultBean> data) {
        super(data);
        // Type 1 is the compact card and type 2 the detail card; convert branches on these same
        // two values.
        addItemType(1, R.layout.item_plan_exhibition_1);
        addItemType(2, R.layout.item_plan_exhibition_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanExhibitionBean.DataBean.ResultBean item) {
        int type = item.getItemType();
        if (type == 1) {
            ImageUtils.setBitmapFitCenter(item.getUrl(), (ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_country, item.getCountry())
                    .setText(R.id.tv_city, item.getCity())
                    .setText(R.id.tv_desc, item.getName());
            TextView tvNewDate = helper.getView(R.id.tv_new_date);

            TextView tvDetail = helper.getView(R.id.tv_detail);
            ImageUtils.setDrawableSize(tvDetail);
            // Rebinds the row at its layout position read at tap time, since the position captured
            // at bind time may be stale.
            tvDetail.setOnClickListener(v -> {
                item.setShowDetail(true);
                notifyItemChanged(helper.getLayoutPosition());
            });

            TextView tvDesc = helper.getView(R.id.tv_desc);
            ImageView ivTip = helper.getView(R.id.iv_tip);

            // Holds the start offset of the status prefix, used below to place the color spans. It
            // stays 0 for normal items.
            int[] index = new int[1];
            SpannableStringBuilder builder;
            String descStr = item.getName();

            // developingState values 0, 1 and 2 choose the normal, 【延期】 and 【取消】 layouts. Any
            // other value changes none of the tip, new-date or date views.
            if (item.getDevelopingState() == 0) {
                //正常
                ivTip.setVisibility(View.GONE);
                // Dates are millisecond timestamps, shown as "yyyy/MM/dd".
                tvNewDate.setVisibility(View.GONE);
                //时间处理
                helper.setText(R.id.tv_date, DateUtils.timeStamp2Date(item.getStartTime(), "yyyy/MM/dd") +
                        " - " + DateUtils.timeStamp2Date(item.getEndTime(), "yyyy/MM/dd"));
            } else if (item.getDevelopingState() == 1) {
                //延期
                descStr = "【延期】" + descStr;
                // The prefix was just prepended, so indexOf returns 0 here.
                index[0] = descStr.indexOf("【延期】");
                ivTip.setVisibility(View.VISIBLE);
                ImageUtils.setBitmap(R.drawable.icon_exhibitor_timeout, ivTip);
                tvNewDate.setVisibility(View.VISIBLE);
                //时间处理
                helper.setText(R.id.tv_date, "原定:" + DateUtils.timeStamp2Date(item.getStartTime(), "yyyy/MM/dd")
                        + "-" + DateUtils.timeStamp2Date(item.getEndTime(), "yyyy/MM/dd"));
                // A null or empty new start time shows the 最新:待定 text instead of formatted dates.
                if (item.getNewStartTime() == null || item.getNewStartTime().equals("")) {
                    helper.setText(R.id.tv_new_date, "最新:待定");
                } else {
                    // The end time is read only when a start time is present.
                    helper.setText(R.id.tv_new_date, "最新:" + DateUtils.timeStamp2Date(item.getNewStartTime(), "yyyy/MM/dd")
                            + "-" + DateUtils.timeStamp2Date(item.getNewEndTime(), "yyyy/MM/dd"));
                }
            } else if (item.getDevelopingState() == 2) {
                //取消
                descStr = "【取消】" + descStr;
                index[0] = descStr.indexOf("【取消】");
                ivTip.setVisibility(View.VISIBLE);
                // Unlike state 1, this state shows no new-date line.
                tvNewDate.setVisibility(View.GONE);
                ImageUtils.setBitmap(R.drawable.icon_exhibitor_cancal, ivTip);

                helper.setText(R.id.tv_date, "原定:" + DateUtils.timeStamp2Date(item.getStartTime(), "yyyy/MM/dd")
                        + "-" + DateUtils.timeStamp2Date(item.getEndTime(), "yyyy/MM/dd"));
            }

            // Prepends the four-character link text 查看公告, which shifts the status prefix four
            // characters right. Example: "【延期】Expo" becomes "查看公告【延期】Expo". The clickable span
            // then covers 0 to 4, and the red span covers index[0]+4 to index[0]+8, that is 4 to
            // 8.
            if (!item.getAnnouncementImages().equals("")) {
                descStr = "查看公告" + descStr;

                int start = 0;
                // end equals the length of the link text; the clickable span must stay in step
                // with that text if it changes.
                final int end = 4;
                builder = new SpannableStringBuilder(descStr);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        L.e("========================");
                        listener.onClick(item.getAnnouncementImages());
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Colors the four-character status prefix: red for state 1, the app's primary
                // color for state 2.
                if (item.getDevelopingState() != 0) {
                    if (item.getDevelopingState() == 1) {
                        builder.setSpan(new ForegroundColorSpan(Color.RED),
                                index[0] + 4, index[0] + 8,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (item.getDevelopingState() == 2) {
                        builder.setSpan(new ForegroundColorSpan(
                                        mContext.getResources().getColor(R.color.colorPrimary)),
                                index[0] + 4, index[0] + 8,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                //配置给TextView
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                // LinkMovementMethod is set just before, so the ClickableSpan receives taps;
                // without it the link text would not respond.
                tvDesc.setText(builder);
            } else {
                //正常
                if (item.getDevelopingState() == 0) {
                    tvDesc.setText(descStr);
                } else {
                    // With no link text the prefix stays at index[0], so the span covers index[0]
                    // to index[0]+4. For "【取消】Expo" that is 0 to 4.
                    builder = new SpannableStringBuilder(descStr);

                    if (item.getDevelopingState() != 0) {
                        if (item.getDevelopingState() == 1) {
                            builder.setSpan(new ForegroundColorSpan(Color.RED),
                                    index[0], index[0] + 4,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else if (item.getDevelopingState() == 2) {
                            builder.setSpan(new ForegroundColorSpan(
                                            mContext.getResources().getColor(R.color.colorPrimary)),
                                    index[0], index[0] + 4,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }

                    tvDesc.setText(builder);
                }
            }
        } else if (type == 2) {
            // The detail card uses center crop, where the compact card uses fit center.
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), (ImageView) helper.getView(R.id.iv_icon));
            // Detail card. Brackets are stripped from the industry names and commas become line
            // breaks: "[a, b]" shows as " a\n b".
            helper.setText(R.id.tv_city, "城       市：" + item.getCountry() + "-" + item.getCity())
                    .setText(R.id.tv_date, DateUtils.timeStamp2Date(item.getStartTime(), "yyyy/MM/dd")
                            + " - \n" + DateUtils.timeStamp2Date(item.getEndTime(), "yyyy/MM/dd"))
                    .setText(R.id.tv_type, " " + item.getIndustryName().toString()
                            .replace("[", "").replace("]", "").replace(",", "\n"))
                    .setText(R.id.tv_organizers, "主办单位：" + item.getSponsor())
                    .setText(R.id.tv_pavilion, "展       馆：" + item.getHallName());
            TextView tvDetail = helper.getView(R.id.tv_detail);
            ImageUtils.setDrawableSize(tvDetail);
            // Clears showDetail and rebinds the row at its current layout position, taking the
            // item back to the compact card.
            tvDetail.setOnClickListener(v -> {
                item.setShowDetail(false);
                notifyItemChanged(helper.getLayoutPosition());
            });
        }
    }

    public void setOnClickListener(NoticeOnClickListener onClickListener) {

        this.listener = onClickListener;
    }

    /**
     * Receives the announcement images string of the item whose link text was tapped.
     */
    public interface NoticeOnClickListener {
        void onClick(String url);
    }
}
