/*
 * Holds eight string statistics with no explicit constructor, so each field is null until its
 * setter runs. No getter converts or validates its value, and callers must treat each one as
 * possibly null text.
 */
package com.alvenix.app.workmeeting.mldz.model;

public class MldzSJZXModel {

    private String cfzxxms;
    private String cfzxcs;
    private String cfxhje;
    private String cfjdrs;
    private String ghnzx;
    private String ghnwzx;
    private String ghwzx;
    private String wddwzx;

    public String getCfzxxms() {
        return cfzxxms;
    }

    public void setCfzxxms(String cfzxxms) {
        this.cfzxxms = cfzxxms;
    }

    public String getCfzxcs() {
        return cfzxcs;
    }

    public void setCfzxcs(String cfzxcs) {
        this.cfzxcs = cfzxcs;
    }

    public String getCfxhje() { return cfxhje; }

    public void setCfxhje(String cfxhje) { this.cfxhje = cfxhje; }

    public String getCfjdrs() {
        return cfjdrs;
    }

    public void setCfjdrs(String cfjdrs) {
        this.cfjdrs = cfjdrs;
    }

    public String getGhnzx() {
        return ghnzx;
    }

    public void setGhnzx(String ghnzx) {
        this.ghnzx = ghnzx;
    }

    public String getGhnwzx() {
        return ghnwzx;
    }

    public void setGhnwzx(String ghnwzx) {
        this.ghnwzx = ghnwzx;
    }

    public String getGhwzx() {
        return ghwzx;
    }

    public void setGhwzx(String ghwzx) {
        this.ghwzx = ghwzx;
    }

    public String getWddwzx() {
        return wddwzx;
    }

    public void setWddwzx(String wddwzx) {
        this.wddwzx = wddwzx;
    }
}
