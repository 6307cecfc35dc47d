/*
 * Gathers a product's id, name, introduction and image list, reusing the ProductImages element
 * type from MerchantProductResult, so the same image objects can be placed in both types.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;

public class MerchantProductRequest  {
    /**
     * Explicitly 0, which matches the int default, so an instance that is never given an id
     * carries 0.
     */
    int productId=0;
    String imagesIntroduce;
    String imagesName;
    /**
     * Null until setMerchantImagesVos runs; the setter and getter pass the list reference through
     * unchanged.
     */
    List<MerchantProductResult.ProductImages> merchantImagesVos;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getImagesIntroduce() {
        return imagesIntroduce;
    }

    public void setImagesIntroduce(String imagesIntroduce) {
        this.imagesIntroduce = imagesIntroduce;
    }

    public String getImagesName() {
        return imagesName;
    }

    public void setImagesName(String imagesName) {
        this.imagesName = imagesName;
    }

    public List<MerchantProductResult.ProductImages> getMerchantImagesVos() {
        return merchantImagesVos;
    }

    public void setMerchantImagesVos(List<MerchantProductResult.ProductImages> merchantImagesVos) {
        this.merchantImagesVos = merchantImagesVos;
    }
}
