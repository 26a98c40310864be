package com.alvenix.app.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;

/**
 * 关于我们：网页 MyURL.ABOUT
 */
public class Activity_About extends Activity_Base {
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
        titleView.setTitleData(this, "关于我们");
    }

    @Override
    protected void processLogic() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(MyURL.ABOUT);
    }

    @Override
    public void onClick(View v) {

    }
}
