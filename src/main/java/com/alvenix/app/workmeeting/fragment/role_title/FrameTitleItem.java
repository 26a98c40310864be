/*
 * Serializable pair of a frame level id and its display name, with plain getters and setters.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import java.io.Serializable;

/**
 * 框架标题泡泡
 */

public class FrameTitleItem implements Serializable{

    private int fram_name_id;
    private String name;

    public FrameTitleItem(int fram_name_id, String name) {
        this.fram_name_id = fram_name_id;
        this.name = name;
    }

    public int getFram_name_id() {
        return fram_name_id;
    }

    public void setFram_name_id(int fram_name_id) {
        this.fram_name_id = fram_name_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
