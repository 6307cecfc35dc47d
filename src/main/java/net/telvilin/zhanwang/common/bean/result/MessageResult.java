/*
 * Carries one page of messages for three endpoints that share this shape: Data has an audit list,
 * a system list and a card list. Callers must read the list that matches the endpoint they called,
 * because the other two stay null. Audit and system entries use MessageData, and card entries use
 * CardList. Their message and userCard strings need a second JSON decode before any field inside
 * them can be read.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

/**
 * Reply of user/message/get_audit_message.json, user/message/get_card_message.json,
 * user/message/get_system_message.json. One kind of message is filled per call.
 */
public class MessageResult {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<MessageData> auditList;
        private List<MessageData> systemList;
        private List<CardList> cardList;

        public List<MessageData> getAuditList() {
            return auditList;
        }

        public List<MessageData> getSystemList() {
            return systemList;
        }

        public List<CardList> getCardList() {
            return cardList;
        }
    }

    /**
     * userCard is a CardDetails as a JSON string; readStatus "0" = unread.
     */
    public static class CardList {

        private int id;
        private String headImage;
        private String userCard;
        /**
         * Held as text, so test for unread with "0".equals(readStatus), which also copes with
         * null; comparing with == does not test the content.
         */
        private String readStatus;

        public int getId() {
            return id;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getUserCard() {
            return userCard;
        }

        public String getReadStatus() {
            return readStatus;
        }
    }

    /**
     * message is a MessageDetails as a JSON string; readStatus "0" = unread.
     */
    public static class MessageData {

        private int id;
        private String message;
        /**
         * Same rule as CardList: compare with "0".equals(readStatus), not ==.
         */
        private String readStatus;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getReadStatus() {
            return readStatus;
        }
    }
}
