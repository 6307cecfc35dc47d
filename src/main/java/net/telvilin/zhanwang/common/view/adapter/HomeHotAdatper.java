/*
 * Fills each hot-exhibition row from an ExhibitionVoList item: cover image, a collection toggle
 * icon, a price label, name, merchant count, date range and city. Taps on the collection icon are
 * not handled here; they go through RxViewUtils.throttleFirst to the ListAdapterChangeListener,
 * which receives the row's holder and the item id.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RegexUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class HomeHotAdatper extends BaseQuickAdapter<HomeHotResult.ExhibitionVoList, BaseViewHolder> {





    public HomeHotAdatper(int layoutResId, @Nullable List<HomeHotResult.ExhibitionVoList> data) {
        super(layoutResId, data);
    }

    public HomeHotAdatper(@Nullable List<HomeHotResult.ExhibitionVoList> data) {
        super(data);
    }

    public HomeHotAdatper(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(final BaseViewHolder helper, HomeHotResult.ExhibitionVoList item) {
        ImageUtils.setBitmapFitXY(item.getImageUrl(), (ImageView) helper.getView(R.id.iv));
        final ImageView imageView = helper.getView(R.id.iv_collection);
        // Clears any listener left on a recycled view before this row's handler is registered.
        imageView.setOnClickListener(null);
        RxViewUtils.throttleFirst(imageView, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                listener.onListAdapterChangeListener(helper,item.getId());
            }
        });
        // The icon follows the item's collection flag each time the row is bound.
        ImageUtils.setBitmap(item.getCollection() ? R.drawable.like : R.drawable.no_like,imageView);
        String starttime = DateUtils.timeStamp2Date(item.getStartTime(), "");
        String endtime = DateUtils.timeStamp2Date(item.getEndTime(), "");
        // A price that formats to "0" is shown as a limited-time free label; otherwise the price
        // is multiplied by 10, so a price of 1.5 shows the formatted 15.0 followed by the coin
        // unit.
        if(RegexUtils.getDoubleString(item.getPrice()).equals("0")){
            helper.setText(R.id.tv_price,"限时免费");
        }else {
            helper.setText(R.id.tv_price, RegexUtils.getDoubleString(item.getPrice() * 10.0) + "会展币");
        }
        helper.setText(R.id.tv_cata_title,item.getName())
                .setText(R.id.tv_counts, item.getMerchantCount())
                .setText(R.id.tv_time, starttime + "~" +endtime)
                .setText(R.id.tv_address, item.getCity());
    }

    /**
     * Must be set before a collection tap happens, since start() calls it directly.
     */
    private ListAdapterChangeListener listener;
    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }
}
