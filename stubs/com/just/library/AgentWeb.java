// Stand-in for AgentWeb (old package com.just.library), written for this app: a real
// android.webkit.WebView added to the given parent, with the builder chain and helpers the app calls.
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class AgentWeb {
    private final WebView mWebView;
    private final ViewGroup mParent;

    private AgentWeb(AgentBuilder builder) {
        mWebView = new WebView(builder.activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        mParent = builder.parent;
        mParent.addView(mWebView, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsEntraceAccess getJsEntraceAccess() {
        return new JsEntraceAccess();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup v, LinearLayout.LayoutParams lp) {
            this.parent = v;
            this.layoutParams = lp;
            return this;
        }

        /** This stand-in shows no progress bar. */
        public AgentBuilder closeProgressBar() {
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String k, Object v) {
            mWebView.addJavascriptInterface(v, k);
            return this;
        }
    }

    public class JsEntraceAccess {
        public void quickCallJs(String method) {
            quickCallJs(method, null);
        }

        /** Runs method() in the page; the callback gets its result. */
        public void quickCallJs(String method, ValueCallback<String> callback) {
            // Always uses evaluateJavascript, which needs API 19; AgentWeb instead loads a
            // javascript: URL below API 19.
            mWebView.evaluateJavascript(method + "()", callback);
        }
    }

    public class WebCreator {
        public WebView get() {
            return mWebView;
        }
    }

    public class UrlLoader {
        public void reload() {
            mWebView.reload();
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            // Only pauses this WebView, unlike AgentWeb, which also calls pauseTimers() and so
            // pauses JavaScript timers of all WebViews in the process.
            mWebView.onPause();
        }

        public void onResume() {
            // Unlike AgentWeb, this does not call resumeTimers(), so timers paused elsewhere stay
            // paused.
            mWebView.onResume();
        }

        public void onDestroy() {
            mParent.removeView(mWebView);
            mWebView.destroy();
        }
    }
}
