/*
 * Serializable request body for editing labels that groups string ids into three sections: deleted
 * entries, selected ones and unselected ones. The outer sections stay null until set, while each
 * section's lists start as empty ArrayLists, so a caller must create and set a section before
 * adding ids to it.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Submit_EditLabelBean implements Serializable {
    private DelBean del;
    private SelectBean select;
    private UnselectBean unselect;

    public DelBean getDel() {
        return del;
    }

    public void setDel(DelBean del) {
        this.del = del;
    }

    public UnselectBean getUnselect() {
        return unselect;
    }

    public void setUnselect(UnselectBean unselect) {
        this.unselect = unselect;
    }

    public SelectBean getSelect() {
        return select;
    }

    public void setSelect(SelectBean select) {
        this.select = select;
    }

    /**
     * Setters in these nested classes replace the list reference, so a list passed in is shared
     * with the caller rather than copied.
     */
    public static class SelectBean implements Serializable {
        private List<String> content_id = new ArrayList<>();

        public List<String> getContent_id() {
            return content_id;
        }

        public void setContent_id(List<String> content_id) {
            this.content_id = content_id;
        }
    }

    public static class UnselectBean implements Serializable {
        private List<String> content_id = new ArrayList<>();

        public List<String> getContent_id() {
            return content_id;
        }

        public void setContent_id(List<String> content_id) {
            this.content_id = content_id;
        }
    }

    /**
     * Unlike the other two sections, this one carries a second list alongside content_id.
     */
    public static class DelBean implements Serializable {
        private List<String> id = new ArrayList<>();
        private List<String> content_id = new ArrayList<>();

        public List<String> getId() {
            return id;
        }

        public void setId(List<String> id) {
            this.id = id;
        }

        public List<String> getContent_id() {
            return content_id;
        }

        public void setContent_id(List<String> content_id) {
            this.content_id = content_id;
        }
    }
}
