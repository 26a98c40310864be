/*
 * Wraps a list of entries, each pairing a name with a code; both are strings and read-only here.
 */
package com.alvenix.app.apply.xsjy.bean;

import java.util.List;

public class ExpressBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
