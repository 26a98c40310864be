/*
 * Holds summary strings, namely num, serv_num, pro_num, date, standard and probability, plus a
 * list of per-date entries.
 */
package com.alvenix.app.apply.yygl.bean;

import java.util.List;

public class DateBean {
    private String num;
    private String serv_num;
    private String pro_num;
    private String date;
    private String standard;
    /**
     * Kept as a string, so no arithmetic can be done on it until it is parsed.
     */
    private String probability;
    private List<ListBean> list;

    public String getNum() {
        return num;
    }

    public String getServ_num() {
        return serv_num;
    }

    public String getPro_num() {
        return pro_num;
    }

    public String getDate() {
        return date;
    }

    public String getStandard() {
        return standard;
    }

    public String getProbability() {
        return probability;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private String num;
        private String pro_num;
        /**
         * The only int in this file, so a missing state reads as 0; every other field here is a
         * string that may be null.
         */
        private int state;

        public String getDate() {
            return date;
        }

        public String getNum() {
            return num;
        }

        public String getPro_num() {
            return pro_num;
        }

        public int getState() {
            return state;
        }
    }
}
