/*
 * Shows one customer's detail: a header WebView loads the calendar page at
 * MyURL.YUYUE_H5_CALENDAR, and a list of that customer's records sits below it. The page reads
 * query values through the "xmh" JavaScript bridge. When the page calls setJson, the pager fetches
 * the customer info and list on the UI thread and fills the name, the status label and the
 * adapter. changeTime stores the new date and reloads the WebView instead of querying the server
 * directly. Tapping a record opens a detail activity chosen by the record's state. Links outside
 * the calendar page's origin are handed to other apps.
 */
package com.alvenix.app.apply.yygl.pagers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_DaiYuYue;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YiYuYue;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YuYueDetail;
import com.alvenix.app.apply.yygl.adapter.MouGeGKAdapger;
import com.alvenix.app.apply.yygl.bean.MoGeGKBean;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyLog;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Pager_YYGL_52 extends BasePager_YYGL implements BaseQuickAdapter.OnItemClickListener {

    /**
     * This is this pager's own header for the WebView and customer labels. findView assigns it and
     * adds it as the second adapter header.
     */
    private View headView2;
    private WebView webView;
    private TextView tv_name;
    private TextView tv_type;
    private View rl_1, rl_2;

    public Pager_YYGL_52(Context context) {
        super(context);
    }

    @Override
    protected View setRootView() {
        return View.inflate(mContext, R.layout.pager_yygl_yuangong_gk, null);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void findView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if (mContext.batongFlug) {
            headView1 = View.inflate(mContext, R.layout.include_yygl_batong_new, null);
        } else {
            headView1 = View.inflate(mContext, R.layout.include_yygl_batong_yuangong_new, null);
            rl_1 = headView1.findViewById(R.id.rl_1);
            rl_2 = headView1.findViewById(R.id.rl_2);
        }

        // The first header is inflated, and wired to rl_1 and rl_2 when batongFlug is false, but
        // it stays hidden on this page.
        headView1.setVisibility(View.GONE);


        headView2 = View.inflate(mContext, R.layout.include_yygl_h5rili, null);
        tv_name = (TextView) headView2.findViewById(R.id.tv_name);
        tv_type = (TextView) headView2.findViewById(R.id.tv_type);
        webView = (WebView) headView2.findViewById(R.id.webView1);
        initWebView();

        mAdapter = new MouGeGKAdapger(R.layout.item_yygl_mougeguke, null);
        mAdapter.addHeaderView(headView1);
        mAdapter.addHeaderView(headView2);
        mAdapter.addFooterView(View.inflate(mContext, R.layout.item_footview, null));

        // Row taps open detail screens only when batongFlug is false.
        if (!mContext.batongFlug) {
            mAdapter.setOnItemClickListener(this);
        }

        mRecyclerView.setAdapter(mAdapter);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the calendar page and the xmh bridge to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // LOAD_NO_CACHE makes every load and reload fetch the page again instead of using a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs on the calendar's origin load inside this WebView, and any other URL goes
                // to an ACTION_VIEW intent. If no app handles that intent, the URL is only logged.
                // Returning true means the WebView never navigates on its own.
                if (isCalendarOrigin(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        MyLog.print(url);
                    }
                }
                return true;
            }
        });
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");//与页面建立连接
        webView.loadUrl(MyURL.YUYUE_H5_CALENDAR);
    }

    private boolean isCalendarOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(MyURL.YUYUE_H5_CALENDAR);
        Uri target = Uri.parse(url);
        // An origin match needs the same scheme and host, ignoring case, and an equal port.
        // getPort returns -1 when no port is written, so a URL with an explicit default port does
        // not match one without it. A base URL with no scheme or host matches nothing.
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    protected void setOnClick() {
        if (!mContext.batongFlug) {
            rl_1.setOnClickListener(this);
            rl_2.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Only the customer id from paramMap is passed, under "id".
        bundle.putString("id", paramMap.get("inId"));
        switch (v.getId()) {
            case R.id.rl_1:
                ActivityUtil.startActivity(mContext, Activity_YYGL_DaiYuYue.class, bundle, false);
                break;
            case R.id.rl_2:
                ActivityUtil.startActivity(mContext, Activity_YYGL_YiYuYue.class, bundle, false);
                break;
        }
    }

    @Override
    public void changeTime(String defaultDate, String time) {
        getBaTong(defaultDate, time);
        this.defaultDate = defaultDate;
        // Reloading makes the page read the new date through getData. The list refresh follows
        // when the page calls setJson.
        webView.reload();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        Bundle bundle = new Bundle();
        final MoGeGKBean.ListBean bean = ((MoGeGKBean.ListBean) adapter.getItem(position));
        // The state checks are exact string matches, so at most one branch runs. For example,
        // "yyy" opens Activity_YYGL_YuYueDetail with yuyue_key 3. "asdd", "ghwdd" and "zrdd" open
        // FwdDetailActivity with only the order number. Unknown states do nothing.
        if ("xgyy".equals(bean.getState())) {
            bundle.putInt("yuyue_key", 4);
            jump1(bundle, bean);
        }
        if ("yyy".equals(bean.getState())) {
            bundle.putInt("yuyue_key", 3);
            jump1(bundle, bean);
        }
        if ("asdd".equals(bean.getState())) {
            jump2(bundle, bean);
        }
        if ("ghwdd".equals(bean.getState())) {
            jump2(bundle, bean);
        }
        if ("wasdd_pres".equals(bean.getState())) {
            bundle.putInt("yuyue_key", 8);
            // The two wasdd_ states also pass the item's to_gd value as "gd".
            bundle.putString("gd", bean.getTo_gd());
            jump1(bundle, bean);
        }
        if ("wasdd_appo".equals(bean.getState())) {
            bundle.putInt("yuyue_key", 9);
            bundle.putString("gd", bean.getTo_gd());
            jump1(bundle, bean);
        }
        if ("ghydd".equals(bean.getState())) {
            bundle.putInt("yuyue_key", 2);
            jump1(bundle, bean);
        }
        if ("zrdd".equals(bean.getState())) {
            jump2(bundle, bean);
        }
    }

    private void jump1(Bundle bundle, MoGeGKBean.ListBean bean) {
        bundle.putString("ordernum", bean.getOrdernum());
        // userID is the current customer id taken from paramMap, not a field of the tapped record.
        bundle.putString("userID", paramMap.get("inId"));
        ActivityUtil.startActivity(mContext, Activity_YYGL_YuYueDetail.class, bundle, false);
    }

    private void jump2(Bundle bundle, MoGeGKBean.ListBean bean) {
        bundle.putString("ordernum", bean.getOrdernum());
        ActivityUtil.startActivity(mContext, FwdDetailActivity.class, bundle, false);
    }

    public class AndroidtoJs extends BaseWebView2JS {
        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void setJson(String result) {
            // The result text is only logged. The list is fetched again from the server instead of
            // being parsed from this text.
            MyLog.print(result.toString());
            // JavascriptInterface methods are called off the main thread, so the request and its
            // view updates are posted to the UI thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getNewList();
                }
            });
        }

        @JavascriptInterface
        public String getData() {
            MyLog.print(paramMap.get("inId") + "," + FrameUtlis.getJoinCode() + "," + defaultDate);
            // Returns inId, join code, token and defaultDate joined by commas, in that order. The
            // logged line above omits the token.
            return paramMap.get("inId") + "," + FrameUtlis.getJoinCode() + "," + FrameUtlis.getToken() + "," + defaultDate;
        }
    }

    private void getNewList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("join_code", FrameUtlis.getJoinCode());
        param.put("id", paramMap.get("inId"));
        param.put("date", defaultDate);
        // The request uses the customer id from paramMap and defaultDate, which changeTime updates
        // before reloading the page.
        new OkUtils().post("v5.Yuyueguanli/get_user_info", param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // Element 2 of the result list is parsed as the JSON body for both the header
                // labels and the list.
                MoGeGKBean bean = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), MoGeGKBean.class);
                tv_name.setText("顾客姓名 :  " + bean.getUser_name());
                if (!TextUtils.isEmpty(bean.getIcon())) {
                    // Icon values "2" and "3" select the two status texts and colors. Any other
                    // value, or an empty one, leaves tv_type as it was.
                    if ("2".equals(bean.getIcon())) {
                        tv_type.setText("达标");
                        tv_type.setTextColor(mContext.getResources().getColor(R.color.dabiao_new));
                    } else if ("3".equals(bean.getIcon())) {
                        tv_type.setText("不达标");
                        tv_type.setTextColor(mContext.getResources().getColor(R.color.budabiao_new));
                    }
                }
                // Each call replaces all rows with the fetched list.
                mAdapter.setNewData(bean.getList());
            }

            @Override
            public void loadError(String data) {

            }
        }).execute4List();
    }

    private List<MoGeGKBean.ListBean> screenList(List<MoGeGKBean.ListBean> list) {
        List<MoGeGKBean.ListBean> newlist = new ArrayList<>();
        for (MoGeGKBean.ListBean listBean : list) {
            if (!TextUtils.isEmpty(listBean.getPro())) {
                newlist.add(listBean);
            }
        }
        return newlist;
    }

}
