/*
 * Lists the visitors registered for the sponsor's exhibition: name, head image, company, position,
 * email, phone and their answers. There is no getMsg, so only status and data can be read. Data is
 * Serializable so that one visitor can be handed on whole.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of sponsor/join_user_list.json. The visitors registered for the sponsor's exhibition.
 */
public class VisitersResult {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * paperAnswer is a comma-joined list of option ids. Serializable: passed as the "data" extra.
     */
    public static class Data implements Serializable {

        private String userName;
        private String headImage;
        private String companyName;
        private String position;
        private String email;
        private String phone;
        /**
         * "3,7" splits on the comma into two option ids, 3 and 7.
         */
        private String paperAnswer;
        /**
         * Sent separately from paperAnswer; nothing here derives one from the other or keeps them
         * in step.
         */
        private List<String> answerList;

        public String getUserName() {
            return userName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPosition() {
            return position;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getPaperAnswer() {
            return paperAnswer;
        }

        public List<String> getAnswerList() {
            return answerList;
        }
    }
}
