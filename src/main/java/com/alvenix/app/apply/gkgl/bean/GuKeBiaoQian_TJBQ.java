/*
 * Holds one entry with an int user_label_id, text content, an int is_select and a boolean isNew.
 * Unlike the other beans in this package, it does not implement Serializable.
 */
package com.alvenix.app.apply.gkgl.bean;

public class GuKeBiaoQian_TJBQ {
    private int user_label_id;
    private String content;
    private int is_select;
    private boolean isNew;

    /**
     * Uses a "get" prefix for the boolean, so the derived bean property name is "new".
     */
    public boolean getNew() {
        return isNew;
    }

    public void setNew(boolean nnew) {
        isNew = nnew;
    }

    public int getUser_label_id() {
        return user_label_id;
    }

    public void setUser_label_id(int user_label_id) {
        this.user_label_id = user_label_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
