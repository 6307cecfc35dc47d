/*
 * Binds exhibition hall rows showing the hall name, website, telephone number and address, plus a
 * cover image loaded from the server. Each text field shows "暂无" when its value is null or empty.
 * The icons on the three contact fields are resized to dp_16 on every bind.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.HallListResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ExhibitonHallAdapter extends BaseQuickAdapter<HallListResult.Data, BaseViewHolder> {
    public ExhibitonHallAdapter(int layoutResId, @Nullable List<HallListResult.Data> data) {
        super(layoutResId, data);
    }

    public ExhibitonHallAdapter(@Nullable List<HallListResult.Data> data) {
        super(data);
    }

    public ExhibitonHallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HallListResult.Data item) {

        //设置drawable大小
        ImageUtils.setDrawableSize((TextView) helper.getView(R.id.tv_hall_net), R.dimen.dp_16);
        ImageUtils.setDrawableSize((TextView) helper.getView(R.id.tv_hall_telephone), R.dimen.dp_16);
        ImageUtils.setDrawableSize((TextView) helper.getView(R.id.tv_hall_address), R.dimen.dp_16);

        // The null check runs before equals, so a missing value does not throw. For example, a
        // website of "" and a null telephone number both show "暂无".
        helper.setText(R.id.tv_title, item.getHallName() == null || item.getHallName().equals("") ? "暂无" : item.getHallName())
                .setText(R.id.tv_hall_net, item.getWebsite() == null || item.getWebsite().equals("") ? "暂无" : item.getWebsite())
                .setText(R.id.tv_hall_telephone, item.getTelephone() == null || item.getTelephone().equals("") ? "暂无" : item.getTelephone())
                .setText(R.id.tv_hall_address, item.getAddress() == null || item.getAddress().equals("") ? "暂无" : item.getAddress());

        ImageView ivCover = helper.getView(R.id.iv);
        // The cover has no placeholder fallback here; the URL goes straight to the server image
        // loader.
        ImageUtils.setBitmapCenterCropWithServer(item.getCoverImage(), ivCover);
    }
}
