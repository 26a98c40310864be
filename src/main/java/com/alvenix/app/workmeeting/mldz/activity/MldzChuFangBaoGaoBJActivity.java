/*
 * Hosts a web page (MyURL.MLDZ_BJ_CHUFANGINFO) that shows a prescription report under a native
 * title bar. The order number, presentation and proposal come from the intent and are handed to
 * the page through a JavaScript object named androidPhone, together with the login token. The page
 * can call jump to move on to MldzMainChartsActivity and close this screen. The WebView's pause,
 * resume and destroy follow the activity's.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

public class MldzChuFangBaoGaoBJActivity extends Activity_Base {

    private MyTitleView mldzChufanglistinfoBack;
    private LinearLayout mldzChufanglistinfoWebview;
    private LinearLayout showLay;
    private AgentWeb agentWeb;
    private String number = "";
    private String presentation;
    private String proposal;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_chu_fang_list_info);
    }

    @Override
    protected void findViewById() {
        mldzChufanglistinfoBack = (MyTitleView) findViewById(R.id.mldz_chufanglistinfo_back);
        mldzChufanglistinfoBack.setActivity(this);
        mldzChufanglistinfoWebview = (LinearLayout) findViewById(R.id.mldz_chufanglistinfo_webview);
        showLay = (LinearLayout) findViewById(R.id.mldz_chufang_list_info_lay);
        // The layout's native info block is hidden; this screen uses only the web container.
        showLay.setVisibility(View.GONE);

        Intent intent = getIntent();
        // This screen reads the order number under the key "number", while
        // MldzChuFangItemInfoActivity reads "orderNumber".
        number = intent.getStringExtra("number");
        presentation = intent.getStringExtra("presentation");
        proposal = intent.getStringExtra("proposal");

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mldzChufanglistinfoWebview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.MLDZ_BJ_CHUFANGINFO);

        // Exposed to the page's scripts under the name androidPhone, so each @JavascriptInterface
        // method below can be called from JavaScript.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", new MldzChuFangListInfoInterface());

    }

    @Override
    public void onClick(View v) {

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
    /**
     * The getters return values captured in findViewById, which are null when the caller left out
     * an extra.
     */
    public class MldzChuFangListInfoInterface {

        @JavascriptInterface
        public String getParams(){

            return number;
        }

        @JavascriptInterface
        public String getToken(){
            // Read fresh on each call, unlike the other getters, which return values captured at
            // setup.
            return FrameUtlis.getToken();
        }

        @JavascriptInterface
        public void jump(){
            // Leaves the report flow for MldzMainChartsActivity and finishes this screen, so back
            // does not return to the page.
            Intent intent = new Intent (MldzChuFangBaoGaoBJActivity.this,MldzMainChartsActivity.class);
            startActivity(intent);
            finish();

        }

        @JavascriptInterface
        public String getProposal(){
            return proposal;
        }

        @JavascriptInterface
        public String getPresentation(){
            return presentation;
        }


    }
}
