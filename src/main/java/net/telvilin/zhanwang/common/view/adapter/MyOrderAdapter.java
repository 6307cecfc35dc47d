/*
 * Binds order rows for payment. With the item_order_pay layout, each row shows the order's name,
 * creation date, price twice (unit and total) and a server picture, and the row's CheckBox
 * forwards every checked change to the listener set on the adapter. The callback gets the CheckBox
 * and its new state but no position, so mapping the change to an order is left to the listener.
 * Any other layout binds nothing.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.OrderList;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MyOrderAdapter extends BaseQuickAdapter<OrderList.DataBean.ResultBean, BaseViewHolder> {

    /**
     * The constructors taking a layout record this. The data-only constructor leaves it 0, so convert
     * binds nothing for it.
     */
    private int layoutResId;
    private OnCheckedChangeListener listener;
    public MyOrderAdapter(int layoutResId, @Nullable List<OrderList.DataBean.ResultBean> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
    }

    public MyOrderAdapter(@Nullable List<OrderList.DataBean.ResultBean> data) {
        super(data);
    }

    public MyOrderAdapter(int layoutResId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList.DataBean.ResultBean item) {
        // The stored layout id decides whether anything is bound at all; only item_order_pay is
        // handled.
        if (layoutResId == R.layout.item_order_pay){
            // Adding "" turns the price into its string form; both price fields receive the same
            // value.
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_date, item.getCreated())
                    .setText(R.id.tv_price, item.getPrice() + "")
                    .setText(R.id.tv_total_price, item.getPrice() + "");
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            CheckBox cb = helper.getView(R.id.cb);
            ImageUtils.setBitmapCenterCropWithServer(item.getUrl(), ivIcon);
            ImageButton ibDelete = helper.getView(R.id.ib_delete);
            // Setting the listener on every bind replaces the one the recycled CheckBox carried;
            // with no adapter listener set, changes are ignored.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (listener != null){
                        listener.OnCheckedChangeListener(compoundButton, b);
                    }
                }
            });
        }
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        this.listener = listener;
    }

    public interface OnCheckedChangeListener{
        void OnCheckedChangeListener(CompoundButton compoundButton, boolean isCheck);
    }
}
