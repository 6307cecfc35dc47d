package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MessageDetails;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class NotificationAdapter extends BaseQuickAdapter<MessageResult.MessageData,BaseViewHolder> {

    Gson gson;
    Context context;
    public NotificationAdapter(int layoutResId, @Nullable List<MessageResult.MessageData> data) {
        super(layoutResId, data);
    }

    public NotificationAdapter(@Nullable List<MessageResult.MessageData> data) {
        super(data);
    }

    /**
     * This is the only constructor that creates gson and sets context. convert uses both on every
     * row.
     */
    public NotificationAdapter(Context context,int layoutResId) {
        super(layoutResId);
        gson = new Gson();
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResult.MessageData item) {
        ImageView iv = helper.getView(R.id.iv);

        // Each item carries its details as a JSON string, parsed again on every bind.
        MessageDetails details = gson.fromJson(item.getMessage(),MessageDetails.class);

        helper.setText(R.id.tv_title,details.getTitle())
              .setText(R.id.tv_details,details.getDescription())
              .setText(R.id.tv_date, DateUtils.timeStamp2Date(details.getCreate()+"",""));

        // readStatus is compared as text and must not be null. "0" shows the unread marker.
        if (item.getReadStatus().equals("0")){
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
        }

        // Statuses 1 and 3 share the failed image and 2 uses the success image. Any other value
        // sets no image, so iv keeps what it last showed.
        if (details.getStatus() == 1){
            ImageUtils.setCircleBitmap(context,R.drawable.img_examine_faild,iv);
        }else if (details.getStatus() == 2){
            ImageUtils.setCircleBitmap(context,R.drawable.img_examine_success,iv);
        }else if (details.getStatus() == 3){
            ImageUtils.setCircleBitmap(context,R.drawable.img_examine_faild,iv);
        }
    }
}
