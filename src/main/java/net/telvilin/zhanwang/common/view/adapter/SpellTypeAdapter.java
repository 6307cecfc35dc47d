/*
 * Binds 拼单 list rows, choosing one of four row layouts by each item's view type and filling only
 * the text fields that layout carries. BaseMultiItemQuickAdapter maps the type reported by each
 * ResultBean to the layout registered in the constructor, then calls convert with a holder built
 * from that layout. Taps on the phone number are forwarded with the row's telephone string to the
 * CallPhone listener, when one has been set.
 */
package net.telvilin.zhanwang.common.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.SpellList;

/**
 * 拼单列表适配器
 */


public class SpellTypeAdapter extends BaseMultiItemQuickAdapter<SpellList.DataBean.ResultBean, BaseViewHolder> {
    private int type;

    /**
     * Each addItemType call pairs a view type with a layout; convert below only fills rows of
     * types 1 to 4, so the types reported by the data must stay within these four.
     */
    public SpellTypeAdapter(List<SpellList.DataBean.ResultBean> data, int type) {
        super(data);
        this.type = type;
        addItemType(1, R.layout.item_spell_1);
        addItemType(2, R.layout.item_spell_2);
        addItemType(3, R.layout.item_spell_3);
        addItemType(4, R.layout.item_spell_4);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final net.telvilin.zhanwang.common.bean.result.SpellList.DataBean.ResultBean item) {
        // Type 1 shows the exhibition period, the setup (布展) period and the material. Each
        // substring(0, 10) keeps the first ten characters, so a value shaped "yyyy-MM-dd HH:mm:ss"
        // shows as "yyyy-MM-dd". A date string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_exhibition_name, item.getExhibitionName())
                    .setText(R.id.tv_exhibition_address, item.getExhibitionHall())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, "截止日期：" + item.getInvalidTime())
                    .setText(R.id.tv_exhibition_time, "展期：" + item.getStartTime().substring(0, 10) + "~" + item.getEndTime().substring(0, 10))
                    .setText(R.id.tv_exhibition_when, "布展：" + item.getDecorateStartTime().substring(0, 10) + "~" + item.getDecorateEndTime().substring(0, 10))
                    .setText(R.id.tv_exhibition_area, "展台面积：" + item.getSize() + "㎡")
                    .setText(R.id.tv_exhibition_hall, "展厅：" + item.getHallNumber())
                    .setText(R.id.tv_exhibition_texture, "材质：" + item.getMaterial())
                    .setText(R.id.tv_exhibition_nums, "展台数量：" + item.getExhibitorCount() + "个")
                    .setText(R.id.tv_user_name, item.getContacts())
                    .setText(R.id.tv_phone, item.getTelephone())
                    .setText(R.id.tv_exhibition_remarks, item.getRemarks());
        } else if (helper.getItemViewType() == 2) {
            // Type 2 has no setup period, and the texture slot shows the requirement labelled 需求
            // instead of the material, so the same view id carries a different field per layout.
            helper.setText(R.id.tv_exhibition_name, item.getExhibitionName())
                    .setText(R.id.tv_exhibition_address, item.getExhibitionHall())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, "截止日期：" + item.getInvalidTime())
                    .setText(R.id.tv_exhibition_time, "展期：" + item.getStartTime().substring(0, 10) + "~" + item.getEndTime().substring(0, 10))
                    .setText(R.id.tv_exhibition_area, "展台面积：" + item.getSize() + "㎡")
                    .setText(R.id.tv_exhibition_hall, "展厅：" + item.getHallNumber())
                    .setText(R.id.tv_exhibition_texture, "需求：" + item.getRequirement())
                    .setText(R.id.tv_exhibition_nums, "展台数量：" + item.getExhibitorCount() + "个")
                    .setText(R.id.tv_user_name, item.getContacts())
                    .setText(R.id.tv_phone, item.getTelephone())
                    .setText(R.id.tv_exhibition_remarks, item.getRemarks());
        } else if (helper.getItemViewType() == 3) {
            // Type 3 omits hall number, material or requirement and booth count, so its layout
            // need not contain those ids.
            helper.setText(R.id.tv_exhibition_name, item.getExhibitionName())
                    .setText(R.id.tv_exhibition_address, item.getExhibitionHall())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, "截止日期：" + item.getInvalidTime())
                    .setText(R.id.tv_exhibition_time, "展期：" + item.getStartTime().substring(0, 10) + "~" + item.getEndTime().substring(0, 10))
                    .setText(R.id.tv_exhibition_area, "展台面积：" + item.getSize() + "㎡")
                    .setText(R.id.tv_user_name, item.getContacts())
                    .setText(R.id.tv_phone, item.getTelephone())
                    .setText(R.id.tv_exhibition_remarks, item.getRemarks());
        } else if (helper.getItemViewType() == 4) {
            // Type 4 has no hall address or booth area and adds origin and destination; its time
            // line puts the decorate start as 布展 and the decorate end as 撤展 in one TextView,
            // separated by literal blanks.
            helper.setText(R.id.tv_exhibition_name, item.getExhibitionName())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, "截止日期：" + item.getInvalidTime())
                    .setText(R.id.tv_exhibition_time, "布展：" + item.getDecorateStartTime().substring(0, 10) + "         撤展： " + item.getDecorateEndTime().substring(0, 10))
                    .setText(R.id.tv_exhibition_texture, "需求：" + item.getRequirement())
                    .setText(R.id.tv_exhibition_hall, "展厅：" + item.getHallNumber())
                    .setText(R.id.tv_user_name, item.getContacts())
                    .setText(R.id.tv_phone, item.getTelephone())
                    .setText(R.id.tv_exhibition_remarks, item.getRemarks())
                    .setText(R.id.tv_exhibition_from, "出发地：" + item.getOrigin())
                    .setText(R.id.tv_exhibition_to, "目的地：" + item.getDestination());
        }
        // The listener is set again on every bind because holders are reused; the lambda captures
        // this bind's item, so a tap reports the phone of the row currently shown. callPhone is
        // read at click time, so a listener set after binding still receives taps.
        helper.getView(R.id.tv_phone).setOnClickListener(v -> {
            if (callPhone != null) {
                callPhone.onItemClick(item.getTelephone());
            }
        });
    }

    /**
     * Null until setCallPhoneListener is called; while null, phone taps do nothing.
     */
    public CallPhone callPhone;

    public void setCallPhoneListener(CallPhone callPhone1) {
        callPhone = callPhone1;
    }


    /**
     * onItemClick receives the raw telephone string from the item, not a position.
     */
    public interface CallPhone {
        void onItemClick(String number);
    }
}
