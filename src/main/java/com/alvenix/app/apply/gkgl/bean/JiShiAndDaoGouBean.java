/*
 * A read-only wrapper around a list of account and name pairs. The list is null until filled, and
 * its getter returns the same list.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class JiShiAndDaoGouBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String account;
            private String name;

            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }
        }
    }
}
