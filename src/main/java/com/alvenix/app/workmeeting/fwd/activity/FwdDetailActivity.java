/*
 * Shows a web page inside an AgentWeb view and gives it a bridge object named "androidPhone"
 * through which the page reads the order parameters and drives native navigation. loadViewLayout
 * takes the order number, jump type and user from the launching intent, and the token and function
 * id from FrameUtlis, and creates the bridge. findViewById then loads MyURL.SERV_DETAILS and
 * attaches that bridge, so loadViewLayout must run first or a null object is registered. From the
 * page, the user can move on to FwdPayActivity or FwdPayNextActivity, close the screen, or open a
 * confirm dialog that reopens this screen with jumptype "1".
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Dialog;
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
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;

/**
 * 详情界面H5
 */

public class FwdDetailActivity extends Activity_Base {

    private String ordernum = "";
    private String token = "";
    private String fid = "";
    private String url;
    private AgentWeb agentWeb;
    private UserAllInfoModel.ListBean userinfo;
    private FwdDetailInterface fwdDetailInterface;
    /**
     * The "0" default does not survive: loadViewLayout overwrites it with getStringExtra, which
     * gives null when the extra is absent, and getParams then sends the text "null" in that slot.
     */
    private String jumptype = "0";
    private  Dialog dialogForEnterMessage;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_detail);

        Intent intent = getIntent();
        ordernum = intent.getStringExtra("ordernum");
        jumptype = intent.getStringExtra("jumptype");
        // The user travels on unchanged in every bundle and intent this screen builds, so the next
        // screens receive the same customer.
        userinfo = (UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");

        token = FrameUtlis.getToken();
        fid = FrameUtlis.getFunctionID();
        fwdDetailInterface = new FwdDetailInterface();
    }

    private MyTitleView fwdDetailBack;

    private LinearLayout fwdDetailWebview;

    @Override
    protected void findViewById() {
        fwdDetailBack = (MyTitleView) findViewById(R.id.fwd_detail_back);
        fwdDetailBack.setActivity(this);

        fwdDetailWebview = (LinearLayout) findViewById(R.id.fwd_detail_webview);

        // -1 is MATCH_PARENT for both width and height, so the web view fills the whole
        // LinearLayout container.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(fwdDetailWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go( MyURL.SERV_DETAILS);
        // The page script reaches the interface's @JavascriptInterface methods under this name,
        // and FwdPayActivity registers its bridge under the same name.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", fwdDetailInterface);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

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

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, resume and destroy are passed on to AgentWeb so the web view stops, restarts and
        // is released along with the activity.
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
     * The class is an inner, non-static class, so every call reads the activity's fields as they
     * are at that moment, not as they were when the object was created.
     */
    public class FwdDetailInterface {
        @JavascriptInterface
        public String getParams() {
            Log.e("xxxx", "getParams: oder:" + ordernum + ",fid:" + fid + ",type:" + "1");
            // The four values are joined with commas in a fixed order, for example token "t",
            // ordernum "A1", fid "9", jumptype "0" give "t,A1,9,0". The page has to split on
            // commas, so a comma inside any one value would shift the fields that follow it.
            return token + "," + ordernum + "," + fid + "," + jumptype;
        }

        @JavascriptInterface
        public void sendParamsAndJumpActivity(String value) {
            // The bundle goes under the "result" key, which FwdPayActivity reads back with
            // getBundleExtra("result").
            Bundle bundle = new Bundle();
            bundle.putString("value", value);
            bundle.putSerializable("userinfo", userinfo);
            Intent intent = new Intent(FwdDetailActivity.this, FwdPayActivity.class);
            intent.putExtra("result", bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void sendParams(String value, String value2) {
            Bundle bundle = new Bundle();
            bundle.putString("value", value);
            bundle.putString("value2", value2);
            bundle.putSerializable("userinfo", userinfo);
            Intent intent = new Intent(FwdDetailActivity.this, FwdPayNextActivity.class);
            intent.putExtra("result", bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void finish() {
            // The qualified call is needed because this method's own name would otherwise hide the
            // activity's finish().
            FwdDetailActivity.this.finish();
        }

        @JavascriptInterface
        public void dialogMessage() {
            // The page calls this on its bridge thread, so the dialog is built and shown on the
            // main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is kept in a field, and its two buttons are looked up by id in
                    // the layout that PopAndDialogManager inflates.
                    dialogForEnterMessage = PopAndDialogManager.getDialogForPTTX8(FwdDetailActivity.this, FwdDetailActivity.this);
                    TextView tv_back = (TextView) dialogForEnterMessage.findViewById(R.id.dialog_entermess_esc);
                    TextView tv_enter = (TextView) dialogForEnterMessage.findViewById(R.id.dialog_entermess_enter);

                    tv_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Inside these anonymous listeners, an unqualified finish() resolves
                            // to the bridge's finish() above, which closes the activity.
                            finish();
                        }
                    });
                    tv_enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reopens this screen for the same order with jumptype "1" and the same
                            // userinfo.
                            Intent intent = new Intent(FwdDetailActivity.this,FwdDetailActivity.class);
                            intent.putExtra("ordernum",ordernum);
                            intent.putExtra("jumptype","1");
                            intent.putExtra("userinfo", userinfo);
                            startActivity(intent);
                            // Finishing this screen after starting the new one leaves only the
                            // reopened copy on the back stack.
                            finish();
                        }
                    });
                    dialogForEnterMessage.show();
                }
            });
        }
    }
}
