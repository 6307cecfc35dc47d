/*
 * Binds exhibition results to catalog rows: cover image, favorite icon, date range, merchant
 * count, location, price, and a title that can carry a status tag and a clickable announcement
 * link. Two listeners set from outside receive the row events. A favorite tap goes to
 * ListAdapterChangeListener with the row helper and item id. A tap on the announcement prefix goes
 * to NoticeOnClickListener with the item's announcement images string. Both listeners are supplied
 * through setters after construction.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class ProceedingsPageListAdapter extends BaseQuickAdapter<ExhibitionListBean.DataBean.ResultBean, BaseViewHolder> {
    private ListAdapterChangeListener listener;//组件的收藏按钮点击接口 根据组件ID
    private NoticeOnClickListener listeners;//公告点击跳转

    public ProceedingsPageListAdapter(int layoutResId, @Nullable List<ExhibitionListBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public ProceedingsPageListAdapter(@Nullable List<ExhibitionListBean.DataBean.ResultBean> data) {
        super(data);
    }

    public ProceedingsPageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionListBean.DataBean.ResultBean item) {
        ImageUtils.setBitmapFitXY(item.getImageUrl(), (ImageView) helper.getView(R.id.iv_cata));
        ImageView ivcollection = helper.getView(R.id.iv_collection);
        // A recycled row keeps the listener of its previous item. It is cleared before a new one,
        // bound to this item's id, is attached through RxViewUtils.throttleFirst.
        ivcollection.setOnClickListener(null);
        RxViewUtils.throttleFirst(ivcollection, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                 //如果点击事件被触发 则将事件通知给上层
                listener.onListAdapterChangeListener(helper, item.getId());
            }
        });
        ImageUtils.setBitmap(item.isCollection() ? R.drawable.like : R.drawable.no_like, ivcollection);

        // A missing start or end timestamp leaves that side empty, so a row with only a start
        // shows "<start>-".
        String beginDate = "";
        String endDate = "";
        if (item.getStartTime() != null)
            beginDate = DateUtils.timeStamp2Date(item.getStartTime(), "");
        if (item.getEndTime() != null)
            endDate = DateUtils.timeStamp2Date(item.getEndTime(), "");
        helper.setText(R.id.tv_counts, item.getMerchantCount())
                .setText(R.id.tv_time, beginDate + "-" + endDate)
                .setText(R.id.tv_address, "" + item.getCountry() + "  " + item.getCity());
        // A price that formats to "0" shows "限时免费". Otherwise the price is multiplied by 10 before
        // formatting, so 2.5 is passed to getDoubleString as 25.0 and shown followed by "会展币".
        if (RegexUtils.getDoubleString(item.getPrice()).equals("0"))
            helper.setText(R.id.tv_price, "限时免费");
        else
            helper.setText(R.id.tv_price, RegexUtils.getDoubleString(item.getPrice() * 10) + "会展币");

        //判断是使用哪个图片
        TextView tvtitle = helper.getView(R.id.tv_cata_title);
        ImageView iv_tip = helper.getView(R.id.iv_tip);
        String value = item.getName();
        // start[0] stays 0. For states 1 and 2 the tag is prepended to the name, so indexOf finds
        // it at 0; otherwise it is never set.
        final int[] start = new int[1];
        // State 0 hides the tip icon and keeps the bare name. State 1 prefixes 【延期】 and shows the
        // timeout icon, and state 2 prefixes 【取消】 and shows the cancel icon.
        if (item.getDevelopingState() == 0) {
            iv_tip.setVisibility(View.GONE);
        } else if (item.getDevelopingState() == 1) {
            value = "【延期】" + item.getName();
            start[0] = value.indexOf("【延期】");
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.drawable.icon_exhibitor_timeout);
        } else if (item.getDevelopingState() == 2) {
            value = "【取消】" + item.getName();
            start[0] = value.indexOf("【取消】");
            iv_tip.setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_exhibitor_cancal, iv_tip);
        }
        if (!item.getAnnouncementImages().equals("")) {
            // With an announcement, the title becomes "查看公告" followed by the name text, so the tag
            // shifts by the four prefix characters. For state 1 the clickable span covers 0 to 4
            // and the red tag covers 4 to 8.
            SpannableStringBuilder builder = new SpannableStringBuilder("查看公告" + value);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    L.e("========================");
            listeners.onClick(item.getAnnouncementImages());
                 }
            };
            builder.setSpan(clickableSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (item.getDevelopingState() == 0) {
            } else {
                if (item.getDevelopingState() == 1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    builder.setSpan(colorSpan, start[0] + 4, start[0] + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (item.getDevelopingState() == 2) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
                    builder.setSpan(colorSpan, start[0] + 4, start[0] + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            //必需要设置，否则点击无效
            tvtitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvtitle.setText(builder);
        } else {
            if (item.getDevelopingState() == 0) {
                tvtitle.setText(value);
            } else {
                // Without an announcement the tag sits at the start, so it is colored over 0 to 4.
                // State 2 uses colorPrimary, read through the adapter's mContext, instead of red.
                SpannableStringBuilder builder = new SpannableStringBuilder(value);
                if (item.getDevelopingState() == 0) {
                } else {
                    if (item.getDevelopingState() == 1) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                        builder.setSpan(colorSpan, start[0], start[0] + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (item.getDevelopingState() == 2) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
                        builder.setSpan(colorSpan, start[0], start[0] + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                tvtitle.setText(builder);
            }
        }
    }

    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }

    public void setOnClickListener(NoticeOnClickListener listener) {
        this.listeners = listener;
    }

    /**
     * Receives the announcement images string of the tapped row, exactly as returned by
     * getAnnouncementImages.
     */
    public interface NoticeOnClickListener {
        void onClick(String url);
    }
}
