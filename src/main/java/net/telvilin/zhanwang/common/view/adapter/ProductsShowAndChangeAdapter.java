package net.telvilin.zhanwang.common.view.adapter;

/**
 * Product image grid of the product-show screen: server images (type 1), local files (type 256)
 * and the add tile (type 16), with optional delete buttons. It is ProductAdapter's grid; its
 * OnClickListener and AddPictures (inherited) are also the listener types of the other image-grid
 * adapters.
 */
public class ProductsShowAndChangeAdapter extends ProductAdapter {

    public ProductsShowAndChangeAdapter(int layoutResId) {
        super(layoutResId);
    }
}
