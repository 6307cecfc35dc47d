/*
 * Fills each visitor row from VisitersResult.Data. BaseQuickAdapter inflates the layout id passed
 * to the constructor and calls convert for each row, which loads the head image as a circle and
 * sets the name and company texts.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.VisitersResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * Visitors of an exhibition, one per row: round head image, name and company.
 */
public class VisitersAdapter extends BaseQuickAdapter<VisitersResult.Data, BaseViewHolder> {

    public VisitersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitersResult.Data item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // mContext is the context field inherited from BaseQuickAdapter, passed on to the image
        // loader.
        ImageUtils.setCircleBitmap(mContext, item.getHeadImage(), ivHead);
        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_company_name, item.getCompanyName());
    }
}
