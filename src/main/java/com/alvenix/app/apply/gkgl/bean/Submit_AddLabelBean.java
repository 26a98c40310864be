/*
 * Serializable nest of labels. The outer list of ListBean entries starts empty and is returned
 * live, and each ListBean has a name and its own list of ContentBean items holding content text
 * and an is_select string. Every nested class implements Serializable, which Java serialization
 * needs for these lists to be written out.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Submit_AddLabelBean implements Serializable {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private List<ContentBean> content = new ArrayList<>();

        /**
         * Takes an ArrayList, not any List, and keeps the caller's instance, so later changes to
         * that list show here. Passing null makes getContent return null.
         */
        public void setContent(ArrayList<ContentBean> content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String content;
            private String is_select;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }
        }
    }
}
