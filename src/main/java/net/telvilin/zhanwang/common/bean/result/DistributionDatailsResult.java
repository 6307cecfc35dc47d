/*
 * Envelope for one invite-details reply: a status code, a message and a Data object that in turn
 * wraps a single ExhibitorInviteVo. Reaching an invite field takes two hops, e.g.
 * getData().getExhibitorInviteVo().getMerchantName(), and either hop can return null because no
 * constructor fills them. Data and ExhibitorInviteVo are both non-static inner classes of the
 * envelope, so every instance of either is tied to an enclosing DistributionDatailsResult. The
 * invite carries exhibition, exhibitor and merchant ids and names, plus descriptive strings such
 * as cover image, booth, address, product link and profile.
 */
package net.telvilin.zhanwang.common.bean.result;

public class DistributionDatailsResult {

    private int status;
    private String msg;
    /**
     * Null until setData runs; this is the only path from the envelope to the invite.
     */
    private Data data;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }


    /**
     * The only level between the envelope and the invite; its single field stays null until
     * setExhibitorInviteVo runs.
     */
    public class Data {

        private ExhibitorInviteVo exhibitorInviteVo;

        public ExhibitorInviteVo getExhibitorInviteVo() {
            return exhibitorInviteVo;
        }

        public void setExhibitorInviteVo(ExhibitorInviteVo exhibitorInviteVo) {
            this.exhibitorInviteVo = exhibitorInviteVo;
        }


    }

    /**
     * Declared beside Data rather than inside it, so it is created through the outer result
     * instance, e.g. result.new ExhibitorInviteVo(), and is then attached to a Data.
     */
    public class ExhibitorInviteVo {

        /**
         * The three ids are ints that default to 0, so an unset id reads as 0 rather than null.
         */
        private int exhibitionId;
        private int exhibitorId;
        private int merchantId;
        private String exhibitionName;
        private String merchantName;
        /**
         * Named coverImage in the singular, while the search result classes in this package use
         * coverImages, so any code that maps between them has to use the exact name for each.
         */
        private String coverImage;
        private String product;
        private String nature;
        private String exposition;
        private String address;
        private String requirement;
        private String productUrl;
        private String profile;

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setExhibitionName(String exhibitionName) {
            this.exhibitionName = exhibitionName;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public void setExhibitorId(int exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public int getExhibitorId() {
            return exhibitorId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getProduct() {
            return product;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getNature() {
            return nature;
        }

        public void setExposition(String exposition) {
            this.exposition = exposition;
        }

        public String getExposition() {
            return exposition;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getProfile() {
            return profile;
        }
    }
}
