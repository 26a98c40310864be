/*
 * Reuses Activity_SalesPage's web view screen, changing the title and the page address and adding
 * a JavaScript bridge.
 */
package com.alvenix.app.homepage.activity;

import android.webkit.JavascriptInterface;

import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;

/**
 * 入驻：网页 MyURL.FORMINDEX（预约更换入职邀请码），页面通过 "xmh" 关闭本页
 */
public class Activity_Admission extends Activity_SalesPage {

    @Override
    protected void setListener() {
        titleView.setTitleData(this, "入驻");
    }

    @Override
    protected void processLogic() {
        // Registered before super.processLogic loads the page, so the page's scripts can already
        // see the bridge; if it were added after loading, it would only appear after a reload.
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
        super.processLogic();
    }

    @Override
    protected String pageUrl() {
        return MyURL.FORMINDEX;
    }

    public class AndroidtoJs extends BaseWebView2JS {
        @Override
        @JavascriptInterface
        public void finish() {
            Activity_Admission.this.finish();
        }
    }
}
