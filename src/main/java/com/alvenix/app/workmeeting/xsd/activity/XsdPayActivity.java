/*
 * Hosts an order-completion web page in AgentWeb and trades data with it through a JavaScript
 * object registered as "androidPhone". loadViewLayout unpacks the "result" bundle (customer, order
 * number, amount, type, fenqi) and the "type" and "isFrist" extras, masks the phone number and
 * formats the amount. findViewById picks the URL through initTitle, loads it and registers the
 * bridge. The page reads a comma-joined parameter string through getParams, and sendParams moves
 * to XsdPayNextActivity with whatever the page returns. The lifecycle overrides keep the web view
 * in step with the activity.
 */
package com.alvenix.app.workmeeting.xsd.activity;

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
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * 小商店-成单
 */
public class XsdPayActivity extends Activity_Base {

    private MyTitleView xsdPayBack;
    /**
     * The "type" key read from the result bundle, which is separate from typeWeb (the intent's own
     * "type" extra). It reads null when the bundle has no such key, as with the bundle
     * XsdRecordActivity builds.
     */
    private String type;
    private UserAllInfoModel.ListBean userinfo = null;
    private String ordernum = "";
    private String ordermoney = "0";
    private String fenqi;
    /**
     * Stays empty unless a non-empty "isFrist" extra arrives. It is returned to the page by
     * isFirst() and forwarded by jumpNext.
     */
    private String isFirst = "";
    private String url, mobile, typeWeb;

    private LinearLayout xsdPayWebview;
    private AgentWeb agentWeb;

    private XsdPayInterface xsdPayInterface;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay);
        Intent intent = getIntent();
        Bundle result = intent.getBundleExtra("result");

        userinfo = (UserAllInfoModel.ListBean) result.getSerializable("userinfo");
        ordernum = result.getString("ordernum");
        ordermoney = result.getString("ordermoney");
        type = result.getString("type");
        fenqi = result.getString("fenqi");
        String noFrist = intent.getStringExtra("isFrist");
        typeWeb = intent.getStringExtra("type");
        if (noFrist != null && !noFrist.equals("")) {
            isFirst = noFrist;
        }
        xsdPayInterface = new XsdPayInterface();
        mobile = userinfo.getMobile();
        // A number longer than 10 characters keeps its first 3 characters and everything from
        // index 7 on, with "****" in between; for example, "12345678901" becomes "123****8901".
        // Shorter or null values are left as they are.
        if (mobile != null && mobile.length() > 10) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
        // Reformats the amount through the helper with a scale of 2 before the page reads it in
        // getParams.
        ordermoney = BigDecimalHelperUtil.double4strReStr(ordermoney, 2);
    }

    @Override
    protected void findViewById() {
        // initTitle must run before the AgentWeb chain, because go(url) loads whatever url holds
        // at that moment.
        initTitle();
        xsdPayBack = (MyTitleView) findViewById(R.id.xsd_pay_back);
        xsdPayBack.setActivity(this);
        xsdPayWebview = (LinearLayout) findViewById(R.id.xsd_pay_webview);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdPayWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(url);
        // The page's script reaches the XsdPayInterface methods under this name.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdPayInterface);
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
        // typeWeb comes from the intent's "type" extra. "2" selects XSD_YGZHGDZF, and every other
        // value, including "1" and "3", selects XSD_GDZF.
        switch (typeWeb) {
            case "1":
                url = MyURL.XSD_GDZF;
                break;
            case "2":
                url = MyURL.XSD_YGZHGDZF;
                break;
            case "3":
                url = MyURL.XSD_GDZF;
                break;
            default:
                url = MyURL.XSD_GDZF;
                break;
        }
    }

    class XsdPayInterface {

        @JavascriptInterface
        public String getParams() {
            // Joins amount, uid, token, order number, "name(mobile)", type and fenqi with commas,
            // and null parts appear as "null". For example:
            // "100.00,42,tok,N1,Ann(123****8901),1,3". Any double quotes are then stripped from
            // the result.
            String stringBuilder = ordermoney + "," +
                    userinfo.getUid() +
                    "," +
                    FrameUtlis.getToken() +
                    "," +
                    ordernum +
                    "," +
                    userinfo.getUname() +
                    "(" +
                    mobile +
                    ")" +
                    "," +
                    type +
                    "," +
                    fenqi;
            String s1 = stringBuilder.replace("\"","");
            return s1;
        }

        @JavascriptInterface
        public void sendParams(String data) {
            // Passes the page's string on unchanged as "value" for the next screen.
            jumpNext(data);
        }

        @JavascriptInterface
        public void errorAlert(String msg){
            MyToast.instance().show(msg);
        }

        @JavascriptInterface
        public String isFirst() {
            Log.e("xxxx", "isFirst: ============" + isFirst);
            return isFirst;
        }
    }

    /**
     * Uses the same "result", "type" and "isFrist" keys that XsdPayNextActivity reads. This
     * activity is not finished here and stays in the back stack until XsdPayNextActivity closes
     * it.
     */
    private void jumpNext(String jsonStr) {
        Bundle bunlde = new Bundle();
        bunlde.putSerializable("userinfo", userinfo);
        bunlde.putString("ordernum", ordernum);
        bunlde.putString("value", jsonStr);

        Intent intent = new Intent(this, XsdPayNextActivity.class);
        intent.putExtra("result", bunlde);
        intent.putExtra("type", typeWeb);
        intent.putExtra("isFrist", isFirst);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause, resume and destroy so the embedded web view follows the activity's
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
}
