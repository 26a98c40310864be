/*
 * A read-only wrapper around a list of store_code and store_name pairs. The list is null until
 * filled, and the getter returns that same list.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.util.List;

public class GuiShuMenDianBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String store_code;
            private String store_name;

            public String getStore_code() {
                return store_code;
            }

            public String getStore_name() {
                return store_name;
            }
        }
    }
}
