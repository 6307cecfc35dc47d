/*
 * Built empty and filled through six setters, each a plain assignment. merchantId and exhibitionId
 * are Strings like the other fields, and toString prints every field.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * An inquiry sent to a merchant.
 */
public class DeliveryResquest {

    private String name;
    private String phone;
    private String company;
    private String demand;
    private String merchantId;
    private String exhibitionId;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    /**
     * Ids are text here; convert a numeric id, for example with String.valueOf, before passing it.
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as the word null inside
        // the quotes, for example name='null'.
        return "DeliveryResquest{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", company='" + company + '\'' +
                ", demand='" + demand + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", exhibitionId='" + exhibitionId + '\'' +
                '}';
    }
}
