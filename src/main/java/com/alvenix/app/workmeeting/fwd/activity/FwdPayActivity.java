/*
 * Second web screen of the flow. It reads the "result" bundle that
 * FwdDetailActivity.sendParamsAndJumpActivity builds, loads MyURL.FWD_GDZF in AgentWeb and
 * registers a bridge under "androidPhone". Through the bridge the page gets the stored value back,
 * can send two values and the user on to FwdPayNextActivity, or can show a toast.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 服务 支付商品界面
 */

public class FwdPayActivity extends Activity_Base {

    private String value = "";

    private AgentWeb agentWeb;
    private UserAllInfoModel.ListBean userinfo;
    private XsdPayInterface xsdPayInterface;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay);


        // The screen needs to be started with the "result" bundle; without it, bundle is null and
        // the next line throws.
        Bundle bundle = getIntent().getBundleExtra("result");
        value = bundle.getString("value");
        userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
        xsdPayInterface = new XsdPayInterface();
    }

    private MyTitleView xsdPayBack;

    private LinearLayout xsdPayWebview;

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
                .go(MyURL.FWD_GDZF);
        // The page script uses the same bridge name as on the detail screen.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdPayInterface);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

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
        mImmersionBar.statusBarColor(R.color.main_color)//状态栏颜色
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);//设置白色字体，传入R.color.white,即可
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The class is an inner, non-static class, so its methods read the activity's value and
     * userinfo fields.
     */
    class XsdPayInterface {

        @JavascriptInterface
        public String getParams() {
            // Returns the single value passed in from the detail page exactly as it was received.
            return value;
        }
        @JavascriptInterface
        public void sendParams(String value,String value2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userinfo",userinfo);
            bundle.putString("value", value);

            bundle.putString("value2", value2);

            Intent intent = new Intent(FwdPayActivity.this, FwdPayNextActivity.class);
            intent.putExtra("result", bundle);
            startActivity(intent);
        }
        @JavascriptInterface
        public void errorAlert(String msg) {
            // The message text comes from the page and is shown as a toast without any change.
            MyToast.instance().show(msg);
        }
    }
}
