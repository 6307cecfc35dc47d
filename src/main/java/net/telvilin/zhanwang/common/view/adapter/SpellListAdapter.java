/*
 * Binds provider entries into detailed cards: exhibition name and hall, title, deadline, show and
 * setup date ranges, booth area, hall number, material, booth count, contact, phone and remarks.
 * Tapping the phone number passes it to the registered CallPhone callback.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;

public class SpellListAdapter extends BaseQuickAdapter<ServiceClassifyResult.ProviderList, BaseViewHolder> {

    private int type;

    public SpellListAdapter(int layoutResId, @Nullable List<ServiceClassifyResult.ProviderList> data) {
        super(layoutResId, data);
    }

    public SpellListAdapter(@Nullable List<ServiceClassifyResult.ProviderList> data) {
        super(data);
    }

    public SpellListAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceClassifyResult.ProviderList item) {

        // Only the exhibition name has a fallback, "暂无" when null. The other fields are shown as
        // they are, so a null value on the concatenated lines shows up as the text "null".
        helper.setText(R.id.tv_exhibition_name, item.getExhibitionName() == null ? "暂无" : item.getExhibitionName());
        helper.setText(R.id.tv_exhibition_address, item.getExhibitionHall());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, "截止日期：" + item.getInvalidTime());

        // Each of the four dates must be non-null and at least ten characters long. "yyyy-MM-dd
        // HH:mm:ss" values become "展期：yyyy-MM-dd~yyyy-MM-dd".
        helper.setText(R.id.tv_exhibition_time, "展期：" + item.getStartTime().substring(0, 10) + "~" + item.getEndTime().substring(0, 10));
        helper.setText(R.id.tv_exhibition_when, "布展：" + item.getDecorateStartTime().substring(0, 10) + "~" + item.getDecorateEndTime().substring(0, 10));
        // A size of 36 shows "展台面积：36㎡", and an exhibitor count of 2 shows "展台数量：2个".
        helper.setText(R.id.tv_exhibition_area, "展台面积：" + item.getSize() + "㎡");
        helper.setText(R.id.tv_exhibition_hall, "展厅：" + item.getHallNumber());
        helper.setText(R.id.tv_exhibition_texture, "材质：" + item.getMaterial());
        helper.setText(R.id.tv_exhibition_nums, "展台数量：" + item.getExhibitorCount() + "个");

        helper.setText(R.id.tv_user_name, item.getContacts());
        helper.setText(R.id.tv_phone, item.getTelephone());
        helper.setText(R.id.tv_exhibition_remarks, item.getRemarks());

        // callPhone is read at tap time, so a listener set after binding still works, and with
        // none set the tap does nothing. The lambda captures this bind's item, so a recycled row
        // dials its current number.
        helper.getView(R.id.tv_phone).setOnClickListener(v -> {
            if (callPhone != null) {
                callPhone.onItemClick(item.getTelephone());
            }
        });
    }

    public SpellListAdapter.CallPhone callPhone;

    /**
     * Replaces any earlier callback. Rows that are already bound use the new one on their next
     * tap.
     */
    public void setCallPhoneListener(SpellListAdapter.CallPhone phone) {
        callPhone = phone;
    }

    public interface CallPhone {
        void onItemClick(String phone);
    }
}
