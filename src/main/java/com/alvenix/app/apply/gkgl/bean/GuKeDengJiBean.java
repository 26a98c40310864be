/*
 * A read-only wrapper around a list of key and name pairs. There are no setters, so values arrive
 * only through reflective field writes.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class GuKeDengJiBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }
    }
}
