/*
 * Models an industry tree and the user's pick from it. Data is one second-level node that holds
 * its ThirdIndustryList children, plus a client-set pinyin key and a showAll flag. Datas wraps the
 * chosen ThirdIndustryList items so they can leave a screen as one Serializable object. Each item
 * carries its parent's id and name, so it stands alone once pulled out of the tree.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of industry/getAllMerchantIndustry.json, industry/getMerchantIndustryByOneLevel.json,
 * industry/get_service_industry.json. The industry tree: second-level industries with their
 * third-level ones.
 */
public class IndustrySelectBean {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * pinyin is filled in by the client for sorting.
     */
    public static class Data {

        private int secondIndustryId;
        private String secondIndustryName;
        private String pinyin;
        /**
         * showAll has no setter, so it keeps the value it got when filled, false by default.
         */
        private boolean showAll;
        private List<ThirdIndustryList> thirdIndustryList;

        public int getSecondIndustryId() {
            return secondIndustryId;
        }

        public String getSecondIndustryName() {
            return secondIndustryName;
        }

        public String getPinyin() {
            return pinyin;
        }

        /**
         * Any sort that reads getPinyin must run after every entry has been given one, because an
         * unset pinyin is null.
         */
        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public boolean getShowAll() {
            return showAll;
        }

        public List<ThirdIndustryList> getThirdIndustryList() {
            return thirdIndustryList;
        }
    }

    /**
     * The chosen industries, handed back to the calling screen as the "result" extra.
     */
    public static class Datas implements Serializable {

        /**
         * Serializing Datas needs every list element to be Serializable, which ThirdIndustryList
         * is, and the list object itself must be serializable too, as ArrayList is.
         */
        private List<ThirdIndustryList> thirdIndustryList;

        /**
         * The constructor stores the given list reference as it is, so later changes to that list
         * show through getThirdIndustryList.
         */
        public Datas(List<ThirdIndustryList> thirdIndustryList) {
            this.thirdIndustryList = thirdIndustryList;
        }

        public List<ThirdIndustryList> getThirdIndustryList() {
            return thirdIndustryList;
        }
    }

    /**
     * One third-level industry; checked is the client-side selection.
     */
    public static class ThirdIndustryList implements Serializable {

        private int id;
        private String name;
        private int secondIndustryId;
        private String secondIndustryName;
        private boolean checked;

        /**
         * Takes the parent's id and name first, then the item's own id and name. Swapping the two
         * int arguments still compiles but mixes up the levels. checked is not set here and starts
         * false.
         */
        public ThirdIndustryList(int secondIndustryId, String secondIndustryName,
                int id, String name) {
            this.secondIndustryId = secondIndustryId;
            this.secondIndustryName = secondIndustryName;
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSecondIndustryId() {
            return secondIndustryId;
        }

        /**
         * After construction only the parent id and name are writable, while the item's own id and
         * name are fixed.
         */
        public void setSecondIndustryId(int secondIndustryId) {
            this.secondIndustryId = secondIndustryId;
        }

        public String getSecondIndustryName() {
            return secondIndustryName;
        }

        public void setSecondIndustryName(String secondIndustryName) {
            this.secondIndustryName = secondIndustryName;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Because checked is a plain field of a Serializable class, a selection travels with the
         * item when the item is serialized.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
