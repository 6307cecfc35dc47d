/*
 * Write-only reservation body: exhibition and user ids as ints, plus contact, company, booth size
 * and requirement strings. Each value is set through its own setter and never read back here.
 */
package net.telvilin.zhanwang.common.bean.request;

/**
 * A booth reservation for a planned exhibition.
 */
public class ReserveRequest {

    /**
     * Both ids default to 0 when their setters are not called.
     */
    private int exhibitionId;
    private int userId;
    private String userName;
    private String phone;
    private String email;
    private String companyName;
    /**
     * The booth size is a free String; no unit or range is checked.
     */
    private String exhibitorSize;
    private String requirement;

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExhibitorSize(String exhibitorSize) {
        this.exhibitorSize = exhibitorSize;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }
}
