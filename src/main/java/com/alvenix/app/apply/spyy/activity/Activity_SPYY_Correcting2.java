/*
 * Shows the bill-correction web page inside AgentWeb and exposes a JavaScript object named "xmh"
 * to it. The page pulls the session values plus the customer id and user_store_id that
 * Activity_SPYY_Correcting1 put in the intent, and can close this screen alone or together with
 * every Correcting1 instance still open. The activity lifecycle is forwarded to AgentWeb, and Back
 * moves through web history before closing.
 */
package com.alvenix.app.apply.spyy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

public class Activity_SPYY_Correcting2 extends Activity_Base {
    private String url = MyURL.H5BASEURL + "approval/jiaoZ.html";
    private MyTitleView titleView;
    private LinearLayout ll;
    private AgentWeb agentWeb;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay);
    }

    @Override
    protected void findViewById() {
        titleView = (MyTitleView) findViewById(R.id.xsd_pay_back);
        // The title is set and then hidden, so the web page supplies its own header.
        titleView.setTitleData(this, "账单校正");
        titleView.setVisibility( View.GONE );
        ll = (LinearLayout) findViewById(R.id.xsd_pay_webview);
    }

    @Override
    protected void processLogic() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll,new LinearLayout.LayoutParams(-1,-1))// 传入AgentWeb 的父控件 。
                .closeProgressBar()// 关闭进度条
                .createAgentWeb()
                .ready()
                .go(url);
        // Must be registered under "xmh", the name the page's script calls.
        agentWeb.getJsInterfaceHolder().addJavaObject("xmh",new AndroidtoJs());
    }

    @Override
    protected void setListener() {

    }

    public class AndroidtoJs extends BaseWebView2JS {

        @Override
        @JavascriptInterface
        public void setData() {
        }

        @JavascriptInterface
        public void finish(){
         Activity_SPYY_Correcting2.this.finish();
        }

        @Override
        @JavascriptInterface
        public String getData() {
            // Reads the extras written by Activity_SPYY_Correcting1.jump; they must be present or
            // getString is called on null.
            Bundle extras = getIntent().getExtras();
            String id = extras.getString( "id" );
            String user_store_id = extras.getString( "user_store_id" );
            String token = FrameUtlis.getToken();
            String join_code = FrameUtlis.getJoinCode();
            String account = FrameUtlis.getAccount();
            String fram_id = FrameUtlis.getFram_id();
            String userID = FrameUtlis.getUserID();
            // Seven values joined by commas in a fixed order: token, join_code, id, account,
            // fram_id, userID, user_store_id; the page splits them by position, so this order must
            // stay in step with its script.
            return token + "," + join_code + "," + id + "," + account + "," + fram_id + "," + userID + "," + user_store_id ;
        }

        @JavascriptInterface
        public void finishAll() {
            // Starts at the second-to-last entry, skipping the last one in the list; walking
            // backward means each remove only shifts entries already visited.
            for (int i = MyApplication.activitys.size()-2; i >=0; i--) {
                Activity activity = MyApplication.activitys.get(i);
                if (activity instanceof Activity_SPYY_Correcting1) {
                    activity.finish();
                    MyApplication.activitys.remove( activity );
                }
            }
            // After the earlier Correcting1 screens are closed, this screen closes itself.
            Activity_SPYY_Correcting2.this.finish();

        }

    }

    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // AgentWeb is told of pause, resume and destroy so its WebView follows the activity
        // lifecycle.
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
    //返回键：网页能后退则后退，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; only the press-down acts, so one press does not go back twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            /**
             ACTION_DOWN = 0    DOWN（按下）
             ACTION_UP = 1    UP（弹起）
             */
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //点击事件交给 AgentWeb 进行处理
                //如果为true表示处理了，false的话表示没有处理
                if (!agentWeb.back()) {
                    // With no web history left, the activity closes.
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
