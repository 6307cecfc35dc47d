/*
 * Fills each row of a points history list with the entry's description and creation time, the
 * amount earned or spent, and the remaining balance, each amount followed by the 会展币 unit.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.IntegralBean;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.Lists, BaseViewHolder>{

    public IntegralAdapter(int layoutResId, @Nullable List<IntegralBean.Lists> data) {
        super(layoutResId, data);
    }

    public IntegralAdapter(@Nullable List<IntegralBean.Lists> data) {
        super(data);
    }

    public IntegralAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.Lists item) {
        helper.setText(R.id.tv_body, item.getDescribe());
        // A new formatter is built on every bind.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The creation time is turned into a Double, which SimpleDateFormat.format(Object) reads
        // as milliseconds since the epoch and renders in the device's default time zone.
        helper.setText(R.id.tv_time, sdFormat.format(Double.valueOf(item.getCreatetime())));
        helper.setText(R.id.tv_jifen, item.getIntegralCount() + "会展币");
        helper.setText(R.id.tv_shengyu, "剩余" + item.getRemaining() + "会展币");
    }
}
