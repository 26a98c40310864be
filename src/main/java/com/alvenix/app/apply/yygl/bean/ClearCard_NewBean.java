/*
 * Holds a name and a mobile string, read-only and null until filled.
 */
package com.alvenix.app.apply.yygl.bean;

public class ClearCard_NewBean {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
