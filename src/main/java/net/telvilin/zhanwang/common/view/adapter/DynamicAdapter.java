/*
 * Binds merchant dynamic entries into list rows showing the exhibition name, booth number, a date
 * range and an icon. A placeholder image is used when an entry has no image object.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class DynamicAdapter extends BaseQuickAdapter<MerchantDynamicBean.DataBean.ResultBean, BaseViewHolder> {

    public DynamicAdapter(int layoutResId, @Nullable List<MerchantDynamicBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public DynamicAdapter(@Nullable List<MerchantDynamicBean.DataBean.ResultBean> data) {
        super(data);
    }

    public DynamicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantDynamicBean.DataBean.ResultBean item) {

        // Only the first 10 characters of each time string are shown, so both start and end times
        // must be at least 10 characters long. For example, "2020-05-01 09:00" shows as
        // "2020-05-01".
        helper.setText(R.id.tv_name, item.getExhibitionName())
                .setText(R.id.tv_desc, "展位号:" + item.getExposition())
                .setText(R.id.tv_create, "时    间:" + item.getStartTime().substring(0, 10) + "~" + item.getEndTime().substring(0, 10));

        ImageView view = (ImageView) helper.getView(R.id.iv_icon);
        // A missing image object falls back to a local drawable instead of loading from the
        // server.
        if (item.getImages() != null) {
            ImageUtils.setBitmapCenterCropWithServerPager(item.getImages().getUrl(), view);
        } else {
            ImageUtils.setBitmap(R.drawable.fu_img_no_02, view);
        }
    }
}
