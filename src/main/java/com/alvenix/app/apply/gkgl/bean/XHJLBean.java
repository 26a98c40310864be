/*
 * Read-only holder for a list of ListBean entries, each with num, day, z_price, daodian and
 * ordernum as Strings plus a pro_list of Strings. Both getList and getPro_list can return null,
 * since neither list is initialised.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class XHJLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String num;
        private String day;
        private String z_price;
        private String daodian;
        private String ordernum;
        private List<String> pro_list;

        public String getNum() {
            return num;
        }

        public String getDay() {
            return day;
        }

        public String getZ_price() {
            return z_price;
        }

        public String getDaodian() {
            return daodian;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public List<String> getPro_list() {
            return pro_list;
        }
    }
}
