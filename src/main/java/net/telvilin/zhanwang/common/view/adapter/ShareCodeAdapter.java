/*
 * Binds share-code packages into rows, showing the code count with a "个" suffix and the score
 * labeled "会展币: ".
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ShareCodeResult;

public class ShareCodeAdapter extends BaseQuickAdapter<ShareCodeResult.Lists,BaseViewHolder>{

    public ShareCodeAdapter(int layoutResId, @Nullable List<ShareCodeResult.Lists> data) {
        super(layoutResId, data);
    }

    public ShareCodeAdapter(@Nullable List<ShareCodeResult.Lists> data) {
        super(data);
    }

    public ShareCodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareCodeResult.Lists item) {
        // For codeCount 5 and score 100, the row shows "5个" and "会展币: 100".
        helper.setText(R.id.tv_nums,item.getCodeCount()+"个").setText(R.id.tv_price,"会展币: "+item.getScore());

    }
}
