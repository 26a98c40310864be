/*
 * Opens one of several approval or sales web pages in AgentWeb, chosen by the "type" intent extra,
 * and passes the "data" extra to the page through the "xmh" JavaScript object. The page can open a
 * customer detail screen, or open OrderApproval_End for a result; a successful result with request
 * code 100 reloads the page. processLogic must run initTitle before initWebView, because initTitle
 * sets the url that initWebView loads.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.workmeeting.xsd.activity.OrderApproval_End;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyLog;
import com.alvenix.utils.layoututil.ActivityUtil;

public class Activity_SPYY_Detail_H5 extends Activity_Base {
    private String url ;
    private MyTitleView titleView;
    private LinearLayout ll;
    private AgentWeb agentWeb;
    private String data;
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay);
    }

    @Override
    protected void findViewById() {
        titleView = (MyTitleView) findViewById(R.id.xsd_pay_back);
        titleView.setActivity(this);
        ll = (LinearLayout) findViewById(R.id.xsd_pay_webview);
    }

    @Override
    protected void processLogic() {
        Bundle extras = getIntent().getExtras();
        data = extras.getString( "data" );
        // getInt returns 0 when "type" is missing, which matches no case, leaving url null.
        type = extras.getInt( "type" );
        initTitle();
        initWebView();
    }

    private void initTitle() {
        // Each type sets a title and a page; for example type 4 shows 账单校正审批 and loads
        // approval/jiaozheng.html, while types 6, 7, 8 and 10 share sales/infor.html and differ
        // only in title.
        switch (type) {
            case 1:
                titleView.setTitle( "会员冻结审批" );
                url = MyURL.H5BASEURL + "approval/dongjie.html";
                break;
            case 2:
                titleView.setTitle( "会员调店审批" );
                url = MyURL.H5BASEURL + "approval/tiaodian.html";
                break;
            case 3:
                titleView.setTitle( "顾客清卡审批" );
                url = MyURL.H5BASEURL + "approval/qingka.html";
                break;
            case 4:
                titleView.setTitle( "账单校正审批" );
                url = MyURL.H5BASEURL + "approval/jiaozheng.html";
                break;
            case 5:
                titleView.setTitle( "完善信息" );
                // Type 5 hides the title bar entirely, so the page draws its own header.
                titleView.setVisibility( View.GONE );
                url = MyURL.H5BASEURL + "approval/wanshan.html";
                break;
            case 6:
                titleView.setTitle( "个性制单" );
                url = MyURL.H5BASEURL + "sales/infor.html";
                break;
            case 7:
                titleView.setTitle( "已购置换" );
                url = MyURL.H5BASEURL + "sales/infor.html";
                break;
            case 8:
                titleView.setTitle( "升卡续卡" );
                url = MyURL.H5BASEURL + "sales/infor.html";
                break;
            case 9:
                titleView.setTitle( "添加顾客" );
                url = "";
                break;
            case 10:
                titleView.setTitle( "奖赠审批" );
                url = MyURL.H5BASEURL + "sales/infor.html";
                break;
        }
    }

    private void initWebView() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll,new LinearLayout.LayoutParams(-1,-1))// 传入AgentWeb 的父控件 。
                .closeProgressBar()// 关闭进度条
                .createAgentWeb()
                .ready()
                .go(url);
        // Registered as "xmh", the name the page's script calls.
        agentWeb.getJsInterfaceHolder().addJavaObject("xmh",new AndroidtoJs());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        //返回成功后刷新页面
        if (resultCode == RESULT_OK && requestCode == 100) {
            agentWeb.getLoader().reload();
        }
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
         Activity_SPYY_Detail_H5.this.finish();
        }

        @Override
        @JavascriptInterface
        public String getData() {
            // The "data" extra is logged and returned unchanged, as the page's input.
            MyLog.print( data );
            return data;
        }

        @JavascriptInterface
        public void jump(String uid, String join_code,String store_code) {
            Bundle bundle = new Bundle();
            UserAllInfoModel.ListBean mData = new UserAllInfoModel.ListBean();
            // parseInt throws NumberFormatException if the page passes a uid that is not a whole
            // number.
            mData.setUid( Integer.parseInt( uid ) );
            mData.setJoin_code( join_code );
            mData.setStore_code( store_code );
            bundle.putSerializable( "userinfo", mData );
            // Builds a customer record holding only uid, join_code and store_code, and passes it
            // under "userinfo" to the customer detail screen.
            ActivityUtil.startActivity( Activity_SPYY_Detail_H5.this, Activity_GKGL_GuKeXiangQing.class, bundle, false );
        }

        @JavascriptInterface
        public void addAward(int type,String json,String uid,String store_code) {
            Bundle bundle = new Bundle();
            bundle.putString( "json", json );
            bundle.putString( "uid", uid+"" );
            bundle.putString( "store_code", store_code );
            // typeback is fixed at 3 for calls from this screen, while type is the value supplied
            // by the page.
            bundle.putInt( "typeback", 3 );
            bundle.putInt( "type", type);
            // Started for a result with request code 100 so that onActivityResult can reload this
            // page afterwards.
            ActivityUtil.startActivityForResult( Activity_SPYY_Detail_H5.this, OrderApproval_End.class, 100, bundle, false );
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
        // Back is always consumed; only the press-down acts, and the page goes back in its history
        // before the activity is closed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            /**
             ACTION_DOWN = 0    DOWN（按下）
             ACTION_UP = 1    UP（弹起）
             */
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //点击事件交给 AgentWeb 进行处理
                //如果为true表示处理了，false的话表示没有处理
                if (!agentWeb.back()) {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
