/*
 * An immutable key and name pair; unlike GradeDialogBean, its key is an int.
 */
package com.alvenix.app.apply.gkgl.bean;

public class ImpDialogBean {
    private int key;
    private String name;

    public ImpDialogBean(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
