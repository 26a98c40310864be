/*
 * Carries one set of statistics as strings, plus an int category pType that starts at 0. Only
 * setFuwuyeji and setXiaoshoujine reformat their input, through
 * BigDecimalHelperUtil.double4strReStr with 2 as the second argument. Every other setter stores
 * its value unchanged, and all string fields stay null until set.
 */
package com.alvenix.app.workmeeting.fwd.model;

import com.alvenix.utils.common.BigDecimalHelperUtil;

public class FwdStatisics {

    private String peihe;//配合
    private String fuwudanshu;//服务单数
    private String fuwuxiangmushu;
    private String fuwuxiangmucishu;
    private String fuwuyeji;
    private int  pType = 0;	//服务项目类别
    private String fuwurenshu;
    private String xiaoshoudanshu;
    private String xiaoshoujine;


    public String getFuwuxiangmucishu() {
        return fuwuxiangmucishu;
    }

    public void setFuwuxiangmucishu(String fuwuxiangmucishu) {
        this.fuwuxiangmucishu = fuwuxiangmucishu;
    }

    public int getpType() {
        return pType;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }

    public String getFuwuyeji() {
        return fuwuyeji;
    }

    public void setFuwuyeji(String fuwuyeji) {
        // Formatting happens when the value is set, so getFuwuyeji returns the formatted text;
        // code that writes the field directly, without this setter, gets no formatting.
        this.fuwuyeji = BigDecimalHelperUtil.double4strReStr(fuwuyeji, 2);
    }

    public String getFuwudanshu() {
        return fuwudanshu;
    }

    public void setFuwudanshu(String fuwudanshu) {
        this.fuwudanshu = fuwudanshu;
    }
    public String getFuwuxiangmushu() {
        return fuwuxiangmushu;
    }

    public void setFuwuxiangmushu(String fuwuxiangmushu) {
        this.fuwuxiangmushu = fuwuxiangmushu;
    }
    public String getFuwurenshu() {
        return fuwurenshu;
    }

    public void setFuwurenshu(String fuwurenshu) {
        this.fuwurenshu = fuwurenshu;
    }

    public String getXiaoshoudanshu() {
        return xiaoshoudanshu;
    }

    public void setXiaoshoudanshu(String xiaoshoudanshu) {
        this.xiaoshoudanshu = xiaoshoudanshu;
    }

    public String getXiaoshoujine() {
        return xiaoshoujine;
    }

    public void setXiaoshoujine(String xiaoshoujine) {
        // Same set-time formatting as setFuwuyeji, so getXiaoshoujine returns the formatted value.
        this.xiaoshoujine = BigDecimalHelperUtil.double4strReStr(xiaoshoujine, 2);
    }

    public String getPeihe() {
        return peihe;
    }

    public void setPeihe(String peihe) {
        this.peihe = peihe;
    }

}
