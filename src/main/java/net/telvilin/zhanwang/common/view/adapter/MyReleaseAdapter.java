/*
 * Binds exhibition rows: the name, a start~end date range built from two timestamps by
 * DateUtils.timeStamp2Date, the hall name as the address, and a server logo cropped to fill. A tap
 * on the details view hands the holder and its current layout position to the listener registered
 * through setListAdapterChangeListener.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MyReleaseAdapter extends BaseQuickAdapter<MyReleaseBean.Data,BaseViewHolder> {
    public MyReleaseAdapter(int layoutResId, @Nullable List<MyReleaseBean.Data> data) {
        super(layoutResId, data);
    }

    public MyReleaseAdapter(@Nullable List<MyReleaseBean.Data> data) {
        super(data);
    }

    public MyReleaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called without a null check when details is tapped, so it must be registered before the rows
     * are shown.
     */
    private ListAdapterChangeListener listener;
    @Override
    protected void convert(BaseViewHolder helper, MyReleaseBean.Data data) {
        // Both timestamps go through the same call with an empty pattern argument, so the two ends
        // of the range are formatted alike.
        String startTime = DateUtils.timeStamp2Date(data.getStartTime(),"");
        String endTime = DateUtils.timeStamp2Date(data.getEndTime(),"");

        helper.setText(R.id.tv_exhibition_name, data.getName())
                .setText(R.id.tv_exhibition_time, "展会日期："+startTime+"~"+endTime)
                .setText(R.id.tv_exhibition_address,"展会地址："+data.getHallName());

        ImageUtils.setBitmapCenterCropWithServer(data.getImageUrl(),(ImageView) helper.getView(R.id.iv_exhibition_logo));

        helper.getView(R.id.tv_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onListAdapterChangeListener(helper,helper.getLayoutPosition());
            }
        });
    }

    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }
}
