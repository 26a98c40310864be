/*
 * Holds seven int values and one String as a mutable bean, each read and written only through its
 * own getter and setter, with no checks or conversion. Nothing ties the fields to each other, so
 * any of them may be set in any order.
 */
package com.alvenix.app.apply.yygl.bean;

public class BaToneBean {
    /**
     * The int fields start at 0 until set, so reading 0 back cannot tell an unset value from a
     * stored zero.
     */
    private int zxyy;
    private int sjjd;
    private int wasdd;
    private int ghwdd;
    private int xgyy;
    private int dyy;
    private int yyy;
    /**
     * Unlike the int fields, ddl reads as null when it has never been set.
     */
    private String ddl;

    public int getZxyy() {
        return zxyy;
    }

    public void setZxyy(int zxyy) {
        this.zxyy = zxyy;
    }

    public int getSjjd() {
        return sjjd;
    }

    public void setSjjd(int sjjd) {
        this.sjjd = sjjd;
    }

    public int getWasdd() {
        return wasdd;
    }

    public void setWasdd(int wasdd) {
        this.wasdd = wasdd;
    }

    public int getGhwdd() {
        return ghwdd;
    }

    public void setGhwdd(int ghwdd) {
        this.ghwdd = ghwdd;
    }

    public int getXgyy() {
        return xgyy;
    }

    public void setXgyy(int xgyy) {
        this.xgyy = xgyy;
    }

    public int getDyy() {
        return dyy;
    }

    public void setDyy(int dyy) {
        this.dyy = dyy;
    }

    public int getYyy() {
        return yyy;
    }

    public void setYyy(int yyy) {
        this.yyy = yyy;
    }

    public String getDdl() {
        return ddl;
    }

    public void setDdl(String ddl) {
        this.ddl = ddl;
    }
}
