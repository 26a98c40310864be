/*
 * Holds one framework entry for the role-picker dialogs, used both as a row of the shown list and
 * as the per-tab record of what was chosen. Most fields start at sentinel values ("-1", -99, "")
 * so an untouched entry reads as unset.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class FrameListItem implements Serializable {

    private String name;

    private String fram_id;

    private String id;

    /**
     * The dialogs' click handling sets the clicked row to 1 and every other shown row to 0.
     */
    private int type = 0;//0: 一般  1:选中

    /**
     * Chosen framework id for a tab's entry: "-1" means nothing chosen at that level and "all"
     * means the 全部 row was chosen; the dialogs skip both when looking for a parent to query under.
     */
    private String select = "-1";

    private String fram_name_id = "-1";

    private String showName = "";

    private int level = -99;

    private String mainRole = "-1";

    private String floorMainRole = "-1";

    /**
     * Sets only the four identity fields; the rest keep their defaults until a setter runs.
     */
    public FrameListItem(String name, String fram_id, String id,@Nullable int type) {
        this.name = name;
        this.fram_id = fram_id;
        this.id = id;
        this.type = type;
    }

    public String getFloorMainRole() {
        return floorMainRole;
    }

    public void setFloorMainRole(String floorMainRole) {
        this.floorMainRole = floorMainRole;
    }

    public String getMainRole() {
        return mainRole;
    }

    public void setMainRole(String mainRole) {
        this.mainRole = mainRole;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFram_name_id() {
        return fram_name_id;
    }

    public void setFram_name_id(String fram_name_id) {
        this.fram_name_id = fram_name_id;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFram_id() {
        return fram_id;
    }

    public void setFram_id(String fram_id) {
        this.fram_id = fram_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Dash-joined name, fram_id, id, select and type, e.g. "Sales-12-34--1-0" for an unchosen
        // entry.
        return name  + "-" + fram_id  + "-" + id + "-" + select+ "-"+type;
    }


}
