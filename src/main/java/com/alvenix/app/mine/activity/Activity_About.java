/*
 * Reuses the Activity_SalesPage screen, overriding setListener to set the title 关于我们 and pageUrl
 * to return MyURL.ABOUT.
 */
package com.alvenix.app.mine.activity;

import com.alvenix.app.homepage.activity.Activity_SalesPage;
import com.alvenix.base.MyURL;

/**
 * 关于我们：网页 MyURL.ABOUT
 */
public class Activity_About extends Activity_SalesPage {

    @Override
    protected void setListener() {
        titleView.setTitleData(this, "关于我们");
    }

    @Override
    protected String pageUrl() {
        return MyURL.ABOUT;
    }
}
