/*
 * Holds a list of ListBean messages, each with title, content, time and url strings, plus an int
 * num read apart from the list. UrlBean is a standalone type with nine String fields, among them
 * ptype, code and ordernum.
 */
package com.alvenix.app.message.bean;

import java.util.List;

public class MessageBean {
    private List<ListBean> list;
    /**
     * An int held apart from the list, so it need not equal list.size(); it reads 0 when not
     * filled.
     */
    private int num;

    public List<ListBean> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public static class ListBean {
        private String title;
        private String content;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Every field, ptype included, is a String, while WorkmeetingDSPBean keeps ptype as an int, so
     * comparing the two needs parsing.
     */
    public static class UrlBean {
        private String ptype;
        private String join_code;
        private String code;
        private String type;
        private String ordernum;
        private String user_mobile;
        private String user_id;
        private String user_name;
        private String jis;

        public String getPtype() {
            return ptype;
        }

        public String getJoin_code() {
            return join_code;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getJis() {
            return jis;
        }
    }
}
