/*
 * Object exposed to WebView JavaScript. Only getToken carries @JavascriptInterface, so pages can
 * call it alone; it refreshes the token, then returns it.
 */
package com.alvenix.base;

import android.webkit.JavascriptInterface;

import com.alvenix.utils.layoututil.FrameUtlis;

public class BaseWebView2JS {
    @JavascriptInterface
    public String getToken(){
                    FrameUtlis.refreshToken();
        return FrameUtlis.getToken();
            }

    public String getData() {
        return "";
    }

    public void setData() {
    }

    public void finish() {
    }
    }
