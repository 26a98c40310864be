/*
 * Holds an int type and a list of entries with name, deal, add, num and amount, all read-only.
 */
package com.alvenix.app.apply.xsjy.bean;

import java.util.List;

public class MainBean {
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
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
        private String deal;
        private String add;
        private String num;
        private String amount;

        public String getName() {
            return name;
        }

        public String getDeal() {
            return deal;
        }

        public String getAdd() {
            return add;
        }

        public String getNum() {
            return num;
        }

        public String getAmount() {
            return amount;
        }
    }
}
