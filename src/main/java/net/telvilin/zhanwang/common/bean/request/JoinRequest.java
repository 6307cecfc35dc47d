/*
 * Collects one visitor's registration for a planned exhibition: contact details, an identity card
 * number and the questionnaire answers. Each field has a setter and no getter.
 */
package net.telvilin.zhanwang.common.bean.request;

import java.util.List;

/**
 * A visitor registration for a planned exhibition, with the questionnaire answers.
 */
public class JoinRequest {

    private int exhibitionId;
    private String userName;
    private String phone;
    private String email;
    private String companyName;
    private String position;
    private String idCard;
    /**
     * Answers are kept one string per entry, in the caller's order. The list reference is stored
     * rather than copied, so later changes the caller makes to it show up here.
     */
    private List<String> answerList;

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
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

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }
}
