/*
 * Binds the product image rows of a company detail list into one of nine grid layouts, choosing
 * the layout from each item's type, which the constructor maps to layout resources for values 1
 * through 9. The library calls convert for each row it shows. For type n, convert loads the first
 * n image URLs into iv_one up to the n-th view, gives each view a tap handler, then sets the
 * caption text and hides the caption when it is null or empty. Taps go through the public
 * onItemImageClick field with the row's current layout position and the tapped image's index. The
 * host must set that field through setOnItemImageClickListener before any image is tapped.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * Multi-type adapter over ProviderDetail.ProductList items: the library inflates the layout
 * registered for each item's getItemType() value and then hands the row to convert.
 */
public class ServiceCompanyAdapter extends BaseMultiItemQuickAdapter<ProviderDetail.ProductList,BaseViewHolder> {



    /**
     * Registers the nine row layouts so that type n inflates the layout holding n image views; the
     * list passed in becomes the adapter's data.
     */
    public ServiceCompanyAdapter(List<ProviderDetail.ProductList> data) {
        super(data);
        // item type is the number of images shown in the row
        addItemType(1, R.layout.item_company_details_one);
        addItemType(2, R.layout.item_company_details_two);
        addItemType(3, R.layout.item_company_details_three);
        addItemType(4, R.layout.item_company_details_four);
        addItemType(5, R.layout.item_company_details_five);
        addItemType(6, R.layout.item_company_details_six);
        addItemType(7, R.layout.item_company_details_seven);
        addItemType(8, R.layout.item_company_details_eight);
        // Only types 1 to 9 get a layout here, and convert likewise binds images only for those
        // same values.
        addItemType(9, R.layout.item_company_details_nine);


    }

