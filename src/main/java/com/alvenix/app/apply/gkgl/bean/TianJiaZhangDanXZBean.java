/*
 * Read-only holder whose nested DataBean wraps a list of ListBean entries with id, name and code.
 * The outer class has no members, and the list is null until assigned, since nothing initialises
 * it.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class TianJiaZhangDanXZBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String code;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
