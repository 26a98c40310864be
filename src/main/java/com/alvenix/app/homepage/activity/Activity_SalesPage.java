/*
 * Shows one web page in a WebView under a title bar; subclasses change the address by overriding
 * pageUrl and can add steps around processLogic.
 */
package com.alvenix.app.homepage.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;

/**
 * 推广页：显示启动推广图所指的网页（extra "url"）；其他只显示一页网页的界面以它为基类
 */
public class Activity_SalesPage extends Activity_Base {
    protected WebView webView;
    protected MyTitleView titleView;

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
        titleView.setActivity(this);
    }

    @Override
    protected void processLogic() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
    }

    protected String pageUrl() {
        // Returns null when the extra is absent.
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onClick(View v) {

    }
}
