/*
 * Holds a status code, a message and a Data payload describing one exhibition (its id and name)
 * together with a list of user records. Each record is a ListData with an id, name, image,
 * creation time, phone and view count. Data and PageInfo each keep their own userList field behind
 * getList and setList, and nothing copies one into the other, so a caller must read the list from
 * whichever object was filled. All nested classes here are non-static inner classes, so each needs
 * an enclosing ShareListResult instance to be created.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

public class ShareListResult {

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

    public class NavigatepageNums{}

    public class Data {

        private int exhibitionId;

        private String exhibitionName;

        private PageInfo pageInfo;

        /**
         * The accessors are named getList and setList, so code that works through methods sees a
         * property called list, while code that reads fields by name sees userList.
         */
        private List<ListData> userList;

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }
        public PageInfo getPageInfo() {
            return pageInfo;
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

        public List<ListData> getList() {
            return userList;
        }

        public void setList(List<ListData> userList) {
            this.userList = userList;
        }
    }
    public class PageInfo{

        private List<ListData> userList;

        public List<ListData> getList() {
            return userList;
        }

        public void setList(List<ListData> userList) {
            this.userList = userList;
        }
    }
    public class ListData {

        private int userId;

        private String username;

        private String headImage;

        private String created;

        private String userPhone;

        /**
         * Kept as a String, not a number, so callers must parse it before counting or comparing.
         */
        private String viewNumber;

        public String getViewNumber() {
            return viewNumber;
        }

        public void setViewNumber(String viewNumber) {
            this.viewNumber = viewNumber;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        /**
         * A second accessor pair over the same userPhone field: setPhone and setUserPhone
         * overwrite each other, and getPhone and getUserPhone always return the same value.
         */
        public void setPhone(String userPhone) {
            this.userPhone = userPhone;
        }
        public String getPhone() {
            return userPhone;
        }

        public void setCreated(String created) {
            this.created = created;
        }
        public String getCreated() {
            return created;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }
        public String getHeadImage() {
            return headImage;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
        public int getUserId() {
            return userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
        public String getUsername() {
            return username;
        }

    }
}
