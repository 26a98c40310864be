/*
 * Shows a web page loaded from MyURL.XSD_GXXQZHONGZHI inside an AgentWeb view and exposes a
 * JavaScript object named "androidPhone" to it. Through that object the page calls getParams to
 * receive the order number, token, jumptype and join code as one comma-separated string, and calls
 * jumpBack to close the activity. The activity forwards pause, resume and destroy to AgentWeb's
 * web lifecycle so the page follows the activity's state.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

/*终止还款界面*/
public class XsdStopDetailActivity extends Activity_Base {
    private MyTitleView xsdDetailBack;
    private int type;
    private UserAllInfoModel.ListBean userinfo;
    private String ordernum;
    private String url;
    private String isfirst = "";
    private String jumptype = "0";
    private XsdDetailInteface xsdDetailInteface;
    private LinearLayout xsdDetailWebview;
    private AgentWeb agentWeb;


    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_xsd_detail);
        // Created here, before findViewById registers it with the web view.
        xsdDetailInteface = new XsdDetailInteface();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        ordernum = intent.getStringExtra("ordernum");

        jumptype = intent.getStringExtra("jumptype");

        userinfo = (UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");
    }

    @Override
    protected void findViewById() {
        xsdDetailBack = findViewById(R.id.xsd_detail_back);
        xsdDetailBack.setTitle("终止还款");
        xsdDetailBack.setActivity(this);
        xsdDetailWebview = findViewById(R.id.xsd_detail_webview);

        //getWeb
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(xsdDetailWebview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_GXXQZHONGZHI);

        // The page's script must use the name "androidPhone" to reach getParams and jumpBack.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdDetailInteface);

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
        // Forwarding these callbacks lets AgentWeb pause, resume and release the web view along
        // with the activity.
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

    /**
     * An inner class, so each call reads the activity's current ordernum and jumptype fields.
     */
    class XsdDetailInteface extends BaseWebView2JS {
        @JavascriptInterface
        public String getParams() {
            // Fixed order that the page splits on commas: ordernum, token, jumptype, join code.
            String s = ordernum + "," + FrameUtlis.getToken() + "," + jumptype + "," + FrameUtlis.getJoinCode();
            Log.e("xxxx", "getParams: " + ordernum + "," + jumptype);
            return s;
        }

        @JavascriptInterface
        public void jumpBack() {
            // Lets the page close this screen itself.
            finish();
        }
    }


    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        //使用 mImmersionBar 修改相关bar属性
        mImmersionBar.statusBarColor(R.color.main_color) // 状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)   //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
