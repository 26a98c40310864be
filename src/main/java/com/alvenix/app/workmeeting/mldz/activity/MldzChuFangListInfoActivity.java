/*
 * Shows one person's execution status, with name, avatar, an executed/total count and a state
 * label, above an embedded web page that renders the result details. Everything is set up in the
 * findViewById hook: intent extras are copied into fields, the header views are filled, and an
 * AgentWeb page is loaded into a layout placeholder. The page reads the extras back through a
 * JavaScript bridge and can ask to jump to a detail screen. The activity's lifecycle callbacks are
 * passed on to the web view.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

public class MldzChuFangListInfoActivity extends Activity_Base {

    private ImageView mldzChufanginfoHeadpic;
    private TextView mldzChufanginfoName;
    private TextView mldzChufanginfoCount;
    private LinearLayout mldzChufangTextLay;
    private TextView mldzChufangText;
    private LinearLayout mldzChufanglistinfoWebview;

    private AgentWeb agentWeb;
    /**
     * These strings start empty, are overwritten from intent extras in findViewById, and are later
     * read by the JavaScript bridge on the web view's own thread.
     */
    private String sendJson = "";
    private String number = "";
    private String userImg = "";
    private String name = "";
    private String num1 = "";
    private String num2 = "";
    private String nowState = "";
    private MyTitleView mldzChufanglistinfoBack;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_chu_fang_list_info);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * All setup happens in this hook; the other base-class hooks are left empty.
     */
    @Override
    protected void findViewById() {
        mldzChufanglistinfoBack = (MyTitleView) findViewById(R.id.mldz_chufanglistinfo_back);
        // Hands the activity to the title view, presumably so its back control can act on this
        // screen.
        mldzChufanglistinfoBack.setActivity(this);

        mldzChufanginfoHeadpic = (ImageView) findViewById(R.id.mldz_chufanginfo_headpic);
        mldzChufanginfoName = (TextView) findViewById(R.id.mldz_chufanginfo_name);
        mldzChufanginfoCount = (TextView) findViewById(R.id.mldz_chufanginfo_count);
        mldzChufangTextLay = (LinearLayout) findViewById(R.id.mldz_chufang_textLay);
        mldzChufangText = (TextView) findViewById(R.id.mldz_chufang_text);
        mldzChufanglistinfoWebview = (LinearLayout) findViewById(R.id.mldz_chufanglistinfo_webview);

        Intent intent = getIntent();
        sendJson = intent.getStringExtra("jsonStr");
        number = intent.getStringExtra("number");
        userImg = intent.getStringExtra("userImg");
        nowState = intent.getStringExtra("nowState");
        name = intent.getStringExtra("name");
        num1 = intent.getStringExtra("num1");
        num2 = intent.getStringExtra("num2");

        mldzChufanginfoName.setText("姓名: " + name);
        // For example, num1 "2" and num2 "5" display "执行: 2/5".
        mldzChufanginfoCount.setText("执行: " + num1 + "/" + num2);
        // Only "3", "2" and "1" map to completed, terminated and in progress; any other value
        // leaves the label as the layout defines it.
        if (nowState.equals("3")) {
            mldzChufangText.setText("已完成");
        } else if (nowState.equals("2")) {
            mldzChufangText.setText("已终止");
        } else if (nowState.equals("1")) {
            mldzChufangText.setText("执行中");
        }

        Glide.with(MldzChuFangListInfoActivity.this).load(userImg).into(mldzChufanginfoHeadpic);


        // Adds the web view into the LinearLayout placeholder at -1 by -1 (MATCH_PARENT), with no
        // progress bar, and loads the result page.
        agentWeb = AgentWeb.with(MldzChuFangListInfoActivity.this)//传入Activity
                .setAgentWebParent(mldzChufanglistinfoWebview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件，如果父控件为LinearLayout ， 那么第二个参数需要传入布局参数
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.MLDZ_CFJIEGUO_URL);

        // Exposes the bridge to page scripts as the JavaScript object "androidPhone".
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", new MldzChuFangListInfoInterface());

    }

    /**
     * Being an inner class, each bridge method reads the current field values of the activity that
     * created it.
     */
    public class MldzChuFangListInfoInterface {

        @JavascriptInterface
        public String getjsonStr() {
            return sendJson;
        }

        @JavascriptInterface
        public String getOrderNumber() {
            return number;
        }

        @JavascriptInterface
        public String getToken() {
            // Passes the app's stored token to the page.
            return FrameUtlis.getToken();
        }

        @JavascriptInterface
        public void jumpFwd(String str) {
            Log.e("xxx", "jumpFwd: " + str);
            // Opens the detail screen with the order number supplied by the page and jump type
            // "1".
            Intent intent = new Intent(MldzChuFangListInfoActivity.this, FwdDetailActivity.class);
            intent.putExtra("ordernum", str);
            intent.putExtra("jumptype", "1");
            startActivity(intent);
            // Closing this screen means back navigation from the detail screen skips it.
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause, resume and destroy keeps the web view's timers and resources in step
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
}
