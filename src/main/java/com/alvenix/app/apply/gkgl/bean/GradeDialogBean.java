/*
 * An immutable key and name pair, set once by the constructor and only read afterwards.
 */
package com.alvenix.app.apply.gkgl.bean;

public class GradeDialogBean {
    private String key;
    private String name;

    public GradeDialogBean(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
