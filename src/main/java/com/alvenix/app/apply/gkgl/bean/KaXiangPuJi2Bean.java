/*
 * A serializable type, name and ishave triple; only ishave can change after construction.
 */
package com.alvenix.app.apply.gkgl.bean;

import java.io.Serializable;

public class KaXiangPuJi2Bean implements Serializable {
    private int type;
    private int ishave;
    private String name;

    public KaXiangPuJi2Bean() {
    }

    /**
     * Arguments come in the order type, name, ishave. The no-arg constructor instead leaves name
     * null and both ints at 0.
     */
    public KaXiangPuJi2Bean(int type, String name, int ishave) {
        this.type = type;
        this.name = name;
        this.ishave = ishave;
    }

    public int getType() {
        return type;
    }

    public int getIshave() {
        return ishave;
    }

    public void setIshave(int ishave) {
        this.ishave = ishave;
    }

    public String getName() {
        return name;
    }
}
