/*
 * Binds exhibition catalogue rows: cover image, collection heart, price, merchant count, date
 * range, location, and a title that can carry a status tag and a tappable notice link. Collection
 * taps go to a ListAdapterChangeListener with the holder and item id, and notice taps pass the
 * announcement images string to a NoticeOnClickListener; both must be set before rows are tapped.
 * The status step records where the tag sits in the name, and the title step uses that offset to
 * color it, shifted when the notice prefix is present.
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
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class MyCataAdapter extends BaseQuickAdapter<ExhibitionListBean.DataBean.ResultBean, BaseViewHolder> {

    private NoticeOnClickListener listeners;

    public interface NoticeOnClickListener{
        void onClick(String url);
    }

    public MyCataAdapter(int layoutResId, @Nullable List<ExhibitionListBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public MyCataAdapter(@Nullable List<ExhibitionListBean.DataBean.ResultBean> data) {
        super(data);
    }

    public MyCataAdapter(int layoutResId) {
        super(layoutResId);
    }

    private ListAdapterChangeListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, final ExhibitionListBean.DataBean.ResultBean item) {
        ImageUtils.setBitmapFitXY(item.getImageUrl(), (ImageView) helper.getView(R.id.iv_cata));

        ImageView ivCollection = helper.getView(R.id.iv_collection);
        // Drops the click listener left on a recycled view before RxViewUtils.throttleFirst wires
        // this item's tap, which reports the holder and id rather than a position.
        ivCollection.setOnClickListener(null);
        RxViewUtils.throttleFirst(ivCollection, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                listener.onListAdapterChangeListener(helper, item.getId());
            }
        });
        ImageUtils.setBitmap(item.isCollection() ? R.drawable.like : R.drawable.no_like, (ImageView) helper.getView(R.id.iv_collection));

        // A missing start or end timestamp becomes an empty string, so the date line can read "~"
        // with nothing on one side.
        String startTime = item.getStartTime() != null ? DateUtils.timeStamp2Date(item.getStartTime(), "") : "";
        String endTime = item.getEndTime() != null ? DateUtils.timeStamp2Date(item.getEndTime(), "") : "";

        // Compares the formatted price text with "0" rather than the number, so the free label
        // shows whenever getDoubleString renders the price as "0". Otherwise the price is
        // multiplied by 10 and shown in coins: a price of 2.5 displays as the formatted form of
        // 25.0.
        if (RegexUtils.getDoubleString(item.getPrice()).equals("0")) {
            helper.setText(R.id.tv_price, "限时免费");
        } else {
            helper.setText(R.id.tv_price, RegexUtils.getDoubleString(item.getPrice() * 10.0) + "会展币");
        }
        helper.setText(R.id.tv_counts, item.getMerchantCount())
                .setText(R.id.tv_time, startTime + "~" + endTime)
                .setText(R.id.tv_address, item.getCountry() + "  " + item.getCity());

        // 设置展会状态
        TextView tvCataTitle = helper.getView(R.id.tv_cata_title);
        ImageView ivTip = helper.getView(R.id.iv_tip);
        // One-slot array holding the tag's start offset; state 0 leaves it at 0 and adds no tag.
        int[] indexs = new int[1];
        String name = item.getName();
        if (item.getDevelopingState() == 0){
            ivTip.setVisibility(View.GONE);
        } else {
            if (item.getDevelopingState() == 1) {
                // Prepending the tag makes indexOf return 0, so in this branch the four-character
                // tag spans offsets 0 to 4 of name.
                name = "【延期】" + name;
                indexs[0] = name.indexOf("【延期】");
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageResource(R.drawable.icon_exhibitor_timeout);
            } else if (item.getDevelopingState() == 2){
                name = "【取消】" + name;
                indexs[0] = name.indexOf("【取消】");
                ivTip.setVisibility(View.VISIBLE);
                ImageUtils.setBitmap(R.drawable.icon_exhibitor_cancal,ivTip);
            }
        }

        // 设置展会标题
        if (!item.getAnnouncementImages().equals("")){
            SpannableStringBuilder ssb = new SpannableStringBuilder("查看公告" + name);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listeners.onClick(item.getAnnouncementImages());
                }
            }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (item.getDevelopingState() != 0){
                if (item.getDevelopingState() == 1){
                    // Offsets shift by 4 for the link prefix: for name "【延期】Expo" the text is
                    // "查看公告【延期】Expo", and the red span covers 4 to 8, exactly the tag.
                    ssb.setSpan(new ForegroundColorSpan(Color.RED), indexs[0] + 4, indexs[0] + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (item.getDevelopingState() == 2){
                    // The cancelled state colors the tag with the app's primary color resource
                    // instead of red, read through mContext at bind time.
                    ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), indexs[0] + 4, indexs[0] + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            tvCataTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvCataTitle.setText(ssb);
        } else {
            // Without a notice link the tag offsets are used unshifted, 0 to 4; state 0 falls
            // through to a plain setText with no spans.
            if (item.getDevelopingState() != 0){
                SpannableStringBuilder ssb = new SpannableStringBuilder(name);
                if (item.getDevelopingState() != 0){
                    if (item.getDevelopingState() == 1){
                        ssb.setSpan(new ForegroundColorSpan(Color.RED), indexs[0], indexs[0] + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (item.getDevelopingState() == 2){
                        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), indexs[0], indexs[0] + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                tvCataTitle.setText(ssb);
            } else {
                tvCataTitle.setText(name);
            }
        }
    }

    /**
     * Must be set before any collection icon is tapped, because the bound handler calls it without
     * a null check.
     */
    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Same requirement for the notice link: its span calls this listener without a null check.
     */
    public void setOnClickListener(NoticeOnClickListener listeners){
        this.listeners = listeners;
    }
}
