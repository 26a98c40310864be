/*
 * Pairs two TextViews so a caller can recolor them together.
 */
package com.alvenix.app.homepage.bean;

import android.widget.TextView;

public class WorkManageBean {
    public TextView value;
    public TextView key;

    public WorkManageBean(TextView value,TextView key){
        this.value=value;
        this.key=key;
    }
}
