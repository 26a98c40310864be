/*
 * Read-only holder for a list of ListBean entries, each with name, amount, leiji, jg, buying_time,
 * ordernum, jump_type and type, all Strings. There are no setters or constructors, and the list
 * has no initializer, so getList returns null until something fills it.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class XFJLBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String amount;
        private String leiji;
        private String jg;
        private String buying_time;
        private String ordernum;
        private String jump_type;
        private String type;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getLeiji() {
            return leiji;
        }

        public String getJg() {
            return jg;
        }

        public String getBuying_time() {
            return buying_time;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getType() {
            return type;
        }
    }
}
