/*
 * Holds the same summary strings as DateBean (date, num, serv_num, pro_num, standard and
 * probability) but uses a different list entry type.
 */
package com.alvenix.app.apply.yygl.bean;

import java.util.List;

public class GuKeBean {
    private String date;
    private String num;
    private String serv_num;
    private String pro_num;
    private String standard;
    private String probability;
    /**
     * Null, not empty, when nothing filled it.
     */
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public String getNum() {
        return num;
    }

    public String getServ_num() {
        return serv_num;
    }

    public String getPro_num() {
        return pro_num;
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

    /**
     * Entries carry name, id, state, num and pro_num as strings, unlike DateBean.ListBean, whose
     * state is an int.
     */
    public static class ListBean {
        /**
         * Has a getter but no setter, so it reads false unless outside code fills the field.
         */
        private boolean show;
        private String name;
        private String id;
        private String state;
        private String num;
        private String pro_num;

        public boolean isShow() {
            return show;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getNum() {
            return num;
        }

        public String getPro_num() {
            return pro_num;
        }
    }
}
