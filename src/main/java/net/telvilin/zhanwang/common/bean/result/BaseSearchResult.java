/*
 * Flat record for one search hit, able to hold two shapes depending on which constructor runs. The
 * short form describes a merchant by merchant id, name and image url. The long form describes an
 * exhibitor within an exhibition by id, seq, exhibitor id, exhibition id, cover images, booth,
 * new-exhibitor flag and booth map url. Both constructors store itemType together with the shared
 * text fields. Fields that a constructor does not set keep their defaults of 0, false or null, and
 * setters can change any field afterwards.
 */
package net.telvilin.zhanwang.common.bean.result;

public class BaseSearchResult {
    /**
     * Int tag supplied by callers; this class gives it no meaning and never checks it against the
     * constructor that was used.
     */
    private int itemType;

    private int id;

    /**
     * 展会ID
     */
    private int exhibitionId;
    /**
     * 序号
     */
    private int seq;
    /**
     * 展商ID
     */
    private int exhibitorId;
    /**
     * 展商名称
     */
    private String name;
    /**
     * Set only by the short constructor; after the long one it reads 0 unless setMerchantId runs.
     */
    private int merchantId;
    private String product;
    /**
     * 封面图片
     */
    private String coverImages;
    /**
     * 展位
     */
    private String exposition;
    /**
     * requirement, like product, name, collection, enName and vipVersion, is set by both
     * constructors.
     */
    private String requirement;
    /**
     * 是否关注
     */
    private boolean collection;
    /**
     *是否是新展展商
     */
    private String newExhibitor;
    /**
     * 展位地图详情
     */
    private String expositionUrl;
    private String enName;
    private String vipVersion;

    /**
     * Filled only by the short constructor, whereas the long one fills coverImages instead, so a
     * reader looking for an image has to check which of the two is populated.
     */
    private String imageUrl;

    /**
     * Short form: id, seq, exhibitorId and exhibitionId stay 0, and coverImages, exposition,
     * newExhibitor and expositionUrl stay null. For example, new BaseSearchResult(t, 7, "A", url,
     * true, r, p, e, v) gives getMerchantId() 7 and getExhibitorId() 0.
     */
    public BaseSearchResult(int itemType,int merchantId, String name, String imageUrl, boolean collection, String requirement,String product,String enName,String vipVersion) {
        this.itemType=itemType;
        this.merchantId=merchantId;
        this.name=name;
        this.imageUrl=imageUrl;
        this.collection=collection;
        this.requirement=requirement;
        this.product=product;
        this.enName=enName;
        this.vipVersion=vipVersion;
    }

    /**
     * Long form: sets every field except merchantId and imageUrl, which stay 0 and null.
     * newExhibitor is a String, so any flag text passes through exactly as given.
     */
    public BaseSearchResult(int itemType, int id, int seq, int exhibitorId, String name, int exhibitionId,
                            String product, String coverImages,
                            String exposition, String requirement, boolean collection,String newExhibitor,String expositionUrl,String enName,String vipVersion) {
        this.itemType=itemType;
        this.id=id;
        this.seq=seq;
        this.exhibitorId=exhibitorId;
        this.name=name;
        this.exhibitionId=exhibitionId;
        this.product=product;
        this.coverImages=coverImages;
        this.exposition=exposition;
        this.requirement=requirement;
        this.collection=collection;
        this.newExhibitor=newExhibitor;
        this.expositionUrl=expositionUrl;
        this.enName=enName;
        this.vipVersion=vipVersion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(int exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public int getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(String coverImages) {
        this.coverImages = coverImages;
    }

    public String getExposition() {
        return exposition;
    }

    public void setExposition(String exposition) {
        this.exposition = exposition;
    }

    public String getNewExhibitor() {
        return newExhibitor;
    }

    public void setNewExhibitor(String newExhibitor) {
        this.newExhibitor = newExhibitor;
    }

    public String getExpositionUrl() {
        return expositionUrl;
    }

    public void setExpositionUrl(String expositionUrl) {
        this.expositionUrl = expositionUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getVipVersion() {
        return vipVersion;
    }

    public void setVipVersion(String vipVersion) {
        this.vipVersion = vipVersion;
    }
}
