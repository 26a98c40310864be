/*
 * Holds an int type and a list of ListBean rows, read through getters only. Each row has a name, a
 * head image, a grade name, several count-like strings and an int sort.
 */
package com.alvenix.app.statistics.bean;

import java.util.List;

public class GuKeTongJiBean {
    private int type;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        /**
         * The count-like fields hdgk through pro_num are Strings, so totals need parsing.
         */
        private String hdgk;
        private String yxgk;
        private String xzgk;
        private String xmgk;
        private String lsgk;
        private String headimg;
        private String grade_name;
        private String chanzhi;
        private String pro_num;
        /**
         * The only int on a row. It reads 0 when not filled, so rows missing it all share sort 0
         * if a caller orders by it.
         */
        private int sort;

        public String getName() {
            return name;
        }

        public String getHdgk() {
            return hdgk;
        }

        public String getYxgk() {
            return yxgk;
        }

        public String getXzgk() {
            return xzgk;
        }

        public String getXmgk() {
            return xmgk;
        }

        public String getLsgk() {
            return lsgk;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getChanzhi() {
            return chanzhi;
        }

        public String getPro_num() {
            return pro_num;
        }

        public int getSort() {
            return sort;
        }
    }
}
