/*
 * Holds one row whose id, name and acc are fixed at construction, while showNum, num and isShow
 * can be changed through setters.
 */
package com.alvenix.app.workmeeting.xsd.model;


public class XsdYJModel {
    private int id;
    private String name;
    private String showNum;
    private int num;
    private String acc;
    private int isShow;

    public XsdYJModel(int id, String name, String showNum, int num, String acc) {
        this.id = id;
        this.name = name;
        this.showNum = showNum;
        this.num = num;
        this.acc = acc;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShowNum() {
        return showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    /**
     * setNum leaves showNum as it was, so a caller that changes one must set the other itself if
     * both should agree.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getAcc() {
        return acc;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
