/*
 * Binds favourited exhibitor rows of an industry list with a name, a server image cropped to fit
 * and a favourite heart. A heart tap goes through RxViewUtils.throttleFirst to the
 * ListAdapterChangeListener with the row's holder and exhibitor id. That listener has no null
 * check, so it must be set before rows can be tapped.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.CollectionIndustryList;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class CollectionIndustryAdapter extends BaseQuickAdapter<CollectionIndustryList.DataBean.ExhibitorVoListBean.ResultBean, BaseViewHolder> {

    public CollectionIndustryAdapter(int layoutResId, @Nullable List<CollectionIndustryList.DataBean.ExhibitorVoListBean.ResultBean> data) {
        super(layoutResId, data);


    }

    public CollectionIndustryAdapter(@Nullable List<CollectionIndustryList.DataBean.ExhibitorVoListBean.ResultBean> data) {
        super(data);
    }

    public CollectionIndustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionIndustryList.DataBean.ExhibitorVoListBean.ResultBean item) {

        helper.setText(R.id.tv_company_name, item.getName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageUtils.setBitmapCenterCropWithServer(item.getImageUrl(), imageView);
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        // Clearing first drops any listener a recycled view still carries from its previous row.
        ivCollection.setOnClickListener(null);
        RxViewUtils.throttleFirst(ivCollection, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                listener.onListAdapterChangeListener(helper, item.getExhibitorId());
            }
        });
        // The drawable mirrors isCollection at bind time: like when favourited, no_like otherwise.
        ImageUtils.setBitmap(item.isCollection() ? R.drawable.like : R.drawable.no_like, ivCollection);

    }

    private ListAdapterChangeListener listener;

    public void setListAdapterChangeListener(ListAdapterChangeListener listener) {
        this.listener = listener;
    }
}
