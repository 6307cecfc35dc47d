/*
 * Binds exhibition rows for a visit list: cover image or a fallback, location, hall, sponsor,
 * names, a countdown to opening, original and rescheduled dates, an announcement link and a
 * postponed or cancelled marker. Most fields are set on both branches of their condition because
 * the holder is reused between rows. Taps on the announcement text hand the item's announcement
 * image string to a NoticeOnClickListener set by the caller.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Random;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RegexUtils;

public class VisitAdapter extends BaseQuickAdapter<PlanExhibitionBean.DataBean.ResultBean, BaseViewHolder> {

    Context context;
    //展会没有图片时随机使用的图片
    String[] urls = {"zwmds/exhibitionlogo/1.jpg",
            "zwmds/exhibitionlogo/2.jpg",
            "zwmds/exhibitionlogo/3.jpg",
            "exhibitionlogo/4.jpg",
            "exhibitionlogo/5.jpg"};
    /**
     * Used only to pick a fallback image; the pick is made on each bind, so the same row can show
     * a different fallback after it is rebound.
     */
    Random random = new Random();

    public VisitAdapter(int layoutResId, @Nullable List<PlanExhibitionBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public VisitAdapter(@Nullable List<PlanExhibitionBean.DataBean.ResultBean> data) {
        super(data);
    }

    public VisitAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        random = new Random();
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanExhibitionBean.DataBean.ResultBean item) {

        // A negative leftDays shows the ended message; zero or more shows the number formatted by
        // RegexUtils in orange between grey text. Html.fromHtml turns the font tags into spans.
        Spanned spanned = item.getLeftDays() < 0 ?
                Html.fromHtml("<font color=#666666>展会已结束</font>") :
                Html.fromHtml("<font color=#666666>距离开展还有</font><font color=#F4A309>"+RegexUtils.getDoubleString(item.getLeftDays())+"</font><font color=#666666>天</font>");

      // With an empty URL the exhibition name is drawn over one of the five relative image paths,
      // chosen at random; with a URL the overlay title is cleared. The URL must not be null, since
      // equals is called on it.
      if (item.getUrl().equals("")){
          helper.setText(R.id.tv_img_title,item.getName());
          ImageUtils.setBitmapFitCenter(urls[random.nextInt(5)],(ImageView) helper.getView(R.id.iv_exhibition_img));
      }else {
          ImageUtils.setBitmapFitCenter(item.getUrl(), (ImageView) helper.getView(R.id.iv_exhibition_img));
          helper.setText(R.id.tv_img_title,"");
      }

        helper.setText(R.id.tv_address, "地     点：" + item.getCountry() + "  " + item.getCity())
                .setText(R.id.tv_showroom, "展     馆：" + item.getHallName())
                .setText(R.id.tv_sponsor, "主办单位：" + item.getSponsor())
                .setText(R.id.tv_exhibitor_name, item.getName())
                .setText(R.id.tv_exhibitor_egname, item.getEnName())
                .setText(R.id.tv_left_time, spanned);
        //时间
        String startTime = DateUtils.timeStamp2Date(item.getStartTime(),"");
        String endTime = DateUtils.timeStamp2Date(item.getEndTime(),"");
        // Without a new start time only the original range shows and the second line is hidden;
        // otherwise both ranges show, labelled 原定 and 最新. If formatting throws, the stack trace is
        // printed and the time views keep what they showed before.
        try {
          if (item.getNewStartTime() == null){
              helper.getView(R.id.tv_new_time).setVisibility(View.GONE);

              helper.setText(R.id.tv_time, "展会时间：" + startTime + " ~ " + endTime);
          }else {
              String newStartTime = DateUtils.timeStamp2Date(item.getNewStartTime(),"");
              String newEndTime = DateUtils.timeStamp2Date(item.getNewEndTime(),"");

              helper.getView(R.id.tv_new_time).setVisibility(View.VISIBLE);
              helper.setText(R.id.tv_time, "原     定：" + startTime + " - " + endTime);
              helper.setText(R.id.tv_new_time, "最     新：" + newStartTime + " - " + newEndTime);
          }
      }catch (Exception e){
          e.printStackTrace();
      }

        //公告
        TextView tvNotice = helper.getView(R.id.tv_notice);
        ImageView ivTip = helper.getView(R.id.iv_tip);
        TextView tvExhibitorName = helper.getView(R.id.tv_exhibitor_name);

        // An empty announcement string clears the label, any other value shows 查看公告; a null string
        // throws NullPointerException from equals.
        if (item.getAnnouncementImages().equals("")) {
            tvNotice.setText("");
        } else {
            tvNotice.setText("查看公告");
        }

        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyVisiterActivity sets no listener, so there a tap does nothing.
                if (listener != null) {
                    listener.onClick(item.getAnnouncementImages());
                }

            }
        });


//        延期取消提示图标
        int index = 0;
        String exhibitionName = item.getName();
        //总共有0,1,2种情况
        if (item.getDevelopingState() == 0) {

            ivTip.setVisibility(View.GONE);
        } else if (item.getDevelopingState() == 1) {
            //给展会名称加上延期标示
            exhibitionName = "【延期】" + exhibitionName;
            index = exhibitionName.indexOf("【延期】");
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.drawable.icon_exhibitor_timeout);
        } else if (item.getDevelopingState() == 2) {

            //给展会名称加上取消标示
            exhibitionName = "【取消】" + exhibitionName;
            index = exhibitionName.indexOf("【取消】");
            ivTip.setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_exhibitor_cancal,ivTip );

        }

        // The span covers the four characters of the marker, index to index + 4, so 【延期】 is red
        // and 【取消】 blue while the name after it keeps the default color. This setText replaces the
        // plain name set earlier; moving it above that call would lose the marker. State 0 keeps
        // the plain name.
        if (item.getDevelopingState() != 0) {
            if (item.getDevelopingState() == 1) {

                SpannableStringBuilder sp = new SpannableStringBuilder(exhibitionName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                sp.setSpan(colorSpan, index, index + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvExhibitorName.setText(sp);
            } else if (item.getDevelopingState() == 2) {

                SpannableStringBuilder sp = new SpannableStringBuilder(exhibitionName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                sp.setSpan(colorSpan, index, index + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvExhibitorName.setText(sp);
            }
        }

    }

    /**
     * Null until setOnClickListener is called.
     */
    private NoticeOnClickListener listener;

    public void setOnClickListener(NoticeOnClickListener onClickListener) {
        listener = onClickListener;
    }

    /**
     * Receives the announcement image string, not a position.
     */
    public interface NoticeOnClickListener {
        void onClick(String announcementImages);
    }
}
