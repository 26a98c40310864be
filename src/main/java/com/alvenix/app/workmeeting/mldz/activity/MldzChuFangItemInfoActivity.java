/*
 * Shows a prescription's report page (MyURL.MLDZ_CFBAOGAO_URL) in a WebView beneath a native
 * header with the patient's name, avatar, execution count and status. The order number,
 * presentation and proposal from the intent, plus a token read once at setup, are served to the
 * page through the androidPhone JavaScript object. The page sends the header data back through
 * setUserinfo, which passes the work to a main-thread Handler because bridge calls do not arrive
 * on the UI thread. onDestroy clears that Handler before tearing down the WebView.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

public class MldzChuFangItemInfoActivity extends Activity_Base{

    private MyTitleView mldzChufangiteminfoBack;
    private AgentWeb agentWeb;
    private LinearLayout mldzChufangiteminfoWebview;
    private String number = "";
    private String token = "";
    private String presentation;
    private String proposal;
    private LinearLayout mldzChufangListInfoLay;
    private ImageView mldzChufanginfoHeadpic;
    private TextView mldzChufanginfoName;
    private TextView mldzChufanginfoCount;
    private LinearLayout mldzChufangTextLay;
    private TextView mldzChufangText;
    /**
     * Created with the activity on the main thread, so runnables posted from JavaScript bridge
     * calls run on the UI thread, where views may be changed.
     */
    private Handler handler = new Handler();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_chu_fang_item_info);
    }

    @Override
    protected void findViewById() {
        mldzChufangiteminfoBack = (MyTitleView) findViewById(R.id.mldz_chufangiteminfo_back);
        mldzChufangiteminfoBack.setActivity(this);
        mldzChufangiteminfoWebview = (LinearLayout) findViewById(R.id.mldz_chufangiteminfo_webview);
        mldzChufangListInfoLay = (LinearLayout) findViewById(R.id.mldz_chufang_list_info_lay);
        mldzChufanginfoHeadpic = (ImageView) findViewById(R.id.mldz_chufanginfo_headpic);
        mldzChufanginfoName = (TextView) findViewById(R.id.mldz_chufanginfo_name);
        mldzChufanginfoCount = (TextView) findViewById(R.id.mldz_chufanginfo_count);
        mldzChufangTextLay = (LinearLayout) findViewById(R.id.mldz_chufang_textLay);
        mldzChufangText = (TextView) findViewById(R.id.mldz_chufang_text);

        Intent intent = getIntent();
        // Each extra is null if the caller did not put it, and the matching bridge getter then
        // returns null to the page.
        number = intent.getStringExtra("orderNumber");
        presentation = intent.getStringExtra("presentation");
        proposal = intent.getStringExtra("proposal");
        // The token is read once here, so getToken returns this snapshot for the whole life of the
        // screen.
        token = FrameUtlis.getToken();


        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mldzChufangiteminfoWebview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.MLDZ_CFBAOGAO_URL);

        // Registered under the name androidPhone, which the page's scripts use to call the bridge
        // methods below.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", new MldzChuFangListInfoInterface());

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
    protected void onResume() {
        // Lifecycle calls are forwarded to the web view only once agentWeb exists.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending setUserinfo runnables are dropped first, so none updates the header views after
        // the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    public class MldzChuFangListInfoInterface {

        @JavascriptInterface
        public String getOrderNumber(){

            return number;
        }

        @JavascriptInterface
        public String getToken(){
            return token;
        }

        @JavascriptInterface
        public String getProposal(){
            return proposal;
        }

        @JavascriptInterface
        public String getPresentation(){
            return presentation;
        }

        // 网页回传的用户信息: 状态,姓名,头像,总次数,已执行次数
        @JavascriptInterface
        public void setUserinfo(final String val){
            // JavaScript bridge methods run on a WebView background thread, so the view updates
            // are posted to the main-thread handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Null, empty text and the literal text "null" are ignored, and the header
                    // stays unchanged.
                    if(val != null && !val.equals("") && !val.equals("null")){
                        // Expects at least five comma-separated fields. For example,
                        // "3,A,img.png,10,4" gives the name "A", the avatar img.png, the count
                        // "执行: 4/10" and the status "已完成".
                        String[] valarray = val.split(",");
                        String carray = valarray[4];
                        String integer = valarray[0];
                        mldzChufanginfoName.setText("姓名: "+valarray[1]);
                        mldzChufanginfoCount.setText("执行: "+carray+"/"+valarray[3]);
                        // The avatar URL from field 2 is loaded into the header image.
                        Glide.with(mContext)
                                .load(valarray[2])
                                .into(mldzChufanginfoHeadpic);
                        // Statuses 3, 2 and 1 map to completed, stopped and in progress; any other
                        // value leaves the status text as it was.
                        if(integer.equals("3")){
                            mldzChufangText.setText("已完成");
                        }else if(integer.equals("2")){
                            mldzChufangText.setText("已终止");
                        }else if(integer.equals("1")){
                            mldzChufangText.setText("进行中");
                        }
                    }
                }
            });
        }


    }
}
