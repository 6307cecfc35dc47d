/*
 * Binds one received-exhibitor entry per row, showing its logo, merchant name, booth, exhibition
 * and creation time, marking unread entries, and forwarding taps on the details button to a
 * listener set from outside.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ExhibitorReceiveResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ExhibitorReceiveAdapter extends BaseQuickAdapter<ExhibitorReceiveResult.ResultList, BaseViewHolder> {




    public ExhibitorReceiveAdapter(int layoutResId, @Nullable List<ExhibitorReceiveResult.ResultList> data) {
        super(layoutResId, data);
    }

    public ExhibitorReceiveAdapter(@Nullable List<ExhibitorReceiveResult.ResultList> data) {
        super(data);
    }

    public ExhibitorReceiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each field is set on every bind, so a recycled row carries no text from the item it showed
     * before.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ExhibitorReceiveResult.ResultList item) {


        // 展商 logo
        ImageView logoView = helper.getView(R.id.iv_exhibition_logo);
        ImageUtils.setBitmapFitCenter(item.getCoverImage(), logoView);

        // 展商 名称
        helper.setText(R.id.tv_exhibition_name, item.getMerchantName());

        // 展会 展位号
        helper.setText(R.id.tv_exhibition_hall, "展位号:"+item.getExposition());

        // 所属展会
        helper.setText(R.id.tv_exhibition_from, "所属展会:"+item.getExhibitionName());

        // 更新时间
        helper.setText(R.id.tv_time, "更新时间:   " + DateUtils.timeStamp2Date(""+item.getCreated(), ""));


        // Only the exact string "0" shows the status label; any other value hides it, and both
        // branches are needed because the view is reused.
        if (item.getReadStatus().equals("0")){
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
        }



        helper.getView(R.id.tv_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder and its layout position at tap time rather than at bind time,
                // so the position stays right if rows moved after binding; the listener has to be
                // set before any details tap.
                listener.onListAdapterChangeListener(helper, helper.getLayoutPosition());
            }
        });

    }

    private ListAdapterChangeListener listener;


    // 详情按钮点击监听
    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }
}
