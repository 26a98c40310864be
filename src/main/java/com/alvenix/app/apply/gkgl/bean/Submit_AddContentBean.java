/*
 * Serializable wrapper around a list of ListBean entries, each holding content text, a
 * user_label_id and an int is_select flag. The list starts empty and is returned live, so callers
 * add to it directly.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Submit_AddContentBean implements Serializable {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String content;
        private String user_label_id;
        /**
         * An int here, while Submit_AddLabelBean.ContentBean keeps is_select as a String, so
         * values moved between the two need conversion.
         */
        private int is_select;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_label_id() {
            return user_label_id;
        }

        public void setUser_label_id(String user_label_id) {
            this.user_label_id = user_label_id;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
