package net.telvilin.zhanwang.common.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.VoucherResult;

/**
 * Score top-up choices: the score and its price, one yuan per 100 points (the remainder dropped,
 * as the order request computes it).
 */
public class VoucherAdapter extends BaseQuickAdapter<VoucherResult.Data, BaseViewHolder> {

    public VoucherAdapter(int layoutResId, List<VoucherResult.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherResult.Data item) {
        helper.setText(R.id.tv_score, item.getScore() + "积分")
                .setText(R.id.tv_price, "¥" + item.getScore() / 100);
    }
}
