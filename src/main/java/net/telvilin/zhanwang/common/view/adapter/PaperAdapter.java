/*
 * Binds the answer options of a paper as checkbox rows. Each row's checked state is stored in its
 * option bean, and every change is reported with its position to the registered listener.
 * setCanCheck(false) locks the unchecked boxes while leaving checked ones usable, and it refreshes
 * all rows. setCanChecks(true) makes boxes ignore taps, but only for rows bound afterwards, since
 * it doesn't refresh.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.PaperResult;

public class PaperAdapter extends BaseQuickAdapter<PaperResult.OptionList,BaseViewHolder> {

    /**
     * Called without a null check from the checkbox handler, so it must be set before any box
     * changes state, including during binding.
     */
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Limits ticking when false: checked boxes stay enabled so they can be cleared, and unchecked
     * ones are disabled.
     */
    private boolean isCanCheck = true;
    private boolean isCanChecks = false;
    public PaperAdapter(int layoutResId, @Nullable List<PaperResult.OptionList> data) {
        super(layoutResId, data);
    }

    public PaperAdapter(@Nullable List<PaperResult.OptionList> data) {
        super(data);
    }

    public PaperAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperResult.OptionList item) {
        helper.setText(R.id.tv,item.getOption());
        CheckBox cb = (CheckBox)helper.getView(R.id.cb);
        if (isCanChecks){
            cb.setClickable(false);
        }
        // The handler is attached before setChecked below. A bind that flips a recycled box's
        // state therefore also runs it, writing the same value back to the bean and notifying the
        // listener.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setCheck(b);
                onCheckedChangeListener.onCheck(helper.getLayoutPosition(),b);
            }
        });
        if (item.isCheck()){
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }

        // With checking limited, unchecked boxes are disabled while checked ones are enabled,
        // so they can still be unticked.
        if (!isCanCheck){
            if (!item.isCheck()){
                cb.setEnabled(false);
            }else {
                cb.setEnabled(true);
            }
        }else {
            cb.setEnabled(true);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setCanCheck(boolean canCheck) {
        isCanCheck = canCheck;
        notifyDataSetChanged();
    }

    public void setCanChecks(boolean canChecks) {
        isCanChecks = canChecks;
    }

    public interface OnCheckedChangeListener{
        void onCheck(int position,boolean b);
    }
}
