/*
 * First page of a web-based payment flow: it loads an AgentWeb page and exposes a JavaScript
 * bridge named androidPhone. Through it the page reads the order, user and login data and hands
 * back a result. findViewById relies on loadViewLayout having run first, because it registers the
 * bridge object created there. When the page calls sendParams, jumpNext forwards the user, order
 * number and that value to XsdPayNextYGZHActivity, which loads the next page.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;

public class XsdPayYGZHActivity extends Activity_Base {
    private AgentWeb agentWeb;
    private XsdPayInterface xsdPayInterface;
    private LinearLayout xsdPayWebview;
    private UserAllInfoModel.ListBean userinfo = null;
    private MyTitleView xsdPayBack;
    private String ordernum = "";
    /**
     * loadViewLayout overwrites this with the bundle's ordermoney, which is null if the caller set
     * none.
     */
    private String ordermoney = "0";
    private String mobile;
    private String type;
    private String isFirst = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("result");
        userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
        ordernum = bundle.getString("ordernum");
        ordermoney = bundle.getString("ordermoney");
        type = bundle.getString("type");
        String first = intent.getStringExtra("isFrist");
        if(first != null && !first.equals("") ){
            isFirst = first;
        }
        xsdPayInterface = new XsdPayInterface();
        mobile = userinfo.getMobile();
        // Numbers longer than ten characters keep the first three characters and everything from
        // index 7, so "12345678901" becomes "123****8901"; shorter numbers are shown as they are.
        if (mobile != null && mobile.length() > 10) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
    }

    @Override
    protected void findViewById() {
        xsdPayBack = (MyTitleView) findViewById(R.id.xsd_pay_back);
        xsdPayBack.setActivity(this);
        xsdPayWebview = (LinearLayout) findViewById(R.id.xsd_pay_webview);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdPayWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_YGZHGDZF);
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdPayInterface);
    }

    /**
     * Uses the same "result" bundle key and "isFrist" extra key that XsdPayNextYGZHActivity reads.
     * This page stays open underneath and is finished later through the next page's goPageForAdd.
     */
    private void jumpNext(String value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo", userinfo);
        bundle.putString("ordernum", ordernum);
        bundle.putString("value", value);
        Intent intent = new Intent(this, XsdPayNextYGZHActivity.class);
        intent.putExtra("result", bundle);
        intent.putExtra("isFrist", isFirst);
        startActivity(intent);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    class XsdPayInterface {
        //获取参数
        @JavascriptInterface
        public String getParams() {
            // Fields are joined in a fixed order: amount, uid, token, order number, "name(masked
            // phone)", type. So amount 100, uid 7, token t, order n, name A, phone 123****8901 and
            // type 1 give "100,7,t,n,A(123****8901),1".
            String end =
                    ordermoney + "," +
                            userinfo.getUid() + "," +
                            FrameUtlis.getToken() + "," +
                            ordernum + "," +
                            userinfo.getUname() + "(" + mobile + ")," +
                            type;
            // Every double quote is removed from the whole string, including any inside the name
            // or type.
            end = end.replace("\"", "");
            return end;
        }

        @JavascriptInterface
        public void sendParams(String value) {
            jumpNext(value);
        }

        @JavascriptInterface
        public void errorAlert(String msg) {
            MyToast.instance().show(msg);
        }

        @JavascriptInterface
        public String isFirst() {
            Log.e("xxxx", "isFirst: ============"+isFirst );
            return isFirst;
        }
    }

}
