/*
 * Holds one function entry's desc string, int pic_res value and show flag, each set through its
 * setter; fields not set stay null, 0 and false.
 */
package com.alvenix.app.homepage.bean;

public class FunctionBean {
    private String desc;
    private int pic_res;
    private boolean show;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPic_res() {
        return pic_res;
    }

    public void setPic_res(int pic_res) {
        this.pic_res = pic_res;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
