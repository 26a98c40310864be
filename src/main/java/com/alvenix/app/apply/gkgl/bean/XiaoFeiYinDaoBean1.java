/*
 * Immutable id, name and bfb triple set by its constructor. bfb is a float, whereas
 * XiaoFeiYinDaoBean holds it as double, so copying across needs a narrowing cast.
 */
package com.alvenix.app.apply.gkgl.bean;

public class XiaoFeiYinDaoBean1 {
    private int id;
    private String name;
    private float bfb;

    public XiaoFeiYinDaoBean1(int id, String name, float bfb) {
        this.id = id;
        this.name = name;
        this.bfb = bfb;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getBfb() {
        return bfb;
    }
}
