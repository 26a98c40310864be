/*
 * An activity for approving an order shows two web views and a set of native fields. The first web
 * view loads the transfer page at once. The second loads the approval page only after the
 * SHOWAPPROVAL request has stored the order JSON, so the page's getJson call finds data. Both
 * pages get an AndroidtoJs bridge named "xmh". When a page calls setData, the parsed bean sets the
 * user id and store code and fills the remark, yeji, store and dianzhang texts and the sales list
 * on the UI thread. Agree and reject both open OrderApproval_End with typeback 1.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.adapter.XsdEnterYJListAdapter;
import com.alvenix.app.workmeeting.xsd.model.AlesInfoSBean;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyLog;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderApproval extends Activity_Base {

    private LinearLayout webView1,webView2;
    private TextView EnterYejiguishu;
    private TextView EnterMendianguishu;
    private TextView EnterDianzhangguishu;
    private ImageView xsdEnterYuangongguishu;
    private RecyclerView xsdEnterRecyclerView;
    /**
     * Rebuilt from scratch on each setUI call, then handed to a new adapter.
     */
    private ArrayList yjdataList;
    private XsdEnterYJListAdapter enterYJListAdapter;

    private TextView tvBeizhu,enter1, enter2;
    /**
     * Stays 0 until a page calls setData; onClick sends whatever value is current.
     */
    private int user_id;
    private String orderNO;

    private AgentWeb agentWeb1, agentWeb2;
    private String json;
    private View ll_but;
    /**
     * Set only through setData, so it is null if no page has called it yet.
     */
    private String store_code;
    private MyTitleView myTitle;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_approval);
    }

    @Override
    protected void findViewById() {
        myTitle = findViewById(R.id.myTitle);
        myTitle.setActivity(this);

        webView1 = (LinearLayout) findViewById(R.id.webView1);
        EnterYejiguishu = (TextView) findViewById(R.id.xsd_enter_yejiguishu);
        EnterMendianguishu = (TextView) findViewById(R.id.xsd_enter_mendianguishu);
        EnterDianzhangguishu = (TextView) findViewById(R.id.xsd_enter_dianzhangguishu);
        xsdEnterYuangongguishu = (ImageView) findViewById(R.id.xsd_enter_yuangongguishu);
        xsdEnterRecyclerView = (RecyclerView) findViewById(R.id.xsd_enter_recyclerView);
        tvBeizhu = (TextView) findViewById(R.id.tv_beizhu);
        webView2 = (LinearLayout) findViewById(R.id.webView2);
        enter1 = (TextView) findViewById(R.id.enter1);
        enter2 = (TextView) findViewById(R.id.enter2);
        ll_but = findViewById(R.id.ll_but);
    }

    @Override
    protected void processLogic() {
        Bundle extras = getIntent().getExtras();
        orderNO = extras.getString("data");
        boolean isBack = extras.getBoolean("isBack", false);
        // The button bar appears only when the isBack extra is absent or false.
        if (!isBack) {
            ll_but.setVisibility(View.VISIBLE);
        }
        // The first web view needs no server data, so it starts before the request; the second is
        // created in the success callback.
        initWeb1();
        visitAPI();
    }




    private void visitAPI() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("ordernum", orderNO);
        new OkUtils().post(MyURL.SHOWAPPROVAL, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList mData) {
                // The approval JSON is the third element of the returned list. The buttons get
                // their listeners only after it is stored.
                json = mData.get(2).toString();
                enter1.setOnClickListener(OrderApproval.this);
                enter2.setOnClickListener(OrderApproval.this);
                // The approval page is created after json is set, because the page reads it
                // through getJson.
                initWeb2();
            }

            // On failure, the buttons stay without listeners and the second web view is never
            // created.
            @Override
            public void loadError(String error) {

            }
        }).execute4List();
    }

    private void initWeb2() {
        agentWeb2 = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webView2, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_APPROVE);

        // Each web view gets its own bridge instance, but both write the same activity fields, so
        // the page that calls setData last wins.
        agentWeb2.getJsInterfaceHolder().addJavaObject("xmh", new AndroidtoJs());
    }

    private void initWeb1() {
        agentWeb1 = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webView1, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_TRANSFER);

        agentWeb1.getJsInterfaceHolder().addJavaObject("xmh", new AndroidtoJs());

    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);

        mImmersionBar.init();
    }

    @Override
    protected void setListener() {

    }

    public class AndroidtoJs extends BaseWebView2JS {

        /**
         * This runs on the WebView's bridge thread, so view work is handed to setUI, which posts
         * it to the main thread.
         */
        @JavascriptInterface
        public void setData(String json) {
            AlesInfoSBean bean = GsonFactory.getGson().fromJson(json, AlesInfoSBean.class);
            user_id = bean.getUser_id();
            store_code = bean.getStore_code();
            setUI(bean);
        }

        @JavascriptInterface
        public String getData() {
            MyLog.print(orderNO);
            // Returns only the token and the order number, for example "tk,A1"; no join code is
            // appended here.
            return FrameUtlis.getToken() + "," + orderNO;
        }

        @JavascriptInterface
        public String getJson() {
            return json;
        }
    }

    private void setUI(AlesInfoSBean bean) {
        // Views can only be changed on the main thread, and JavaScript bridge calls arrive off it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The remark is replaced only when the bean has non-empty content, so otherwise
                // the layout's existing text stays.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    tvBeizhu.setText(bean.getContent());
                }
                EnterYejiguishu.setText(bean.getYeji());
                EnterMendianguishu.setText(bean.getStore_name());
                EnterDianzhangguishu.setText(bean.getDianzhang());

                yjdataList = new ArrayList<XsdYJModel>();

                List<AlesInfoSBean.SaleBean> sale = bean.getSale();
                // Each sale entry becomes one row: its name, its value as a string, and its value
                // again as is; a value of 5 gives "5" and 5.
                for (AlesInfoSBean.SaleBean saleBean : sale) {
                    yjdataList.add(new XsdYJModel(0, saleBean.getName(), saleBean.getValue() + "", saleBean.getValue(), ""));
                }
                // A new adapter and layout manager replace any earlier ones, so a repeated setData
                // redraws the whole list.
                enterYJListAdapter = new XsdEnterYJListAdapter(R.layout.xsd_detail_list_item, yjdataList, true);
                xsdEnterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                xsdEnterRecyclerView.setAdapter(enterYJListAdapter);

            }
        });
    }


    /**
     * Both buttons share this handler; typeback 1 tells OrderApproval_End that this screen opened
     * it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        bundle.putString("uid", user_id + "");
        bundle.putInt("typeback", 1);
        bundle.putString("data", orderNO);
        bundle.putString("store_code",store_code);
        switch (v.getId()) {
            // Agree sends type 1 and reject sends type 2; all other extras are the same.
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
        if (agentWeb1 != null) {
            agentWeb1.getWebLifeCycle().onPause();
        }
        // agentWeb2 exists only after the order request has succeeded, so it may still be null
        // here.
        if (agentWeb2 != null) {
            agentWeb2.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agentWeb1 != null) {
            agentWeb1.getWebLifeCycle().onResume();
        }
        if (agentWeb2 != null) {
            agentWeb2.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb1 != null) {
            agentWeb1.clearWebCache();
            agentWeb1.getWebLifeCycle().onDestroy();
        }
        // If the request never succeeded, agentWeb2 is null and only the first web view is cleaned
        // up.
        if (agentWeb2 != null) {
            agentWeb2.clearWebCache();
            agentWeb2.getWebLifeCycle().onDestroy();
        }
    }
}
