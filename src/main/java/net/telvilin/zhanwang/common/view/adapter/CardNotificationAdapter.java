/*
 * Lists business card notifications. Each item carries the sender's card as a JSON string, which
 * convert parses with Gson into CardDetails to show the contact name and phone. It then loads the
 * head image as a circle and shows an unread marker when the read status is "0".
 */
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
import net.telvilin.zhanwang.common.bean.result.CardDetails;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class CardNotificationAdapter extends BaseQuickAdapter<MessageResult.CardList,BaseViewHolder>{
    Context context;
    Gson gson;
    public CardNotificationAdapter(int layoutResId, @Nullable List<MessageResult.CardList> data) {
        super(layoutResId, data);
    }

    public CardNotificationAdapter(@Nullable List<MessageResult.CardList> data) {
        super(data);
    }

    /**
     * Stores the context used for loading circular images and creates the single Gson instance
     * that convert reuses to parse every row's card.
     */
    public CardNotificationAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
        gson = new Gson();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResult.CardList item) {
        CardDetails cardDetails = gson.fromJson(item.getUserCard(),CardDetails.class);

        helper.setText(R.id.tv_title,cardDetails.getContacts())
                .setText(R.id.tv_details,cardDetails.getPhone());

        ImageView imageView = helper.getView(R.id.iv);
        ImageUtils.setCircleBitmap(context,item.getHeadImage(),imageView);

        // Status "0" shows the unread marker and any other value hides it; hiding in the else
        // branch also clears a marker left on a recycled row.
        if (item.getReadStatus().equals("0")){
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
        }
    }


}
