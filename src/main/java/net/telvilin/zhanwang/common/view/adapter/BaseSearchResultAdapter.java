/*
 * Renders mixed search results and fills each row according to the result's item type: merchants
 * are type 1 and exhibitors are type 2. Merchant rows show the name, main products, English name,
 * requirement, logo, collection icon and VIP badge. Exhibitor rows add a booth number and a cover
 * photo. They also forward a throttled collection tap to a ListAdapterChangeListener and pass the
 * booth URL to an OnLookBoothListener when the booth button is tapped. They turn grey while
 * IndustryFragment.isReadAll is false. Both listeners are set through setters and held in fields
 * that every row shares.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.BaseSearchResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.frags.cata.IndustryFragment;

public class BaseSearchResultAdapter extends BaseQuickAdapter<BaseSearchResult,BaseViewHolder>{

    private IndustryDetailsAdapter.OnLookBoothListener onLookBoothListener;
    private ListAdapterChangeListener listener;

    public BaseSearchResultAdapter(int layoutResId, @Nullable List<BaseSearchResult> data) {
        super(layoutResId, data);
    }
    /**
     * These are the item type values matched in convert; a result with any other type falls
     * through the switch, so its row keeps whatever the layout or an earlier binding left there.
     */
    final int TYPE_MERCHANT = 1;
    final int TYPE_EXHIBITOR = 2;
    @Override
    protected void convert(BaseViewHolder helper, final BaseSearchResult item) {

        switch (item.getItemType()){
            case TYPE_MERCHANT:
                helper.setText(R.id.tv_company_name,item.getName())
                        .setText(R.id.tv_zhuying,"主营：" + item.getProduct())
                        .setText(R.id.tv_company_endlish_name,item.getEnName());

                // Merchant rows test only for null, so an empty requirement string shows the label
                // with nothing after it, while exhibitor rows below treat empty the same as null.
                if (item.getRequirement() == null){
                    helper.setText(R.id.tv_xuqiu,"需求：无");
                }else {
                    helper.setText(R.id.tv_xuqiu,"需求：" + item.getRequirement());
                }

                ImageView iv_icon = helper.getView(R.id.iv_icon);
                ImageUtils.setBitmapFitCenter(item.getImageUrl(), iv_icon);
                final ImageView iv_collection = helper.getView(R.id.iv_collection);
                // Clears any click listener that a recycled holder carried over; merchant rows
                // attach none afterwards, so the collection icon here only displays the like or
                // no_like state.
                iv_collection.setOnClickListener(null);
                ImageUtils.setBitmap(item.isCollection()?R.drawable.like:R.drawable.no_like,iv_collection);

                // VIP badge: "0" hides it, "1" shows the vips drawable, and any other value, for
                // example "2", shows the svip drawable. getVipVersion must not return null because
                // equals is called on it.
                if (item.getVipVersion().equals("0")){
                    helper.getView(R.id.iv_vip_version).setVisibility(View.GONE);
                }else if (item.getVipVersion().equals("1")){
                    helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                    ImageUtils.setBitmap(R.drawable.vips, (ImageView) helper.getView(R.id.iv_vip_version));
                }else {
                    helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                    ImageUtils.setBitmap(R.drawable.svip, (ImageView) helper.getView(R.id.iv_vip_version));
                }

                break;
            case TYPE_EXHIBITOR:
                // Main products fall back to the none label when the product is null or empty;
                // otherwise the product follows the main-business label.
                helper.setText(R.id.tv_name,item.getName())
                        .setText(R.id.tv_zhuying,item.getProduct() == null || item.getProduct().equals("") ? "主营：无":"主营：" + item.getProduct());

                if (item.getRequirement() == null || item.getRequirement().equals("")) {
                    helper.setText(R.id.tv_xuqiu,"需求：无");
                }else {
                    helper.setText(R.id.tv_xuqiu,"需求：" + item.getRequirement());
                }

                // The exposition value is appended without a check, so a null value shows as the
                // text "null" after the booth label.
                helper.setText(R.id.tv_zhanwei,"展位号：" + item.getExposition());
                final ImageView iv_collection2 = helper.getView(R.id.iv_collection);
                // Clearing first drops any listener the recycled holder still had before
                // RxViewUtils.throttleFirst wires the icon for this row's item.
                iv_collection2.setOnClickListener(null);
                // A tap hands the holder and the exhibitor id to the listener, not a position.
                // setListAdapterChangeListener has to be called before any
                // tap.
                RxViewUtils.throttleFirst(iv_collection2, new RxViewUtils.EventStart() {
                    @Override
                    public void start() {
                        listener.onListAdapterChangeListener(helper,item.getExhibitorId());
                    }
                });
                ImageUtils.setBitmapFitCenter(item.getCoverImages(), (ImageView) helper.getView(R.id.iv_photo));
                ImageUtils.setBitmap(item.isCollection() ? R.drawable.like : R.drawable.no_like, iv_collection2);


                // Keeps the layout's background so a recycled row can restore it.
                View tv_look = helper.getView(R.id.tv_look);
                // With no booth URL the button is disabled and painted grey. Its layout background
                // is saved in a tag keyed by its own id only while the button is still enabled, so
                // repeated binds of URL-less items do not replace the saved drawable with the grey
                // one.
                if (item.getExpositionUrl() == null || item.getExpositionUrl().equals("")){
                    if (tv_look.isEnabled()){
                        tv_look.setTag(R.id.tv_look, tv_look.getBackground());
                    }
                    helper.getView(R.id.tv_look).setEnabled(false);
                    helper.getView(R.id.tv_look).setBackground(new ColorDrawable(Color.parseColor("#999999")));
                }else if (!tv_look.isEnabled()){
                    tv_look.setEnabled(true);
                    tv_look.setBackground((Drawable) tv_look.getTag(R.id.tv_look));
                }
                // A new listener is set on every bind so the click reads this row's item. The
                // booth listener is looked up at click time, and if none is set the tap does
                // nothing; a disabled button does not deliver clicks.
                helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLookBoothListener != null){
                            onLookBoothListener.onTouch(item.getExpositionUrl());
                        }
                    }
                });


                // Same badge rule as merchant rows: "0" hides it, "1" shows vips, and anything
                // else shows svip.
                if (item.getVipVersion().equals("0")){
                    helper.getView(R.id.iv_vip_version).setVisibility(View.GONE);
                }else if (item.getVipVersion().equals("1")){
                    helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                    ImageUtils.setBitmap(R.drawable.vips, (ImageView) helper.getView(R.id.iv_vip_version));
                }else {
                    helper.getView(R.id.iv_vip_version).setVisibility(View.VISIBLE);
                    ImageUtils.setBitmap(R.drawable.svip, (ImageView) helper.getView(R.id.iv_vip_version));
                }

                // isReadAll is a static flag read at bind time. When it is false, all four texts
                // turn grey (#999999) and the collection icon is hidden; when it is true, the
                // texts are dark and the icon is shown. Changing the flag affects only rows bound
                // after the change.
                if (!IndustryFragment.isReadAll){
                    helper.setTextColor(R.id.tv_name,Color.parseColor("#999999"));
                    helper.setTextColor(R.id.tv_zhuying,Color.parseColor("#999999"));
                    helper.setTextColor(R.id.tv_xuqiu,Color.parseColor("#999999"));
                    helper.setTextColor(R.id.tv_zhanwei,Color.parseColor("#999999"));
                    helper.getView(R.id.iv_collection).setVisibility(View.GONE);
                }else {
                    helper.setTextColor(R.id.tv_name,Color.parseColor("#333333"));
                    helper.setTextColor(R.id.tv_zhuying,Color.parseColor("#333333"));
                    helper.setTextColor(R.id.tv_xuqiu,Color.parseColor("#333333"));
                    helper.setTextColor(R.id.tv_zhanwei,Color.parseColor("#333333"));
                    helper.getView(R.id.iv_collection).setVisibility(View.VISIBLE);

                }

                break;
        }

    }

    /**
     * Stores the receiver of booth-button taps; it can be set or replaced at any time because each
     * click reads this field when it happens.
     */
    public void setOnLookBoothListener(IndustryDetailsAdapter.OnLookBoothListener onLookBoothListener) {
        this.onLookBoothListener = onLookBoothListener;
    }

    /**
     * A later call replaces the receiver for every row, including rows already bound, since the
     * throttled callback reads this field when it runs.
     */
    public void setListAdapterChangeListener(ListAdapterChangeListener listener){
        this.listener = listener;
    }

    public interface OnLookBoothListener {
        void onTouch(String url);
    }
}
