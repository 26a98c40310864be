/*
 * Wraps a list of entries, each carrying a name, a code and a selection flag.
 */
package com.alvenix.app.apply.spyy.bean;

import java.io.Serializable;
import java.util.List;

public class GetStoreBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * Public and mutable, and false by default; nothing in this class sets it.
         */
        public boolean selected;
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
