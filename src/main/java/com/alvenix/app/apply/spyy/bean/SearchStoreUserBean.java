/*
 * Wraps a list of entries, each with id, user_store_id, headimgurl, name and a selection flag;
 * only the flag can be changed.
 */
package com.alvenix.app.apply.spyy.bean;

import java.io.Serializable;
import java.util.List;

public class SearchStoreUserBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * Public and false by default; as a non-transient field it is kept when an entry is
         * serialized.
         */
        public boolean selected;
        private String id;
        private String user_store_id;
        private String headimgurl;
        private String name;

        public String getId() {
            return id;
        }

        public String getUser_store_id() {
            return user_store_id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getName() {
            return name;
        }
    }
}
