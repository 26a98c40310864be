/*
 * Holds six string figures and a list of MldzGKZDCardModel entries. The no-arg constructor sets
 * only zfz to "0" and leaves the rest, including list, null. The full constructor assigns every
 * field directly.
 */
package com.alvenix.app.workmeeting.mldz.model;

import java.util.ArrayList;

public class MldzGKZDModel {

    private String zfz;
    private String yjzxms;
    private String yddpc;
    private String min;
    private String yjhkdj;
    private String sum;
    private ArrayList<MldzGKZDCardModel> list;

    public MldzGKZDModel() {
        zfz = "0";
    }


    public MldzGKZDModel(String zfz, String yjzxms, String yddpc, String min, String yjhkdj, String sum, ArrayList<MldzGKZDCardModel> list) {
        this.zfz = zfz;
        this.yjzxms = yjzxms;
        this.yddpc = yddpc;
        this.min = min;
        this.yjhkdj = yjhkdj;
        this.sum = sum;
        // The list reference is stored, not copied. Changes made through the caller's list, or
        // through the list that getList returns, therefore show up in this model.
        this.list = list;
    }

    public String getZfz() {
        return zfz;
    }

    public void setZfz(String zfz) {
        this.zfz = zfz;
    }

    public String getYjzxms() {
        return yjzxms;
    }

    public void setYjzxms(String yjzxms) {
        this.yjzxms = yjzxms;
    }

    public String getYddpc() {
        return yddpc;
    }

    public void setYddpc(String yddpc) {
        this.yddpc = yddpc;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getYjhkdj() {
        return yjhkdj;
    }

    public void setYjhkdj(String yjhkdj) {
        this.yjhkdj = yjhkdj;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public ArrayList<MldzGKZDCardModel> getList() {
        return list;
    }

    public void setList(ArrayList<MldzGKZDCardModel> list) {
        this.list = list;
    }
}
