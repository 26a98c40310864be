/*
 * Hosts a web page from MyURL.FWD_QIANZI in an AgentWeb view and exposes a JavaScript object named
 * "androidPhone" to it. The two strings from the launching intent's "result" bundle are read in
 * loadViewLayout and returned to the page on request. The page can also ask for a toast or close
 * the flow. Closing finishes every FwdPayActivity and FwdDetailActivity in
 * MyApplication.activitys, and may then reopen FwdDetailActivity for the order number held in
 * value. Pause, resume and destroy are forwarded to the web view's lifecycle.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;

public class FwdPayNextActivity extends Activity_Base {
    private MyTitleView xsdPaynextBack;
    private LinearLayout xsdPaynextWebview;
    private AgentWeb agentWeb;
    private UserAllInfoModel.ListBean userinfo = null;
    private String value = "";
    private String value2 = "";

    private XsdPayNextInterface xsdPayNextInterface;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay_next);
        // The launching intent must carry a "result" bundle; without it getBundleExtra returns
        // null and the reads below throw.
        Bundle bundleExtra = getIntent().getBundleExtra("result");
        value = bundleExtra.getString("value");
        value2 = bundleExtra.getString("value2");
        userinfo = (UserAllInfoModel.ListBean) bundleExtra.getSerializable("userinfo");
    }

    @Override
    protected void findViewById() {
        xsdPayNextInterface = new XsdPayNextInterface();
        xsdPaynextBack = (MyTitleView) findViewById(R.id.xsd_paynext_back);
        xsdPaynextBack.setActivity(this);
        xsdPaynextWebview = (LinearLayout) findViewById(R.id.xsd_paynext_webview);
        // The interface object is created first so it can be registered under "androidPhone" right
        // after the page load starts; script on the page calls XsdPayNextInterface's methods
        // through that name.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdPaynextWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.FWD_QIANZI);
        //设置js接口
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdPayNextInterface);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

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
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).
                flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    class XsdPayNextInterface {
        @JavascriptInterface
        public String getParams() {
            Log.e("xxxx", "getParams2: " + value);
            return value;
        }

        @JavascriptInterface
        public String getParams2() {
            return value2;
        }

        @JavascriptInterface
        public void errorMessage(String message){
            MyToast.instance().show(message);
        }

        /**
         * s must be non-null. "1" reopens the detail page for the order, and any other value only
         * closes the flow.
         */
        @JavascriptInterface
        public void goPageForAddOrder(String s) {
            if (s.equals("1")) {
                // Walking from the end lets entries be removed without skipping the ones still to
                // visit at lower indexes.
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof FwdPayActivity ) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }else if(activity instanceof FwdDetailActivity){
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }
                finish();

                // value needs at least two comma-separated parts, and the second is used as the
                // order number. For "x,123" the detail page opens with ordernum "123"; with no
                // comma, value1[1] throws.
                String[] value1 = value.split(",");
                Intent intent = new Intent(FwdPayNextActivity.this, FwdDetailActivity.class);
                intent.putExtra("jumptype","1");
                intent.putExtra("ordernum",value1[1]);

                startActivity(intent);

            }else {
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof FwdPayActivity || activity  instanceof FwdDetailActivity) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }
                finish();
            }

        }

    }
}
