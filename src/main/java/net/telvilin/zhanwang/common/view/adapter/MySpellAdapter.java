/*
 * Binds each spell entry's exhibition name, hall, title and publish date, and picks a status stamp
 * from its spell status.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class MySpellAdapter extends BaseQuickAdapter<SpellListResult.ResultList,BaseViewHolder> {
    public MySpellAdapter(int layoutResId, @Nullable List<SpellListResult.ResultList> data) {
        super(layoutResId, data);
    }

    public MySpellAdapter(@Nullable List<SpellListResult.ResultList> data) {
        super(data);
    }

    public MySpellAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellListResult.ResultList item) {
        helper.setText(R.id.tv_exhibition_name,item.getExhibitionName());
        helper.setText(R.id.tv_exhibition_address,item.getExhibitionHall());
        helper.setText(R.id.tv_title,item.getTitle());
        // A null or empty creation time leaves only the label. Otherwise only the first ten
        // characters are shown, so a non-empty value shorter than ten characters makes substring
        // throw.
        helper.setText(R.id.tv_time,item.getCreated()==null||item.getCreated().equals("")?"发布日期：":"发布日期："+item.getCreated().substring(0,10));

        ImageView imageView = (ImageView)helper.getView(R.id.iv_status);

        // Status 2 shows the success stamp, 3 shows the failure stamp, and any other value hides
        // the view. The explicit GONE keeps a recycled row from showing an old stamp.
        if (item.getSpellStatus() == 2){
            imageView.setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_spell_success,imageView);
        }else if (item.getSpellStatus() == 3){
            imageView.setVisibility(View.VISIBLE);
            ImageUtils.setBitmap(R.drawable.icon_spell_faild,imageView);
        }else {
            imageView.setVisibility(View.GONE);
        }

    }
}
