/*
 * Lists exhibitor entries that were uploaded. Each row loads the cover image center-cropped
 * through ImageUtils and shows the exhibition name, creation time, exposition value and a booth
 * type label derived from the nature field.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.UploadExhibitorListResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class CataIndustryUploadAdapter extends BaseQuickAdapter<UploadExhibitorListResult.DataBean.ResultBean,BaseViewHolder>{

    private Context mContext;

    public CataIndustryUploadAdapter(int layoutResId, @Nullable List<UploadExhibitorListResult.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public CataIndustryUploadAdapter(@Nullable List<UploadExhibitorListResult.DataBean.ResultBean> data) {
        super(data);
    }

    public CataIndustryUploadAdapter(int layoutResId,Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadExhibitorListResult.DataBean.ResultBean item) {


                // Loads through the server variant of the center-crop helper, while the other
                // adapters here use fit-center loads.
                ImageUtils.setBitmapCenterCropWithServer(item.getCoverImages(), (ImageView) helper.getView(R.id.iv_icon));
                // Nature "1" is labelled 标摊 and any other value 特装; getNature must not return null
                // because equals is called on it.
                helper.setText(R.id.tv_title,item.getExhibitionName())
                        .setText(R.id.tv_detail,item.getCreated())
                        .setText(R.id.tv_date,item.getExposition())
                        .setText(R.id.tv_pavilion,"展台属性：" + (item.getNature().equals("1") ? "标摊":"特装"));

    }
}
