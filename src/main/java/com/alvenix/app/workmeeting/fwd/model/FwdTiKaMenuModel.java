/*
 * Holds one menu row built by the caller: descriptive strings and a count fixed at construction,
 * two raw lists and an untyped model object passed through unchanged, plus three values that can
 * change later (two int flags and an item id).
 */
package com.alvenix.app.workmeeting.fwd.model;

import java.util.List;

public class FwdTiKaMenuModel {
    private String name;
    private String code;
    private String money;
    private int num;
    private String time;
    private String type;
    private List prolist;
    private List goodlist;
    private Object model;
    private int selected;
    private int proLayOpen;
    private String itemId;

    /**
     * Stores the list and model references as given, without copying, so later changes to the
     * caller's lists show through the getters. itemId is not a parameter and stays null until
     * setItemId runs.
     */
    public FwdTiKaMenuModel(String name, String code, String money, int num, String time, String type, List prolist, List goodlist, Object model, int selected, int proLayOpen) {
        this.name = name;
        this.code = code;
        this.money = money;
        this.num = num;
        this.time = time;
        this.type = type;
        this.prolist = prolist;
        this.goodlist = goodlist;
        this.model = model;
        this.selected = selected;
        this.proLayOpen = proLayOpen;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Raw List with no element type, so each read needs a cast to whatever the caller put in.
     */
    public List getProlist() {
        return prolist;
    }

    public List getGoodlist() {
        return goodlist;
    }

    public Object getModel() {
        return model;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getProLayOpen() {
        return proLayOpen;
    }

    public void setProLayOpen(int proLayOpen) {
        this.proLayOpen = proLayOpen;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
