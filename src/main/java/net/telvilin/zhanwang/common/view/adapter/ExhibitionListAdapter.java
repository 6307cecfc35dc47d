/*
 * Binds exhibition list rows: a cover image, a favourite icon, the price, merchant count, dates
 * and location, and a title that can carry a status tag and a clickable "查看公告" prefix.
 * developingState 0, 1 or 2 selects the normal, postponed or cancelled presentation: the tag text,
 * tip icon, date labels and tag colour. A favourite tap goes through RxViewUtils.throttleFirst to
 * listener together with the item id. A tap on the notice prefix passes the announcement images
 * string to listeners.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * 展会列表adapter
 */
public class ExhibitionListAdapter extends BaseQuickAdapter<ExhibitionListBean.DataBean.ResultBean, BaseViewHolder> {

    /**
     * Receives favourite icon taps with the row's holder and the exhibition id. It is called
     * without a null check.
     */
    private ListAdapterChangeListener listener;
    //查看公告图点击的监听
    private NoticeOnClickListener listeners;

    public ExhibitionListAdapter(@Nullable List<ExhibitionListBean.DataBean.ResultBean> data) {
        super(data);
    }

    public ExhibitionListAdapter(int layoutResId, List<ExhibitionListBean.DataBean.ResultBean> dataBeanList) {
        super(layoutResId, dataBeanList);
    }

    public ExhibitionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionListBean.DataBean.ResultBean item) {

        ImageUtils.setBitmapFitXY(item.getImageUrl(), (ImageView) helper.getView(R.id.iv_cata));

        ImageView ivCollection = helper.getView(R.id.iv_collection);
        // Removes the handler from a previous bind before throttleFirst attaches one for this
        // item.
        ivCollection.setOnClickListener(null);
        RxViewUtils.throttleFirst(ivCollection, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                listener.onListAdapterChangeListener(helper, item.getId());
            }
        });
        //判断UI的状态
        ImageUtils.setBitmap(item.isCollection() ? R.drawable.like : R.drawable.no_like, ivCollection);

        //设置时间
        String start = "";
        String end = "";
        // A null time leaves its side empty. For example, a row with only a start time shows
        // "date~".
        if (item.getStartTime() != null) {
            start = DateUtils.timeStamp2Date(item.getStartTime(), "");
        }
        if (item.getEndTime() != null) {
            end = DateUtils.timeStamp2Date(item.getEndTime(), "");
        }
        //展会的费用是0的时候 前端页面统一显示为限时免费
        if (RegexUtils.getDoubleString(item.getPrice()).equals("0")) {
            helper.setText(R.id.tv_price, "限时免费");
        } else {
            helper.setText(R.id.tv_price, RegexUtils.getDoubleString(item.getPrice() * 10.0) + "会展币");
        }
        helper.setText(R.id.tv_counts, item.getMerchantCount())
                .setText(R.id.tv_time, start + "~" + end)
                .setText(R.id.tv_address, item.getCountry() + "  " + item.getCity());
        TextView tvTitle = helper.getView(R.id.tv_cata_title);
        TextView tvNewTime = helper.getView(R.id.tv_new_time);

        ImageView ivTip = helper.getView(R.id.iv_tip);

        // A one-element array that holds the tag's start index. Because the tag is always
        // prepended to the title, the index is 0 in states 1 and 2, and it stays at its default of
        // 0 in state 0.
        int[] tagIndex = new int[1];
        String title = item.getName();
        //0--无状态 1--延期  2--取消
        if (item.getDevelopingState() == 0) {
            ivTip.setVisibility(View.GONE);
            tvNewTime.setVisibility(View.GONE);
        } else if (item.getDevelopingState() == 1) {
            title = "【延期】" + title;
            tagIndex[0] = title.indexOf("【延期】");
            ivTip.setVisibility(View.VISIBLE);
            tvNewTime.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.drawable.icon_exhibitor_timeout);
            // Postponed items relabel the original range as "原定" and show the new range on a
            // second line. When the new start time is null or empty, that line reads "待定".
            helper.setText(R.id.tv_time, "原定:" + start + "~" + end);
            if (item.getNewStartTime() == null || item.getNewStartTime().equals("")) {
                helper.setText(R.id.tv_new_time, "最新:待定");
            } else {
                // Only the new start time is checked; the new end time is formatted as it stands.
                helper.setText(R.id.tv_new_time, "最新:" + DateUtils.timeStamp2Date(item.getNewStartTime(), "") + "~" + DateUtils.timeStamp2Date(item.getNewEndTime(), ""));
            }
        } else if (item.getDevelopingState() == 2) {
            title = "【取消】" + title;
            tagIndex[0] = title.indexOf("【取消】");
            ivTip.setVisibility(View.VISIBLE);
            tvNewTime.setVisibility(View.GONE);
            ImageUtils.setBitmap(R.drawable.icon_exhibitor_cancal, ivTip);
            // Cancelled rows use "-" between the dates instead of "~".
            helper.setText(R.id.tv_time, "原定:" + start + "-" + end);
        }
        // getAnnouncementImages must be non-null; an empty string means the row has no notice and
        // no clickable prefix.
        if (!item.getAnnouncementImages().equals("")) {
            SpannableStringBuilder builder = new SpannableStringBuilder("查看公告" + title);
            //设置文本的点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    L.e("========================");
                    listeners.onClick(item.getAnnouncementImages());
                }
            };
            if (item.getDevelopingState() != 0) {
                if (item.getDevelopingState() == 1) {
                    //设置文本的颜色
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    // The four-character "查看公告" prefix pushes the tag to offsets 4 to 8. For
                    // example, in "查看公告【延期】展会" the characters at 4 through 7, which spell "【延期】",
                    // turn red.
                    builder.setSpan(foregroundColorSpan, tagIndex[0] + 4, tagIndex[0] + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (item.getDevelopingState() == 2) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
                    builder.setSpan(foregroundColorSpan, tagIndex[0] + 4, tagIndex[0] + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                }
            }
            //设置部分文字点击事件
            builder.setSpan(clickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setText(builder);
        } else {
            // Without a notice the tag starts at offset 0, so it is coloured over 0 to 4. State 0
            // sets the plain title with no spans.
            if (item.getDevelopingState() != 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                if (item.getDevelopingState() != 0) {
                    if (item.getDevelopingState() == 1) {
                        //设置文本的颜色
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                        builder.setSpan(foregroundColorSpan, tagIndex[0], tagIndex[0] + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (item.getDevelopingState() == 2) {

                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
                        builder.setSpan(foregroundColorSpan, tagIndex[0], tagIndex[0] + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                tvTitle.setText(builder);
            } else {
                tvTitle.setText(title);
            }

        }

    }

    /**
     * 设置收藏图标的点击监听
     */
    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 查看公告图的监听
     */
    public void setOnClickListener(NoticeOnClickListener listeners) {
        this.listeners = listeners;
    }

    public interface NoticeOnClickListener {
        void onClick(String imageURL);
    }

}
