/*
 * Wraps a read-only list of entries, each a name string paired with an account string.
 */
package com.alvenix.app.workmeeting.xsd.model;

import java.util.List;

public class XsdDZModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String account;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }
}
