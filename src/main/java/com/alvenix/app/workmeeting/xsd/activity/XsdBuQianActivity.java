/*
 * Shows the XSD_BUDIAN_H5_RECORD page in an AgentWeb view and exposes a JavaScript object named
 * "androidPhone" to it. The page calls getParams to read the order number and token, and calls
 * dialogMessage when it is done. jumpAct then closes every XsdDetailActivity in
 * MyApplication.activitys and this screen, and unless the page passed "0" it opens a fresh detail
 * screen for the same order. The activity's pause, resume and destroy are passed on to AgentWeb's
 * web lifecycle.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * function : 补签收款
 */

public class XsdBuQianActivity extends Activity_Base{
    private MyTitleView xsdDetailBack;
    private LinearLayout xsdDetailWebview;

    private AgentWeb agentWeb;
    /**
     * Created in loadViewLayout, so it already exists when findViewById registers it with the web
     * view.
     */
    private XsdDetailInteface xsdDetailInteface;
    private String ordernum;
    private Dialog dialogForEnterMessage;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_record);
        xsdDetailInteface = new XsdDetailInteface();
        Intent intent = getIntent();
        ordernum = intent.getStringExtra("ordernum");
    }

    @Override
    protected void findViewById() {
        xsdDetailBack = findViewById(R.id.xsd_record_back);
        xsdDetailBack.setTitle("补签收款");
        xsdDetailBack.setActivity(this);
        xsdDetailWebview = findViewById(R.id.xsd_record_webview);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdDetailWebview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_BUDIAN_H5_RECORD);
        // Registered under the name "androidPhone", which is the name the page's script must use
        // to reach getParams and dialogMessage.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdDetailInteface);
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
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }


    class XsdDetailInteface {
        @JavascriptInterface
        public String getParams() {
            // Returns "ordernum,token" as one comma-joined string, which the page must split.
            String str = ordernum + "," + FrameUtlis.getToken();
            Log.e("xxxx", "getParams: " + ordernum);
            return str;
        }

        @JavascriptInterface
        public void dialogMessage(String str) {
            jumpAct(str);
        }
    }


    private void jumpAct(String str) {
        // Walks the list backwards so that removing an entry does not shift the indices still to
        // be visited.
        for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
            Activity activity = MyApplication.activitys.get(i);
            if (activity instanceof XsdDetailActivity) {
                activity.finish();
                MyApplication.activitys.remove(activity);
            }
        }
        finish();
        // "0" only closes the screens; any other value reopens the detail screen, passing on the
        // type extra this activity was started with.
        if (!str.equals("0")) {
            Intent intent = new Intent(this, XsdDetailActivity.class);
            intent.putExtra("ordernum", ordernum);
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("jumptype", "1");
            startActivity(intent);
        }
    }

}
