/*
 * Bundles a product id, name, introduction and a list of ProductBean images, and is declared
 * Serializable. Java serialization of an instance also requires the list and each ProductBean in
 * it to be serializable. There is no declared constructor, so every field starts at null or 0.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.io.Serializable;
import java.util.List;

public class UploadProductRequest implements Serializable{
    List<ProductBean> serviceImagesVo;
    String imagesIntroduce;
    String imagesName;
    int productId;

    public List<ProductBean> getServiceImagesVo() {
        return serviceImagesVo;
    }

    public void setServiceImagesVo(List<ProductBean> serviceImagesVo) {
        this.serviceImagesVo = serviceImagesVo;
    }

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

    /**
     * Prints only the image list, so the product id, name and introduction never appear in this
     * output.
     */
    @Override
    public String toString() {
        return "UploadProductRequest{" +
                "serviceImagesVo=" + serviceImagesVo +
                '}';
    }
}
