/*
 * Bundles one submission: a token and a user_id as Strings, three single objects of types nested
 * in Submit_EditLabelBean, and two lists of elements nested in Submit_AddLabelBean and
 * Submit_AddContentBean. Fields are public and also have accessors, so both routes read and write
 * the same values.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuKeBiaoQianSubmitBean implements Serializable {
    public String token;
    public String user_id;
    /**
     * del, select and unselect have no default and stay null until set. Unlike the two lists
     * below, they must be null-checked before use.
     */
    public Submit_EditLabelBean.DelBean del;
    public Submit_EditLabelBean.SelectBean select;
    public Submit_EditLabelBean.UnselectBean unselect;
    /**
     * Both lists start as empty ArrayLists, so adding to getCategory_add() or getContent_add()
     * works at once. A setter replaces the list by reference.
     */
    public ArrayList<Submit_AddLabelBean.ListBean> category_add = new ArrayList<>();
    public ArrayList<Submit_AddContentBean.ListBean> content_add = new ArrayList<>();



    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public ArrayList<Submit_AddLabelBean.ListBean> getCategory_add() {
        return category_add;
    }

    /**
     * Takes an ArrayList, not a List, so other List implementations must be copied into an
     * ArrayList first.
     */
    public void setCategory_add(ArrayList<Submit_AddLabelBean.ListBean> category_add) {
        this.category_add = category_add;
    }

    public ArrayList<Submit_AddContentBean.ListBean> getContent_add() {
        return content_add;
    }

    public void setContent_add(ArrayList<Submit_AddContentBean.ListBean> content_add) {
        this.content_add = content_add;
    }

    public Submit_EditLabelBean.DelBean getDel() {
        return del;
    }

    public void setDel(Submit_EditLabelBean.DelBean del) {
        this.del = del;
    }

    public Submit_EditLabelBean.SelectBean getSelect() {
        return select;
    }

    public void setSelect(Submit_EditLabelBean.SelectBean select) {
        this.select = select;
    }

    public Submit_EditLabelBean.UnselectBean getUnselect() {
        return unselect;
    }

    public void setUnselect(Submit_EditLabelBean.UnselectBean unselect) {
        this.unselect = unselect;
    }
}
