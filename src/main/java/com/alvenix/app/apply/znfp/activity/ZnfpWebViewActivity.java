/*
 * Hosts a web page in a WebView and hands it the session token and join code. processLogic turns
 * JavaScript on, turns zoom off and bypasses the cache. It installs a PageHostWebViewClient built
 * with the same URL it loads. It registers an AndroidtoJs instance as "xmh", then loads
 * MyURL.ZNFP_WEB.
 */
package com.alvenix.app.apply.znfp.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvenix.R;
import com.alvenix.base.PageHostWebViewClient;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

public class ZnfpWebViewActivity extends Activity_Base {
    private WebView webView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_znfp_webview);
    }

    @Override
    protected void findViewById() {
        webView = findViewById(R.id.znfp_webView);
        MyTitleView znfpBack = findViewById(R.id.znfp_back);
        znfpBack.setActivity(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        initWebView();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 加载webview，
     * 处理webview与js里面的数值传递，
     * 处理webview的显示配置
     */
    private void initWebView() {
        webView = findViewById(R.id.znfp_webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);                    //是否使用 js
        settings.setSupportZoom(false);                         //设置是否支持变焦
        settings.setLoadWithOverviewMode(false);                //自适应屏幕
        settings.setBuiltInZoomControls(false);                 //设置是否需要显示缩放控件
        settings.setDisplayZoomControls(false);                 //默认是 true ,显示缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//      不加载缓存内容

        webView.setWebViewClient(new PageHostWebViewClient(this, MyURL.ZNFP_WEB));
        // Registered before loadUrl so scripts on the first loaded page can already call
        // xmh.getWebData().
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
        webView.loadUrl(MyURL.ZNFP_WEB);
    }

    /**
     * 以 "xmh" 注册给页面 js 调用的接口
     */
    public class AndroidtoJs extends BaseWebView2JS {
        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public String getWebData() {
            // Joins the two values with a comma, e.g. token "abc" and join code "12" give
            // "abc,12", so the page gets both in one string and splits them at the comma.
            return FrameUtlis.getToken() + "," + FrameUtlis.getJoinCode();
        }
    }
}
