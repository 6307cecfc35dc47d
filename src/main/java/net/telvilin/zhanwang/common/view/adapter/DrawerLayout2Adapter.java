/*
 * Shows filter options as checkboxes in a drawer. At most eight appear until setStatus(true) lets
 * all of them show. Check state lives in the ScreenBean items. A user tap clears the other flags
 * when it checks a new option, updates this item, writes its text to the TextView given at
 * construction, reports the position, and then redraws every row from the flags. As a result, at
 * most one option stays checked.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.ScreenBean;

public class DrawerLayout2Adapter extends RecyclerAdapter<ScreenBean> {

    TextView mTvDetail;

    public DrawerLayout2Adapter(TextView tvDetail){
        this.mTvDetail=tvDetail;
    }

    public MyViewHolerClicks myViewHolerClicks;
    /**
     * These are named values to pass to setStatus; nothing in this class reads them.
     */
    public static Boolean ShowAll =true;
    public static Boolean HiddenSome =false;
    private Boolean isShowAll=false;

    @Override
    protected ViewHolder<ScreenBean> onCreateViewHolder(View view, int viewType) {
        return (new MyViewHolder(view));
    }

    @Override
    public int getItemCount() {
        // Example: with 12 items and isShowAll false the count is 8; with 5 items it is 5.
        if(isShowAll){
            return super.getItemCount();
        }else{
            if(super.getItemCount()>=8){
                return 8;
            }else {
                return super.getItemCount();
            }
        }
    }

    /**
     * No notify call is made here, so the caller has to refresh the adapter for the new count to
     * show.
     */
    public void setStatus(Boolean status){
        this.isShowAll=status;
    }

    public void setMyViewHolerClicks(MyViewHolerClicks myViewHolerClicks){
        this.myViewHolerClicks=myViewHolerClicks;
    }

    @Override
    protected int getItemViewType(int position, ScreenBean screenBean) {
        // Every row uses the same layout.
        return R.layout.item_drawer_2;
    }

    public interface MyViewHolerClicks {
        void onItemClick(int position);
    }

    class MyViewHolder extends ViewHolder<ScreenBean> {

        private CheckBox mCb;
        public MyViewHolder(View itemView) {
            super(itemView);
            mCb = (CheckBox) itemView.findViewById(R.id.cb);
        }
        @Override
        protected void onBind(ScreenBean mData,final int position) {
            mCb.setText(mData.getData());
            // The listener is set before setChecked, so the setChecked at the end of onBind
            // reaches this new listener rather than the one the recycled view held for another
            // row.
            mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed filters out changes made by setChecked during binding, so only a
                    // user tap runs this block.
                    if(buttonView.isPressed()){
                        List<ScreenBean> options = getItems();
                        ScreenBean data = options.get(position);
                        // Tapping an unchecked option clears every flag first, so it ends up the
                        // only one checked. Tapping a checked one just unchecks it and leaves the
                        // others alone, though its text is still written to mTvDetail.
                        if(!data.isChecked()){
                            for (int i = 0; i < options.size(); i++) {
                                options.get(i).setChecked(false);
                            }
                        }
                        mTvDetail.setText(data.getData());
                        data.setChecked(isChecked);
                        if (myViewHolerClicks != null){
                            myViewHolerClicks.onItemClick(position);
                        }
                        // A full refresh is needed so the other rows' checkboxes show the flags
                        // that were just cleared.
                        notifyDataSetChanged();
                    }
                }
            });
            mCb.setChecked(mData.isChecked());
        }
    }

}
