/*
 * Second web step of the order flow. It takes the customer, order number and page string ("value")
 * from XsdPayActivity, shows the customer's name and phone, and loads a URL chosen from typeWeb.
 * It exposes the "androidPhone" bridge: getParams returns value unchanged, and getParams2 returns
 * uid, token, order number and join code. When the page calls goPageForAddOrder with type "1", it
 * opens XsdDetailActivity with fields parsed from the third argument. Any other type finishes
 * every XsdPayActivity and XsdDetailActivity tracked in MyApplication.activitys, then finishes
 * this screen.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * 小商店-支付方式
 */
public class XsdPayNextActivity extends Activity_Base {

    private MyTitleView xsdPaynextBack;
    private UserAllInfoModel.ListBean userinfo = null;
    private String ordernum = "";
    /**
     * The raw string the previous page sent through sendParams, handed back to this page by
     * getParams.
     */
    private String value = "";
    private TextView xsdPayNextUsername;
    private String isFirst = "";

    private LinearLayout xsdPaynextWebview;
    private AgentWeb agentWeb;
    private XsdPayNextInterface xsdPayNextInterface;
    private String url, typeWeb;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay_next);
        Intent intent = getIntent();
        Bundle result = intent.getBundleExtra("result");
        userinfo = (UserAllInfoModel.ListBean) result.getSerializable("userinfo");
        ordernum = result.getString("ordernum");
        value = result.getString("value");
        String noFrist = intent.getStringExtra("isFrist");
        typeWeb = intent.getStringExtra("type");
        if (noFrist != null && !noFrist.equals("")) {
            isFirst = noFrist;
        }

    }

    @Override
    protected void findViewById() {
        // The bridge object is created before the page loads so it can be registered right after
        // go(url).
        xsdPayNextInterface = new XsdPayNextInterface();
        xsdPaynextBack = (MyTitleView) findViewById(R.id.xsd_paynext_back);
        xsdPaynextBack.setActivity(this);
        xsdPaynextWebview = (LinearLayout) findViewById(R.id.xsd_paynext_webview);
        xsdPayNextUsername = (TextView) findViewById(R.id.xsd_pay_next_username);
        // Shows the full stored mobile number, unlike the masked form XsdPayActivity gives its
        // page.
        xsdPayNextUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
        // Must come before the AgentWeb chain because go(url) needs url to be set.
        initTitle();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdPaynextWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdPayNextInterface);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {

    }

    private void initTitle() {
        // "2" selects XSD_YGZHZFXYB, and every other value selects XSD_GDZFXYB.
        switch (typeWeb) {
            case "1":
                url = MyURL.XSD_GDZFXYB;
                break;
            case "2":
                url = MyURL.XSD_YGZHZFXYB;
                break;
            case "3":
                url = MyURL.XSD_GDZFXYB;
                break;
            default:
                url = MyURL.XSD_GDZFXYB;
                break;
        }
    }


    class XsdPayNextInterface {
        @JavascriptInterface
        public String getParams() {
            Log.e("xxxx", "getParams2: " + value);
            return value;
        }

        @JavascriptInterface
        public String getParams2() {
            // Produces "uid,token,ordernum,joinCode" in that order.
            String stringBuilder = userinfo.getUid() +
                    "," +
                    FrameUtlis.getToken() +
                    "," +
                    ordernum +
                    "," +
                    FrameUtlis.getJoinCode();
            return stringBuilder;

        }

        @JavascriptInterface
        public void errorAlert(String msg){
            MyToast.instance().show(msg);
            Log.e("xxxx2", "end:" +  msg);
        }

        @JavascriptInterface
        public String isFirst() {
            return isFirst;
        }

        @JavascriptInterface
        public void goPageForAddOrder(String type, String order, String s3) {
            Log.e("xxxx2", "end:" +  s3);
            // s3 is split on commas. Index 0 becomes the order number and index 2 the jump type,
            // so it needs at least three parts; for example, "N1,x,2" gives ordernum "N1" and
            // jumptype "2".
            String[] endString = s3.split(",");
            if (type.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("ordernum", endString[0]);
                bundle.putString("jumptype", endString[2]);
                bundle.putSerializable("userinfo", userinfo);
                Intent intent = new Intent(XsdPayNextActivity.this, XsdDetailActivity.class);
                intent.putExtra("type", typeWeb);
                intent.putExtra("result", bundle);
                intent.putExtra("qq", 1);
                startActivity(intent);
            } else
            {
                // close the pay and detail pages left in the stack
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof XsdPayActivity ||
                            activity instanceof XsdDetailActivity) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }
                finish();
            }
        }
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
}
