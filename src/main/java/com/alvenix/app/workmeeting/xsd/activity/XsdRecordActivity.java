/*
 * Loads the order record page XSD_GD_H5_RECORD and gives it the order number and token through the
 * "androidPhone" bridge. The page can set a first-time flag with setIsFrist. It can also ask to
 * reopen payment through sendParamsAndJumpActivity, which builds a minimal customer from the
 * page's data and starts XsdPayActivity with it.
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
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * 小商店-记录
 */
public class XsdRecordActivity extends Activity_Base {

    private MyTitleView xsdDetailBack;
    private String ordernum;

    private LinearLayout xsdDetailWebview;
    private AgentWeb agentWeb;
    private XsdDetailInteface xsdDetailInteface;
    /**
     * Set only by the page through setIsFrist, and sent to XsdPayActivity as the "isFrist" extra.
     */
    private String isfirst = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_record);

        // Created here, before findViewById registers it with the web view.
        xsdDetailInteface = new XsdDetailInteface();
        Intent intent = getIntent();
        ordernum = intent.getStringExtra("ordernum");
    }

    @Override
    protected void findViewById() {
        xsdDetailBack = (MyTitleView) findViewById(R.id.xsd_record_back);
        xsdDetailBack.setActivity(this);

        xsdDetailWebview = (LinearLayout) findViewById(R.id.xsd_record_webview);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdDetailWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_GD_H5_RECORD);
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdDetailInteface);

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

    class XsdDetailInteface {

        @JavascriptInterface
        public String getParams() {
            // Returns "ordernum,token"; ordernum is null if the launching intent had no "ordernum"
            // extra.
            String stringBuilder = ordernum +
                    "," +
                    FrameUtlis.getToken();
            return stringBuilder;
        }

        @JavascriptInterface
        public void sendParamsAndJumpActivity(String data) {
            Log.e("xxxx", "sendParamsAndJumpActivity: " + data);
            // Expects "amount,uid,ordernum", for example "99.5,42,N1". A uid that is not an
            // integer makes parseInt throw NumberFormatException.
            String[] parmFromQQ = data.split(",");
            int uid = Integer.parseInt(parmFromQQ[1]);
            Bundle bundle = new Bundle();
            // Only the uid is filled in on this new customer object, so XsdPayActivity gets no
            // name or mobile from it.
            UserAllInfoModel.ListBean info = new UserAllInfoModel.ListBean();
            info.setUid(uid);
            bundle.putSerializable("userinfo", info);
            bundle.putString("ordermoney", parmFromQQ[0]);
            bundle.putString("ordernum", parmFromQQ[2]);
            Intent intent = new Intent(XsdRecordActivity.this, XsdPayActivity.class);
            intent.putExtra("result", bundle);
            // Forwards this screen's own "type" extra so XsdPayActivity chooses its URL from it.
            // The bundle carries no type or fenqi.
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("isFrist", isfirst);
            startActivity(intent);
        }

        @JavascriptInterface
        public void setIsFrist(String s) {
            String is = s;
            if (is.equals("1")) {
                is = "";
            }
            isfirst = is;
        }

        @JavascriptInterface
        public void errorAlert(String msg){
            MyToast.instance().show(msg);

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
