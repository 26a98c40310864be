/*
 * Holds two lists of rows, fwnr of FwnrBean and xsnr of XsnrBean, read only through getters. Both
 * row types share the same customer and store fields: user_name, cue, headimgurl, user_mobile,
 * md_name, join_code, store_code and user_id. FwnrBean adds appo_time, pro_name and num, while
 * XsnrBean adds name, money and denomination. Either list is null if not filled.
 */
package com.alvenix.app.homepage.bean;

import java.util.List;

public class WorkmeetingDFWBean {
    private List<FwnrBean> fwnr;
    private List<XsnrBean> xsnr;

    public List<FwnrBean> getFwnr() {
        return fwnr;
    }

    public List<XsnrBean> getXsnr() {
        return xsnr;
    }

    /**
     * Row type of the fwnr list; the numeric-looking num is kept as a String, whereas user_id is
     * an int that reads 0 when unset.
     */
    public static class FwnrBean {
        private String user_name;
        private String appo_time;
        private String pro_name;
        private String num;
        private String cue;
        private String headimgurl;
        private String user_mobile;
        private String md_name;
        /**
         * join_code and store_code are plain Strings here, unlike LoginBean, where join_code is a
         * list of JoinCodeBean objects.
         */
        private String join_code;
        private String store_code;
        private int user_id;

        public String getUser_name() {
            return user_name;
        }

        public String getAppo_time() {
            return appo_time;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getNum() {
            return num;
        }

        public String getCue() {
            return cue;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getMd_name() {
            return md_name;
        }

        public String getJoin_code() {
            return join_code;
        }

        public String getStore_code() {
            return store_code;
        }

        public int getUser_id() {
            return user_id;
        }
    }

    /**
     * Row type of the xsnr list; money and denomination are Strings, so any sum over rows must
     * parse them and cope with null.
     */
    public static class XsnrBean {
        private String user_name;
        private String name;
        private String money;
        private String denomination;
        private String cue;
        private String headimgurl;
        private String user_mobile;
        private String md_name;
        private String join_code;
        private String store_code;
        private int user_id;

        public String getUser_name() {
            return user_name;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getDenomination() {
            return denomination;
        }

        public String getCue() {
            return cue;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getMd_name() {
            return md_name;
        }

        public String getJoin_code() {
            return join_code;
        }

        public String getStore_code() {
            return store_code;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
