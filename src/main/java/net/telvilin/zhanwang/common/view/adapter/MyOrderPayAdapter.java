/*
 * Binds order rows into a list. Each row shows the name, the order date, the quantity, a price
 * scaled by ten in exhibition coins, the order number and a product image, along with a delete
 * button, a pay button, an invoice link and a selection tick. Two adapter-wide flags decide
 * whether rows show the pay button with the unpaid label, and whether the tick is visible. The
 * tick state itself lives in each bean's select flag. Taps reach four optional listeners as
 * adapter positions only, so callers look up the item by that position.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.OrderList;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RegexUtils;

public class MyOrderPayAdapter extends BaseQuickAdapter<OrderList.DataBean.ResultBean,BaseViewHolder> {

    /**
     * Each callback is null-checked at click time, so any of them may be left unset, or set after
     * the rows are already shown.
     */
    private DeleteClickListener deleteClickListener;
    private InvoiceClickListener invoiceClickListener;
    private CalculationClickListener calculationClickListener;
    private PayClickListener payClickListener;

    /**
     * Read in convert for every row. The setters below don't refresh the list, so a change reaches
     * only rows bound after it unless the caller notifies the adapter.
     */
    private boolean isShowPayButton = false;
    private boolean isShowSelect = false;

    public MyOrderPayAdapter(int layoutResId, @Nullable List<OrderList.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public MyOrderPayAdapter(@Nullable List<OrderList.DataBean.ResultBean> data) {
        super(data);
    }

    public MyOrderPayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList.DataBean.ResultBean item) {

        // The price is multiplied by ten before formatting: a price of 2.5 is passed to
        // getDoubleString as 25.0, and the coin suffix is appended to the result.
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_date,"订单日期："+item.getCreated())
                .setText(R.id.tv_good,"x"+item.getCount())
                .setText(R.id.tv_price, RegexUtils.getDoubleString(item.getPrice()*10)+"会展币")
                .setText(R.id.tv_status,"订单编号："+item.getName())
                .setText(R.id.tv_order_num,"订单编号："+item.getOrderNum());

        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageUtils.setBitmapCenterCropWithServer(item.getUrl(),imageView);

        ImageButton ibDelete = helper.getView(R.id.ib_delete);
        Button btnPay = helper.getView(R.id.btn_pay);

        // The tick is hidden with GONE rather than INVISIBLE, so it takes no room when selection
        // is off.
        helper.getView(R.id.iv_good_select).setVisibility(isShowSelect?View.VISIBLE:View.GONE);

        // The pay button and the status label both depend on the flag.
        if (isShowPayButton){
            helper.setText(R.id.tv_status,"未支付");
            btnPay.setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.tv_status,"已支付");
            btnPay.setVisibility(View.GONE);
        }


        // Listeners are reattached on every bind, replacing whatever the recycled view held. They
        // read the position through getLayoutPosition at tap time, so a row that has moved reports
        // its current place.
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteClickListener != null){
                    deleteClickListener.onClick(helper.getLayoutPosition());
                }
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payClickListener != null){
                    payClickListener.onClick(helper.getLayoutPosition());
                }
            }
        });

        helper.getView(R.id.tv_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (invoiceClickListener != null){
                    invoiceClickListener.onClick(helper.getLayoutPosition());
                }
            }
        });
        // Redrawing the tick from the bean on every bind keeps a recycled view from showing
        // another row's selection.
        ImageUtils.setBitmap(item.isSelect()?R.drawable.wofabu_icon_xuan:R.drawable.wofabu_icon_weixuan,(ImageView)helper.getView(R.id.iv_good_select));

        helper.getView(R.id.iv_good_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped before the icon is redrawn and before the callback runs, so
                // the calculation listener can already read the new select flag from the item at
                // that position.
                item.setSelect(!item.isSelect());

                ImageUtils.setBitmap(item.isSelect()?R.drawable.wofabu_icon_xuan:R.drawable.wofabu_icon_weixuan,(ImageView)helper.getView(R.id.iv_good_select));

                if (calculationClickListener != null){
                    calculationClickListener.onClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setInvoiceClickListener(InvoiceClickListener invoiceClickListener) {
        this.invoiceClickListener = invoiceClickListener;
    }

    public void setCalculationClickListener(CalculationClickListener calculationClickListener) {
        this.calculationClickListener = calculationClickListener;
    }


    public void setPayClickListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    public void setShowPayButton(boolean showPayButton) {
        isShowPayButton = showPayButton;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    public interface DeleteClickListener {
        void onClick(int position);
    }

    public interface InvoiceClickListener {
        void onClick(int position);
    }

    public interface CalculationClickListener {
        void onClick(int position);
    }

    public interface PayClickListener {
        void onClick(int position);
    }
}
