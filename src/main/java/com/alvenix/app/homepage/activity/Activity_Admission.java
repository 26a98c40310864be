package com.alvenix.app.homepage.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;

/**
 * 入驻：网页 MyURL.FORMINDEX（预约更换入职邀请码），页面通过 "xmh" 关闭本页
 */
public class Activity_Admission extends Activity_Base {
    private WebView webView;
    private MyTitleView titleView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_znfp_webview);
    }

    @Override
    protected void findViewById() {
        webView = (WebView) findViewById(R.id.znfp_webView);
        titleView = (MyTitleView) findViewById(R.id.znfp_back);
    }

    @Override
    protected void setListener() {
        titleView.setTitleData(this, "入驻");
    }

    @Override
    protected void processLogic() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
        webView.loadUrl(MyURL.FORMINDEX);
    }

    @Override
    public void onClick(View v) {

    }

    public class AndroidtoJs extends BaseWebView2JS {
        @Override
        @JavascriptInterface
        public void finish() {
            Activity_Admission.this.finish();
        }
    }
}
