/*
 * Binds recharge options into rows, showing each bean's RMB amount after a yen sign and its coupon
 * amount followed by the exhibition-coin unit label.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.MoneyBean;

public class MoneyAdapter extends BaseQuickAdapter<MoneyBean, BaseViewHolder> {
    public MoneyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MoneyAdapter(@Nullable List data) {
        super(data);
    }

    public MoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyBean item) {
        // Both getters' values are turned into text by string concatenation, so their default
        // string form is what appears.
        helper.setText(R.id.tv_rmb, "¥" + item.getRmb())
                .setText(R.id.tv_coupon, item.getCoupon() + "会展币");
    }
}
