/*
 * Shows exhibitors, each with a name, an image from the server and a collection checkbox. Changes
 * the user makes to that checkbox are reported to an optional listener together with the row's
 * layout position. The item's collection flag is updated before the listener runs, so the listener
 * sees the new value.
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

public class IndustryListAdapter extends BaseQuickAdapter<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean, BaseViewHolder> {
    private OnCheckedChangeListener<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean> listener;
    public IndustryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IndustryListAdapter(int layoutResId, @Nullable List<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean item) {
        CheckBox check = (CheckBox) helper.getView(R.id.cb_collection);
        // The isPressed check filters out programmatic changes. The setChecked call below, and any
        // change left over when a view is recycled, do not count as presses, so they neither touch
        // the item nor reach the listener.
        check.setOnCheckedChangeListener((buttonView,isChecked)->{
            if (buttonView.isPressed()){
                item.setCollection(isChecked);
                if (listener!=null){
                    // The layout position is read at click time rather than captured at bind, so
                    // it reflects any moves made since the row was bound.
                    listener.onCheckedChange(isChecked,helper.getLayoutPosition(),item);
                }
            }
        });
        check.setChecked(item.isCollection());
        helper.setText(R.id.tv_company_name,item.getName());
        ImageView view = (ImageView) helper.getView(R.id.iv_icon);
        ImageUtils.setBitmapCenterCropWithServer(item.getImageUrl(),view);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean> listener){
        this.listener = listener;
    }
}
