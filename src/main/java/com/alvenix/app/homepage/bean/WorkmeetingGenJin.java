/*
 * Holds three lists, sqgk, kfgk and kqwh, each with its own row type, read only through getters.
 * SqgkBean has just a name, a mobile and an image string. KfgkBean and KqwhBean have identical
 * fields (user_name, grade, jis_name, type, headimgurl, jis, user_id, all Strings). Both of them
 * implement Serializable, while SqgkBean and the outer class do not. Any list not filled is null.
 */
package com.alvenix.app.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class WorkmeetingGenJin {
    private List<SqgkBean> sqgk;
    private List<KfgkBean> kfgk;
    private List<KqwhBean> kqwh;

    public List<SqgkBean> getSqgk() {
        return sqgk;
    }

    public List<KfgkBean> getKfgk() {
        return kfgk;
    }

    public List<KqwhBean> getKqwh() {
        return kqwh;
    }

    public static class SqgkBean {
        private String user_name;
        private String mobile;
        private String headimgurl;

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }

    /**
     * Serializable, so a single row can go through Java serialization on its own; all its fields
     * are Strings, which are serializable.
     */
    public static class KfgkBean implements Serializable {
        private String user_name;
        private String grade;
        private String jis_name;
        private String type;
        private String headimgurl;
        private String jis;
        private String user_id;

        public String getUser_name() {
            return user_name;
        }

        public String getGrade() {
            return grade;
        }

        public String getJis_name() {
            return jis_name;
        }

        public String getType() {
            return type;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getJis() {
            return jis;
        }

        public String getUser_id() {
            return user_id;
        }
    }

    /**
     * Same fields as KfgkBean but a separate type, so a row of one list cannot be passed where the
     * other type is expected without copying its fields.
     */
    public static class KqwhBean implements Serializable {
        private String user_name;
        private String grade;
        private String jis_name;
        private String type;
        private String headimgurl;
        private String jis;
        private String user_id;

        public String getUser_name() {
            return user_name;
        }

        public String getGrade() {
            return grade;
        }

        public String getJis_name() {
            return jis_name;
        }

        public String getType() {
            return type;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getJis() {
            return jis;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