    /**
     * Fills one recycled row. The branch taken matches the layout the library inflated for the
     * same type, so each branch touches only view ids that layout has: branch n addresses iv_one
     * up to its n-th view. Branch n reads list indices 0 to n-1 by position, so
     * item.getProductImages() must hold at least n entries, and any entries past index n-1 are not
     * shown. For a type outside 1 to 9 no branch runs, and only the caption visibility below is
     * applied.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProviderDetail.ProductList item) {
        // Single image: index 0 goes to iv_one, and a tap reports image index 0.
        if (item.getItemType()== 1){
            // The image is fetched from its server URL and center-cropped into the view.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            // The listener is replaced on every bind, so a recycled view never keeps a handler
            // from the item it showed before.
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                // getLayoutPosition is read when the tap happens, not when the row is bound, so
                // the reported row stays right if rows have moved since binding. onItemImageClick
                // must be set by then, because calling a method on a null field throws a
                // NullPointerException.
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            // Every branch sets the caption here; whether it is shown is decided once, after the
            // branches.
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 2){
            // Two images: the URLs at indices 0 and 1 fill iv_one and iv_two in that order.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            // Each view reports its own index, so a tap on iv_two in the row at position 3 calls
            // onItemClick(3, 1).
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 3){
            // Three images; the list index is the view's ordinal minus one, so index 2 goes to
            // iv_three.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(),(ImageView)helper.getView(R.id.iv_three));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            // A tap on iv_three in the row at position 5 calls onItemClick(5, 2).
            helper.getView(R.id.iv_three).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),2);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 4){
            // Four images: indices 0 to 3 fill iv_one to iv_four, so the list must hold at least
            // four entries.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(),(ImageView)helper.getView(R.id.iv_three));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(),(ImageView)helper.getView(R.id.iv_four));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            helper.getView(R.id.iv_three).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),2);
            });
            helper.getView(R.id.iv_four).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),3);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 5){
            // Five images: indices 0 to 4 fill iv_one to iv_five, with the same one-to-one mapping
            // as the smaller layouts.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(),(ImageView)helper.getView(R.id.iv_three));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(),(ImageView)helper.getView(R.id.iv_four));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(),(ImageView)helper.getView(R.id.iv_five));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            helper.getView(R.id.iv_three).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),2);
            });
            helper.getView(R.id.iv_four).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),3);
            });
            helper.getView(R.id.iv_five).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),4);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 6){
            // Six images: indices 0 to 5 fill iv_one to iv_six.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(),(ImageView)helper.getView(R.id.iv_three));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(),(ImageView)helper.getView(R.id.iv_four));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(),(ImageView)helper.getView(R.id.iv_five));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(),(ImageView)helper.getView(R.id.iv_six));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            helper.getView(R.id.iv_three).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),2);
            });
            helper.getView(R.id.iv_four).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),3);
            });
            helper.getView(R.id.iv_five).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),4);
            });
            helper.getView(R.id.iv_six).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),5);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 7){
            // Seven images: indices 0 to 6 fill iv_one to iv_seven; an item of this type with only
            // six images would fail at index 6.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(),(ImageView)helper.getView(R.id.iv_three));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(),(ImageView)helper.getView(R.id.iv_four));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(),(ImageView)helper.getView(R.id.iv_five));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(),(ImageView)helper.getView(R.id.iv_six));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(6).getUrl(),(ImageView)helper.getView(R.id.iv_seven));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            helper.getView(R.id.iv_three).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),2);
            });
            helper.getView(R.id.iv_four).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),3);
            });
            helper.getView(R.id.iv_five).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),4);
            });
            helper.getView(R.id.iv_six).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),5);
            });
            helper.getView(R.id.iv_seven).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),6);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 8){
            // Eight images: indices 0 to 7 fill iv_one to iv_eight.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(),(ImageView)helper.getView(R.id.iv_three));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(),(ImageView)helper.getView(R.id.iv_four));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(),(ImageView)helper.getView(R.id.iv_five));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(),(ImageView)helper.getView(R.id.iv_six));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(6).getUrl(),(ImageView)helper.getView(R.id.iv_seven));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(7).getUrl(),(ImageView)helper.getView(R.id.iv_eight));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            helper.getView(R.id.iv_three).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),2);
            });
            helper.getView(R.id.iv_four).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),3);
            });
            helper.getView(R.id.iv_five).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),4);
            });
            helper.getView(R.id.iv_six).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),5);
            });
            helper.getView(R.id.iv_seven).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),6);
            });
            helper.getView(R.id.iv_eight).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),7);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }else if (item.getItemType()== 9){
            // Nine images, the largest registered layout: indices 0 to 8 fill iv_one to iv_nine.
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(0).getUrl(),(ImageView)helper.getView(R.id.iv_one));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(1).getUrl(),(ImageView)helper.getView(R.id.iv_two));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(2).getUrl(),(ImageView)helper.getView(R.id.iv_three));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(3).getUrl(),(ImageView)helper.getView(R.id.iv_four));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(4).getUrl(),(ImageView)helper.getView(R.id.iv_five));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(5).getUrl(),(ImageView)helper.getView(R.id.iv_six));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(6).getUrl(),(ImageView)helper.getView(R.id.iv_seven));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(7).getUrl(),(ImageView)helper.getView(R.id.iv_eight));
            ImageUtils.setBitmapCenterCropWithServer(item.getProductImages().get(8).getUrl(),(ImageView)helper.getView(R.id.iv_nine));
            helper.getView(R.id.iv_one).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),0);
            });
            helper.getView(R.id.iv_two).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),1);
            });
            helper.getView(R.id.iv_three).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),2);
            });
            helper.getView(R.id.iv_four).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),3);
            });
            helper.getView(R.id.iv_five).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),4);
            });
            helper.getView(R.id.iv_six).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),5);
            });
            helper.getView(R.id.iv_seven).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),6);
            });
            helper.getView(R.id.iv_eight).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),7);
            });
            // The ninth view reports index 8, the highest image index this adapter can pass to the
            // callback.
            helper.getView(R.id.iv_nine).setOnClickListener(v ->{
                onItemImageClick.onItemClick(helper.getLayoutPosition(),8);
            });
            helper.setText(R.id.tv,item.getImagesIntroduce());
        }

        // Visibility is set on both paths because row views are recycled: a caption hidden for an
        // earlier item must be shown again when the new item has text. The null test comes first
        // so equals is never called on null.
        if (item.getImagesIntroduce()==null||item.getImagesIntroduce().equals("")){
            helper.getView(R.id.tv).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives image taps. The field is public and is read only when a tap happens, so replacing
     * it also affects rows that are already bound.
     */
    public OnItemImageClick onItemImageClick;

    /**
     * Stores the callback; the tap handlers created in convert read this field each time they
     * fire.
     */
    public void setOnItemImageClickListener(OnItemImageClick onItemImageClick){
        this.onItemImageClick = onItemImageClick;
    }

    public interface OnItemImageClick{
        /**
         * position is the row's layout position in the adapter; imagePosition is the zero-based
         * index into that item's product image list, from 0 to 8.
         */
        void onItemClick(int position,int imagePosition);
    }
}
