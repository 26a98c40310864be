/*
 * Holds a set of count values as strings. setCount_a and setCount_w pass their input through
 * BigDecimalHelperUtil.double4strReStr with 2 as the second argument, while every other setter
 * stores its argument unchanged.
 */
package com.alvenix.app.workmeeting.xsd.model;

import com.alvenix.utils.common.BigDecimalHelperUtil;

public class XsdStatistics {

    /**
     * No field has an initializer, so each getter returns null until its setter runs.
     */
    private String count_a;
    private String count_d;
    private String count_pro;
    private String count_r;
    private String count_h;
    private String count_w;
    private String count_t;

    public String getCount_a() {
        return count_a;
    }

    public void setCount_a(String count_a) {
        // The stored value is whatever double4strReStr returns, so getCount_a need not return the
        // exact string passed in. How null or non-numeric input is handled depends on that helper.
        this.count_a = BigDecimalHelperUtil.double4strReStr(count_a,2);
    }

    public String getCount_d() {
        return count_d;
    }

    public void setCount_d(String count_d) {
        this.count_d = count_d;
    }

    public String getCount_pro() {
        return count_pro;
    }

    public void setCount_pro(String count_pro) {
        this.count_pro = count_pro;
    }

    public String getCount_r() {
        return count_r;
    }

    public void setCount_r(String count_r) {
        this.count_r = count_r;
    }

    public String getCount_h() {
        return count_h;
    }

    public void setCount_h(String count_h) {
        this.count_h = count_h;
    }

    public String getCount_w() {
        return count_w;
    }

    public void setCount_w(String count_w) {
        // Same conversion as setCount_a, applied to count_w.
        this.count_w = BigDecimalHelperUtil.double4strReStr(count_w,2);
    }

    public String getCount_t() {
        return count_t;
    }

    public void setCount_t(String count_t) {
        this.count_t = count_t;
    }

    public String getCount_ph() {
        return count_ph;
    }

    public void setCount_ph(String count_ph) {
        this.count_ph = count_ph;
    }

    private String count_ph;
}
