/*
 * An activity shows one order's approval page in a web view and offers agree and reject buttons.
 * The "type" extra (2, 3 or 4) chooses both the page URL and the endpoint that returns the order's
 * approval JSON. The page talks to Java through the "xmh" object: it reads the token, order
 * number, join code and JSON, and pushes back the user id and store code. After the request
 * succeeds, either button opens OrderApproval_End with all of this data. processLogic must call
 * initTitle before initWeb and visitAPI, because both read the URL fields it sets.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.AlesInfoSBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GXOrderApproval extends Activity_Base {

    private LinearLayout webView1;
    private TextView enter1, enter2;
    /**
     * Filled first from the intent, then replaced by the page through setData; it is sent on as a
     * string.
     */
    private int user_id;
    private String orderNO;

    private AgentWeb agentWeb1;
    private String json;
    private View ll_but;
    /**
     * Stays null until the page calls setData.
     */
    private String store_code;
    private String url;
    private MyTitleView myTitle;
    private int type;
    private String my_url;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gxorder_approval);
    }

    @Override
    protected void findViewById() {

        // The progress dialog closes after a fixed two seconds, whether or not the page has
        // finished loading.
        showProgressDialog(mContext);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 2000);

        myTitle = findViewById(R.id.myTitle);
        myTitle.setActivity(this);

        webView1 = (LinearLayout) findViewById(R.id.webView1);
        enter1 = (TextView) findViewById(R.id.enter1);
        enter2 = (TextView) findViewById(R.id.enter2);
        ll_but = findViewById(R.id.ll_but);
    }

    @Override
    protected void processLogic() {
        Bundle bundle = getIntent().getExtras();
        orderNO = bundle.getString("data");
        user_id = bundle.getInt("user_id");
        type = bundle.getInt("type");
        boolean isBack = bundle.getBoolean("isBack", false);
        // The button bar is shown only when isBack is absent or false.
        if (!isBack) {
            ll_but.setVisibility(View.VISIBLE);
        }

        initTitle();
        initWeb();
        visitAPI();
    }

    private void visitAPI() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("ordernum", orderNO);
        // my_url comes from initTitle, so this request follows the type passed in.
        new OkUtils().post(my_url, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList mData) {
                // The approval JSON is the third element of the response list. The click listeners
                // are attached only here, so the buttons do nothing until this request succeeds.
                json = mData.get(2).toString();
                enter1.setOnClickListener(GXOrderApproval.this);
                enter2.setOnClickListener(GXOrderApproval.this);
            }

            @Override
            public void loadError(String error) {

            }
        }).execute4List();
    }

    private void initTitle() {
        // Type 4 loads the same approval page as type 3 but reads its data from a different show
        // endpoint.
        switch (type) {
            case 2:
                my_url = MyURL.YGSHOWAPPROVAL;
                url = MyURL.XSD_YGZHPPROVE;
                break;
            case 3:
                my_url = MyURL.GXSHOWAPPROVAL;
                url = MyURL.XSD_GXAPPROVE;
                break;
            case 4:
                url = MyURL.XSD_GXAPPROVE;
                my_url = MyURL.SKXKSHOWAPPROVAL;
                break;
        }
    }

    private void initWeb() {
        agentWeb1 = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webView1, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(url);

        // The page reaches the AndroidtoJs methods under the name "xmh".
        agentWeb1.getJsInterfaceHolder().addJavaObject("xmh", new AndroidtoJs());
    }


    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        // typeback 2 marks this screen as the caller, where OrderApproval passes 1; urlType
        // carries the approval type through to the next screen.
        Bundle bundle = new Bundle();
        bundle.putString("data", orderNO);
        bundle.putString("json", json);
        bundle.putString("uid", user_id + "");
        bundle.putInt("typeback", 2);
        bundle.putInt("urlType", type);
        bundle.putString("store_code", store_code);
        // Agree sends type 1 and reject sends type 2; both carry the same bundle otherwise.
        switch (v.getId()) {
            case R.id.enter1://同意
                bundle.putInt("type", 1);
                break;
            case R.id.enter2://拒绝
                bundle.putInt("type", 2);
                break;
        }

        ActivityUtil.startActivity(this, OrderApproval_End.class, bundle, false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // agentWeb1 can be null if the activity pauses before processLogic creates it.
        if (agentWeb1 != null) {
            agentWeb1.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agentWeb1 != null) {
            agentWeb1.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb1 != null) {
            // The web cache is cleared before the web view is told to destroy itself.
            agentWeb1.clearWebCache();
            agentWeb1.getWebLifeCycle().onDestroy();
        }
    }

    public class AndroidtoJs extends BaseWebView2JS {

        /**
         * JavaScript calls this on the WebView's bridge thread. It only stores the user id and
         * store code, which onClick reads later.
         */
        @JavascriptInterface
        public void setData(String json) {
            AlesInfoSBean bean = GsonFactory.getGson().fromJson(json, AlesInfoSBean.class);
            user_id = bean.getUser_id();
            store_code = bean.getStore_code();
        }

        @JavascriptInterface
        public String getData() {
            // Joins the values with commas, for example token "tk", order "A1" and join code "jc"
            // give "tk,A1,jc".
            return FrameUtlis.getToken() + "," + orderNO + "," + FrameUtlis.getJoinCode();
        }

        @JavascriptInterface
        public String getJson() {
            // Returns null until visitAPI's request has succeeded.
            return json;
        }
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);

        mImmersionBar.init();
    }
}
