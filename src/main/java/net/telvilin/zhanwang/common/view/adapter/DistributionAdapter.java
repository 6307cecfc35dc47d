/*
 * Binds exhibition rows: an image, the name, a date range, the place, and a bound/total count
 * whose color tracks seats left. Three action views (binding, share, share exhibitor) are wired
 * through RxViewUtils.throttleFirst. Each forwards the exhibition name plus an id to its own
 * listener, and each listener has its own setter. The handlers call the listeners without null
 * checks, so all three setters must be called before these views can be tapped.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.DistributionResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;

public class DistributionAdapter extends BaseQuickAdapter<DistributionResult.Data,BaseViewHolder> {

    private OnTextClickListener textListeners;
    private OnText2ClickListener text2Listeners;
    private OnText3ClickListener text3Listeners;
    public interface OnTextClickListener {
        void onClick(String name,int exhibitionId);
    }
    public interface OnText2ClickListener {
        void onClick(String name,int exhibitionId);
    }
    public interface OnText3ClickListener {
        void onClick(String name,int exhibitorId);
    }

    public DistributionAdapter(int layoutResId, @Nullable List<DistributionResult.Data> data) {
        super(layoutResId, data);
    }

    public DistributionAdapter(@Nullable List<DistributionResult.Data> data) {
        super(data);
    }

    public DistributionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final DistributionResult.Data item) {
       // With no image the view is cleared so it does not keep whatever it showed before.
       if(item.getImages()!=null){
           ImageUtils.setBitmapCenterCropWithServer(item.getImages().getUrl(),(ImageView) holder.getView(R.id.iv));
       }else{
           ((ImageView) holder.getView(R.id.iv)).setImageDrawable(null);
       }

        holder.setText(R.id.tv_exhibition_name,item.getExhibitionName())
                .setText(R.id.tv_exhibition_time,"时间："+item.getStartTime().substring(0,10)+"~"+item.getEndTime().substring(0,10))
                .setText(R.id.tv_exhibition_address,"地点: "+item.getCountry()+" "+item.getCity())
                .setText(R.id.tv_nums,"("+item.getBindSize()+"/"+item.getTotal()+")");

        // The color follows seats left = total - bindSize. E.g. 100 - 30 = 70 is green, 1 to 50 is
        // orange, 0 is red. Below 0 sets no color, and the view keeps its current
        // one.
        if(item.getTotal()-item.getBindSize()>50){
            holder.setTextColor(R.id.tv_nums, Color.GREEN);
        }else if(item.getTotal()-item.getBindSize()<=50&&item.getTotal()-item.getBindSize()>0){
            holder.setTextColor(R.id.tv_nums, Color.parseColor("#ef8f0f"));
        }else if(item.getTotal()-item.getBindSize()==0){
            holder.setTextColor(R.id.tv_nums, Color.RED);
        }

        // Each callback captures the item from this bind, so a recycled view reports the current
        // row's values.
        RxViewUtils.throttleFirst(holder.getView(R.id.tv_binding), new RxViewUtils.EventStart() {
            @Override
            public void start() {
                textListeners.onClick(item.getExhibitionName(),item.getExhibitionId());
            }
        });

        RxViewUtils.throttleFirst(holder.getView(R.id.tv_share), new RxViewUtils.EventStart() {
            @Override
            public void start() {
                text2Listeners.onClick(item.getExhibitionName(),item.getExhibitionId());
            }
        });

        RxViewUtils.throttleFirst(holder.getView(R.id.tv_share_exhibitor), new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Unlike the other two actions, this one passes the exhibitor id rather than the
                // exhibition id.
                text3Listeners.onClick(item.getExhibitionName(),item.getExhibitorId());
            }
        });
    }

    public void setOnClickListener(OnTextClickListener listeners){
        this.textListeners = listeners;
    }

    public void setOnClick2Listener(OnText2ClickListener listeners){
        this.text2Listeners = listeners;
    }

    public void setOnClick3Listener(OnText3ClickListener listeners){
        this.text3Listeners = listeners;
    }
}
