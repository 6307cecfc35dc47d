/*
 * Binds sub-user rows showing avatar, name and company, with an optional selection CheckBox and a
 * status Switch. The CheckBox writes its state straight into the item's check flag, while Switch
 * changes are not stored here but passed with the row position to an OnCheckedChangeListener,
 * leaving the caller to update the status. Whether check boxes show is read from isShowCheckBox on
 * each bind, so toggling it needs the list to be refreshed to take effect.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ChildUsers;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class SubuserManagementAdapter extends BaseQuickAdapter<ChildUsers.Data, BaseViewHolder> {
    public SubuserManagementAdapter(int layoutResId, @Nullable List<ChildUsers.Data> data) {
        super(layoutResId, data);
    }

    public SubuserManagementAdapter(@Nullable List<ChildUsers.Data> data) {
        super(data);
    }

    private boolean isShowCheckBox = false;
    public static boolean ShowChecked = true;

    public static boolean HiddenChecked = false;

    @Override
    protected void convert(BaseViewHolder helper, final ChildUsers.Data item) {
        final ImageView iv = helper.getView(R.id.iv_icon);
        ImageUtils.setCircleBitmap(helper.itemView.getContext(), item.getHeadImages(), iv);

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_company_name,item.getCompanyName());
        final Switch sw = helper.getView(R.id.sw);
        final CheckBox cb= helper.getView(R.id.cb);

        //判断是否关闭了选择框
        if (isShowCheckBox){
            cb.setVisibility(View.VISIBLE);
        }else {
            cb.setVisibility(View.GONE);
        }
        // The old listener is removed before setChecked so that restoring a recycled view's state
        // does not fire the previous row's listener; the isPressed test in the new listener
        // further limits writes to user taps.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isCheck());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()){
                    item.setCheck(isChecked);
                }
            }
        });

        sw.setOnCheckedChangeListener(null);
        // Status "1" turns the switch on and any other string turns it off; a null status throws
        // NullPointerException from equals.
        sw.setChecked(item.getStatus().equals("1"));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnCheckedChangeListener!=null){
                    if (buttonView.isPressed()){
                        // getLayoutPosition is read at tap time, so it gives the row's current
                        // place rather than its place when bound.
                        mOnCheckedChangeListener.onCheckedChanged(buttonView,isChecked,helper.getLayoutPosition());
                    }
                }
            }
        });

    }

    /**
     * Null until set; switch taps then change only the view and nothing is reported.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setShowCheckBox(boolean isShowCheckBox){
        this.isShowCheckBox = isShowCheckBox;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    private Context mContext;

    public SubuserManagementAdapter(int layoutResId,Context context){
        super(layoutResId);
        this.mContext = context;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }
}
