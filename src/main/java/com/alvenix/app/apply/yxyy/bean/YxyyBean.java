/*
 * Holds an image string and a list of entries, each with name, store_code and code.
 */
package com.alvenix.app.apply.yxyy.bean;

import java.util.List;

public class YxyyBean {
    private String img;
    private List<ListBean> list;

    public String getImg() {
        return img;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Has the same name and code pair as ExpressBean.ListBean plus store_code, but is a distinct
     * type.
     */
    public static class ListBean {
        private String name;
        private String store_code;
        private String code;

        public String getName() {
            return name;
        }

        public String getStore_code() {
            return store_code;
        }

        public String getCode() {
            return code;
        }
    }
}
