/*
 * Binds merchant product rows in a multi-type RecyclerView list, where each row shows up to nine
 * product pictures, an introduction text and an optional selection marker. The constructor
 * registers one layout per item type, and the library picks the layout from each item's type
 * before convert fills it. A single adapter-wide flag, switched through setCloseing, decides
 * whether every row shows its selection marker. The selected state itself is stored on each data
 * item and toggled by tapping the marker.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class ExhibitorProductListAdapter extends BaseMultiItemQuickAdapter<MerchantProductResult.Data, BaseViewHolder> {

    /**
     * Registers layouts for item types 0 through 9; BaseMultiItemQuickAdapter inflates the layout
     * whose key matches the type the data item reports, so an item reporting a type outside 0..9
     * has no layout registered here.
     */
    public ExhibitorProductListAdapter(List<MerchantProductResult.Data> data) {
        super(data);
        // Types 0 and 1 share the one-picture layout, so an item of type 0 is laid out exactly
        // like one of type 1.
        addItemType(0, R.layout.item_product_one);
        addItemType(1, R.layout.item_product_one);
        addItemType(2, R.layout.item_product_two);
        addItemType(3, R.layout.item_product_three);
        addItemType(4, R.layout.item_product_four);
        addItemType(5, R.layout.item_product_five);
        addItemType(6, R.layout.item_product_six);
        addItemType(7, R.layout.item_product_seven);
        addItemType(8, R.layout.item_product_eight);
        addItemType(9, R.layout.item_product_nine);
    }

    /**
     * Adapter-wide switch read on every bind to show or hide each row's selection marker; change
     * it only through setCloseing so the rows are rebound.
     */
    private boolean closeing;

    /**
     * Fills a row from one product: picture URLs go into the image slots in list order and the
     * introduction text is set on every path, then the selection marker is shown and wired.
     */
    @Override
    protected void convert(BaseViewHolder helper, MerchantProductResult.Data item) {
        // Without an image list the row still gets its text, and iv_one is given an empty URL
        // instead of a product picture.
        if (item.getProductImages() == null){
            ImageUtils.setBitmapCenterCropWithServer("", helper.getView(R.id.iv_one));
            helper.setText(R.id.tv, item.getImagesIntroduce());
        }else {
            List<MerchantProductResult.ProductImages> productImages = item.getProductImages();
            // An empty list takes the same path as a missing one.
            if(productImages==null||item.getProductImages().size()==0){
                ImageUtils.setBitmapCenterCropWithServer("", helper.getView(R.id.iv_one));
                helper.setText(R.id.tv, item.getImagesIntroduce());
            }else {

                // The image count picks how many slots are filled: for example three images load
                // entries 0, 1 and 2 into iv_one, iv_two and iv_three and leave the other slots
                // untouched, so the layout used for the item must contain at least that many image
                // views.
                if (item.getProductImages().size() == 1) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() == 2) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() == 3) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(), helper.getView(R.id.iv_three));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() == 4) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(), helper.getView(R.id.iv_three));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(), helper.getView(R.id.iv_four));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() == 5) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(), helper.getView(R.id.iv_three));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(), helper.getView(R.id.iv_four));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(), helper.getView(R.id.iv_five));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() == 6) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(), helper.getView(R.id.iv_three));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(), helper.getView(R.id.iv_four));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(), helper.getView(R.id.iv_five));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(), helper.getView(R.id.iv_six));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() == 7) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(), helper.getView(R.id.iv_three));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(), helper.getView(R.id.iv_four));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(), helper.getView(R.id.iv_five));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(), helper.getView(R.id.iv_six));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(6).getUrl(), helper.getView(R.id.iv_seven));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() == 8) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(), helper.getView(R.id.iv_three));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(), helper.getView(R.id.iv_four));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(), helper.getView(R.id.iv_five));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(), helper.getView(R.id.iv_six));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(6).getUrl(), helper.getView(R.id.iv_seven));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(7).getUrl(), helper.getView(R.id.iv_eight));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                } else if (item.getProductImages().size() >= 9) {
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(), helper.getView(R.id.iv_one));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(), helper.getView(R.id.iv_two));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(), helper.getView(R.id.iv_three));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(), helper.getView(R.id.iv_four));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(), helper.getView(R.id.iv_five));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(), helper.getView(R.id.iv_six));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(6).getUrl(), helper.getView(R.id.iv_seven));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(7).getUrl(), helper.getView(R.id.iv_eight));
                    ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(8).getUrl(), helper.getView(R.id.iv_nine));
                    helper.setText(R.id.tv, item.getImagesIntroduce());
                }
            }
        }
        // Visibility is set on every bind because holders are reused, so a row recycled after the
        // flag changed takes the current state.
        helper.getView(R.id.iv_good_select).setVisibility(closeing?View.VISIBLE:View.GONE);
        // The icon is chosen from the item's own select flag, which keeps the mark correct when
        // the row scrolls away and back.
        ImageUtils.setBitmap(item.isSelect()?R.drawable.wofabu_icon_xuan:R.drawable.wofabu_icon_weixuan,helper.getView(R.id.iv_good_select));
        helper.getView(R.id.iv_good_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag on the data object captured for this bind and redraws only this
                // marker, without notifying the adapter.
                item.setSelect(!item.isSelect());
                ImageUtils.setBitmap(item.isSelect()?R.drawable.wofabu_icon_xuan:R.drawable.wofabu_icon_weixuan,helper.getView(R.id.iv_good_select));
            }
        });

    }

    /**
     * Stores the flag and calls notifyDataSetChanged so every visible row rebinds and shows or
     * hides its marker at once; the items' select flags are left as they are.
     */
    public void setCloseing(boolean closeing){
        this.closeing = closeing;
        notifyDataSetChanged();
    }

    /**
     * Callback shape taking a row position and an image index within that row.
     */
    public interface OnItemImageClick {
        void onItemClick(int position, int positionImage);
    }

    public OnItemImageClick onItemImageClick;

    public void setOnItemImageClickListener(OnItemImageClick onItemImageClick) {
        this.onItemImageClick = onItemImageClick;
    }

}
