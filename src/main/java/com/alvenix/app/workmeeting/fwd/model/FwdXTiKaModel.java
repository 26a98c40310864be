/*
 * Pairs a display name and a selected FwdxTiYanModel.ListBean, both fixed at construction, with an
 * int selection flag that setIsSelect can change.
 */
package com.alvenix.app.workmeeting.fwd.model;


public class FwdXTiKaModel {
    private String name;
    private int isSelect;
    private FwdxTiYanModel.ListBean selectItem;

    /**
     * Keeps the given bean reference, so changes to that bean show through getSelectItem.
     */
    public FwdXTiKaModel(String name, int isSelect, FwdxTiYanModel.ListBean selectItem) {
        this.name = name;
        this.isSelect = isSelect;
        this.selectItem = selectItem;
    }

    public String getName() {
        return name;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public FwdxTiYanModel.ListBean getSelectItem() {
        return selectItem;
    }
}
