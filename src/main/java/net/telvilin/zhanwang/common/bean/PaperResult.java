/*
 * Models a response with an int status, a message and a data block holding a list of Paper
 * entries. Each Paper carries ids, subject text and type, a creation time and a list of OptionList
 * choices. Data and Paper are inner classes tied to an enclosing PaperResult, while OptionList is
 * static and can be created on its own. Members are plain getters and setters, and OptionList adds
 * an isCheck flag that starts false.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

public class PaperResult {

    private int status;
    private String msg;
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
     * As a non-static inner class, each Data keeps a reference to the PaperResult that created it,
     * so it can only be built from an instance, as outer.new Data().
     */
    public class Data {

        private List<Paper> paper;

        public void setPaper(List<Paper> paper) {
            this.paper = paper;
        }

        public List<Paper> getPaper() {
            return paper;
        }

    }

    /**
     * Also non-static, with the same outer-instance rule as Data; subjectOption is a separate
     * string next to the structured optionList, and nothing here keeps the two in step.
     */
    public class Paper {

        private int id;
        private int exhibitionId;
        private int subjectId;
        private int parentSubjectId;
        private String subjectDescription;
        private String subjectType;
        private String subjectOption;
        /**
         * Stored as a long rather than an int, so values above 2147483647 fit without overflow.
         */
        private long created;
        private List<OptionList> optionList;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setParentSubjectId(int parentSubjectId) {
            this.parentSubjectId = parentSubjectId;
        }

        public int getParentSubjectId() {
            return parentSubjectId;
        }

        public void setSubjectDescription(String subjectDescription) {
            this.subjectDescription = subjectDescription;
        }

        public String getSubjectDescription() {
            return subjectDescription;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectOption(String subjectOption) {
            this.subjectOption = subjectOption;
        }

        public String getSubjectOption() {
            return subjectOption;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public long getCreated() {
            return created;
        }

        public void setOptionList(List<OptionList> optionList) {
            this.optionList = optionList;
        }

        public List<OptionList> getOptionList() {
            return optionList;
        }

    }

    public static class OptionList {

        String id;
        String option;
        /**
         * Starts false for every new option, and only setCheck changes it, so each OptionList
         * object carries its own checked state.
         */
        boolean isCheck = false;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
