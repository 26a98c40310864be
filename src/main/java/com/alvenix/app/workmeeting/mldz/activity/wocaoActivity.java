/*
 * Hosts an AgentWeb browser inside a LinearLayout and opens a start page once the views are found.
 * It forwards pause, resume and destroy to AgentWeb's lifecycle handler. Each call of xxx loads
 * the address held in myurl, then switches myurl between two fixed addresses.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;

public class wocaoActivity extends Activity_Base {

    private LinearLayout linearLayout;
    private AgentWeb agentWeb;
    /**
     * The address that the next xxx call will load.
     */
    private String myurl="http://www.baidu.com";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.wocao);
    }

    @Override
    protected void findViewById() {
        linearLayout =(LinearLayout) findViewById(R.id.webwewe);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()//关闭系统进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                })
                .createAgentWeb()
                .ready()
                .go("http://www.jd.com");

    }



    /**
     * Pause, resume and destroy are forwarded so that AgentWeb can pause and release its web
     * content along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View view) {

    }
    /**
     * The single View parameter matches the android:onClick handler form. The first call loads the
     * initial value of myurl; after each load the field flips, so the calls alternate between the
     * two addresses.
     */
    public void xxx(View view){
        agentWeb.getWebCreator().get().loadUrl(myurl);
        if (myurl.equals("http://www.baidu.com")){
            myurl="http://www.jd.com";
        }else {
            myurl="http://www.baidu.com";
        }
    }
}
