/*
 * Holds six string statistics filled through setters. The constructor sets only ghzje, to "0", so
 * that value is non-null from the start while the other five stay null until set.
 */
package com.alvenix.app.workmeeting.mldz.model;

public class MldzGHZXModel {
    private String ghzcfs;
    private String ghzcs;
    private String ghzxms;
    private String ghzje;
    private String ykcfrs;
    private String wkcfrs;

    public MldzGHZXModel() {
        ghzje = "0";
    }

    public String getGhzcfs() {
        return ghzcfs;
    }

    public void setGhzcfs(String ghzcfs) {
        this.ghzcfs = ghzcfs;
    }

    public String getGhzcs() {
        return ghzcs;
    }

    public void setGhzcs(String ghzcs) {
        this.ghzcs = ghzcs;
    }

    public String getGhzxms() {
        return ghzxms;
    }

    public void setGhzxms(String ghzxms) {
        this.ghzxms = ghzxms;
    }

    public String getGhzje() {
        return ghzje;
    }

    public void setGhzje(String ghzje) {
        this.ghzje = ghzje;
    }

    public String getYkcfrs() {
        return ykcfrs;
    }

    public void setYkcfrs(String ykcfrs) {
        this.ykcfrs = ykcfrs;
    }

    public String getWkcfrs() {
        return wkcfrs;
    }

    public void setWkcfrs(String wkcfrs) {
        this.wkcfrs = wkcfrs;
    }
}
