/*
 * Binds exhibitor entries to rows showing a logo image, a company name and a check box reflecting
 * whether the exhibitor is collected.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ExhibitorsAdapter extends BaseQuickAdapter<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean, BaseViewHolder> {
    public ExhibitorsAdapter(int layoutResId, @Nullable List<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public ExhibitorsAdapter(@Nullable List<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean> data) {
        super(data);
    }

    public ExhibitorsAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean item) {
        ImageView iv = helper.getView(R.id.iv_pic);
        ImageUtils.setBitmap(item.getImageUrl(),iv);
        helper.setText(R.id.tv_company,item.getName());
        CheckBox cb = (CheckBox) helper.getView(R.id.iv_collection);
        // The checked state is set from the item on every bind, since a recycled check box would
        // otherwise keep the state of the exhibitor it showed before; no change listener is
        // attached here.
        cb.setChecked(item.isCollection());
    }
}
