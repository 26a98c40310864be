/*
 * Android screen showing a sales summary: header figures, an embedded chart page and a paged list,
 * all filtered by one set of organisation-level and date values held in paramMap. processLogic
 * seeds that map from locally stored login data and today's date, then initHeadView builds the
 * header and fires the summary request, the chart load and page 0 of the list. Choosing another
 * organisation level or date range rewrites paramMap and repeats the same three refreshes. The
 * chart page reads the current filters back through the JavaScript bridge, so reloading the
 * WebView is enough to re-filter it.
 */
package com.alvenix.app.apply.xsjy.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.xsjy.adapter.XSJY_MainAdapter;
import com.alvenix.app.apply.xsjy.bean.BaTongBean;
import com.alvenix.app.apply.xsjy.bean.MainBean;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleXUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.DateUtils;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.RoleSelUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 销售简要
 */
public class Activity_XSJY_Main extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * tv1 to tv4, et_search, ll_search and tv_search live in the header view inflated by
     * initHeadView, so they stay null until that has run.
     */
    private TextView tvTimePicker, tvZuzhijiagou, tv1, tv2, tv3, tv4, tv_search, tv_detail;
    private EditText et_search;
    private View ll_search;
    private WebView webView;
    /**
     * Holds the tag delivered by the organisation picker; element 1 is the list of chosen
     * FrameListItem levels.
     */
    private ArrayList<Object> selectList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private XSJY_MainAdapter mAdapter;
    /**
     * Shared filter state read by getList, getBatong, jump (handed whole to the detail screen) and
     * the bridge's getData, so any key changed here affects all four.
     */
    public HashMap<String, String> paramMap = new HashMap<>();//请求参数
    /**
     * Zero-based page number sent as "page": set to 0 for every new filter or search, raised by
     * load-more and stepped back when a page fails.
     */
    private int index = 0;
    /**
     * Search text of the list currently shown, so load-more pages repeat the same query.
     */
    private String lastParam = "";


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsjy_main);
    }

    @Override
    protected void findViewById() {
        MyTitleView myTitleView = (MyTitleView) findViewById(R.id.MyTitleView);
        myTitleView.setActivity(this);
        tvTimePicker = (TextView) findViewById(R.id.tv_timePicker);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tvZuzhijiagou = (TextView) findViewById(R.id.tv_zuzhijiagou);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void setListener() {
        // The activity is the single click listener; onClick tells the three views, plus
        // tv_search, apart by id.
        tv_detail.setOnClickListener(this);
        tvTimePicker.setOnClickListener(this);
        tvZuzhijiagou.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Order matters: initTime writes the "start,end" tag that getFramData splits, and
        // getFramData must fill paramMap before initHeadView sends any request.
        initTime();
        getFramData();
        initHeadView();
    }

    /**
     * 初始化网页
     */
    private void initWebView() {

        // webView is only assigned inside initHeadView, so this must run after that lookup.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // With LOAD_NO_CACHE, each reload after a filter change fetches the chart page fresh
        // instead of reusing a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the chart's own origin stay in this WebView; any other URL goes to an
                // outside app, and if none can open it the exception is printed and nothing
                // happens. Returning true stops the WebView from loading the URL by itself.
                if (isChartOrigin(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Exposes AndroidtoJs to the page under the name "xmh", which is how the chart obtains the
        // current filters.
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
        webView.loadUrl(MyURL.CHART);
    }

    /**
     * Compares scheme and host ignoring case, and port exactly; the path is ignored. A URL that
     * differs only in path or in host letter case matches, while one with another scheme, or with
     * an explicit port when the chart URL has none (getPort then gives -1), does not.
     */
    private boolean isChartOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri chart = Uri.parse(MyURL.CHART);
        return chart.getScheme() != null && chart.getScheme().equalsIgnoreCase(target.getScheme())
                && chart.getHost() != null && chart.getHost().equalsIgnoreCase(target.getHost())
                && chart.getPort() == target.getPort();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in any row opens the detail screen; the position is not used.
        jump();

    }

    private void jump() {
        // The detail screen receives the whole filter map under "map" and the organisation label
        // shown on screen under "param".
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", paramMap);
        bundle.putString("param", tvZuzhijiagou.getText().toString());
        ActivityUtil.startActivity(this, Activity_XSJY_Detail.class, bundle, false);
    }


    @Override
    public void onLoadMoreRequested() {
        // Each load-more asks for the next page using the same search text as the current list.
        index = index + 1;//添加页数
        getList(lastParam);
    }

    private void initHeadView() {
        // Inflated without a parent and added as the adapter header, so the figures, search bar
        // and chart scroll together with the list.
        View view = View.inflate(mContext, R.layout.headview_xsjy, null);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        et_search = (EditText) view.findViewById(R.id.et_search);
        ll_search = view.findViewById(R.id.ll_search);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        webView = (WebView) view.findViewById(R.id.webview);
        // The adapter starts with no data; the first getList response fills it through setNewData.
        mAdapter = new XSJY_MainAdapter(R.layout.item_xsjy_main, null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.addHeaderView(view);
        // Runs after webView has been looked up: summary figures, chart page, then page 0 of the
        // list with no search text.
        getBatong();
        initWebView();
        getList("");
    }


    private void getList(String param) {
        // Recorded before the request so onLoadMoreRequested repeats this query for the next page.
        lastParam = param;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", paramMap.get("join_code"));
        map.put("oneClick", paramMap.get("oneClick"));//1级id
        map.put("twoClick", paramMap.get("twoClick"));//2级id
        map.put("twoListId", paramMap.get("twoListId"));//2级下一级列表id
        map.put("thrClick", paramMap.get("thrClick"));//3级id
        map.put("fouClick", paramMap.get("fouClick"));//4级id
        map.put("start", paramMap.get("start"));
        map.put("end", paramMap.get("end"));
        // Search text goes with the same filter keys that getBatong sends, plus the page number.
        map.put("param", param);
        map.put("page", index + "");
        new OkUtils().post("v5.Online/get_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Element 2 of the response list holds the JSON body, parsed as MainBean.
                MainBean mainBean = GsonFactory.getGson().fromJson(list.get(2).toString(), MainBean.class);
                final int type = mainBean.getType();
                // The search bar is shown only when the response type is 2 and has rows; the type
                // is also passed to the adapter before any rows are set.
                if (type == 2 && mainBean.getList() != null && mainBean.getList().size() != 0) {
                    ll_search.setVisibility(View.VISIBLE);
                } else {
                    ll_search.setVisibility(View.GONE);
                }
                mAdapter.setType(type);
                List<MainBean.ListBean> items = mainBean.getList();
                // Page 0 replaces the rows, while later pages append, and only when the response
                // has a list.
                if (index == 0) {
                    mAdapter.setNewData(items);
                } else if (items != null) {
                    mAdapter.addData(items);
                }
                // A page with fewer than 10 rows counts as the last one: 7 rows calls loadMoreEnd,
                // while exactly 10 calls loadMoreComplete so another page can be asked for.
                if (items == null || items.size() == 0 || items.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void loadError(String msg) {
                // Marks the load-more footer as failed and steps index back so a retry asks for the
                // same page.
                if (index > 0) {
                    index = index - 1;
                }
                mAdapter.loadMoreFail();
            }
        }).execute4List();
    }


    /**
     * 获取 巴拉巴拉 数据
     */
    private void getBatong() {
        // Same filter keys as getList, without search text or page, since the header figures cover
        // the whole filtered range.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", paramMap.get("join_code"));
        map.put("oneClick", paramMap.get("oneClick"));//1级id
        map.put("twoClick", paramMap.get("twoClick"));//2级id
        map.put("twoListId", paramMap.get("twoListId"));//2级列表id
        map.put("thrClick", paramMap.get("thrClick"));//3级id
        map.put("fouClick", paramMap.get("fouClick"));//4级id
        map.put("start", paramMap.get("start"));
        map.put("end", paramMap.get("end"));
        new OkUtils().post("v5.Online/top_data", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Element 2 of the response is the JSON body; each figure gets its unit suffix: 个
                // for orders, 元 for money, 人 for the two people counts.
                BaTongBean baTongBean = GsonFactory.getGson().fromJson(list.get(2).toString(), BaTongBean.class);
                tv1.setText(baTongBean.getOrder() + "个");
                tv2.setText(baTongBean.getMoney() + "元");
                tv3.setText(baTongBean.getAdd() + "人");
                tv4.setText(baTongBean.getPart() + "人");
            }

            // Failures are ignored, so the header keeps its previous figures.
            @Override
            public void loadError(String msg) {

            }
        }).execute4List();
    }


    private void getFramData() {
        String userStr = "";
        String jcbStr = "";
        try {
            // Both values are JSON strings kept in SnappyDB under these keys; if reading fails
            // they stay empty strings.
            userStr = SnappyDBUtil.getInstance().get("user_password");
            jcbStr = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        LoginBean loginBean = GsonFactory.getGson().fromJson(userStr, LoginBean.class);
        loginBean.getAccount();
        LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(jcbStr, LoginBean.JoinCodeBean.class);
        // The second entry of fram_list is the default second-level selection.
        final LoginBean.JoinCodeBean.FramListBean framListBean = joinCodeBean.getFram_list().get(1);
        int level = framListBean.getLevel();//-100为所有商品ID
        // The tag holds the raw "start,end" dates written by initTime just before.
        String[] tag = tvTimePicker.getTag().toString().split(",");
        paramMap.put("oneClick", joinCodeBean.getFram_id() + "");
        // Defaults: every second-level entry, no third or fourth level ("-1").
        paramMap.put("twoClick", "all");//2级id
        paramMap.put("twoListId", framListBean.getFram_name_id() + "");
        paramMap.put("thrClick", "-1");//3级id
        paramMap.put("fouClick", "-1");//4级id
        paramMap.put("start", tag[0]);
        paramMap.put("end", tag[1]);
        paramMap.put("join_code", joinCodeBean.getCode());

        // Label is "top-level name > entry name", or "全部商品" in place of the entry name when its
        // level is -100.
        String tryLevel = level != -100 ? framListBean.getName() : "全部商品";
        String fram = joinCodeBean.getFram_id_name() + " > " + tryLevel;
        tvZuzhijiagou.setText(fram);

    }

    private void initTime() {
        // Today is used as both start and end; the text shows the formatted dates while the tag
        // keeps the raw values.
        String[] today = DateUtils.getTodayAndToday();
        String nyr1 = DateUtils.setNYR(today[0]);
        String nyr2 = DateUtils.setNYR(today[1]);
        tvTimePicker.setText(nyr1 + " — " + nyr2);
        // This tag is the source of the request dates and of the range preselected in the date
        // dialog.
        tvTimePicker.setTag(today[0] + "," + today[1]);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zuzhijiagou:
                // The picker is tied to tvZuzhijiagou and reports the chosen levels through
                // onFinishEnter with the tagged view.
                final FrameRoleXUtil frameRoleXUtil = new FrameRoleXUtil(mContext, tvZuzhijiagou);
                frameRoleXUtil.setOnEnterFinishListener(new FrameRoleXUtil.OnEnterFinishListener() {

                    @Override
                    public void onFinishEnter(View sel_tv) {
                        Object tag = sel_tv.getTag();
                        if (tag != null) {
                            selectList = (ArrayList<Object>) tag;
                            ArrayList list = (ArrayList) selectList.get(1);
                            // Only positions 0, 1, 2, 6 and 7 of the helper's result are used
                            // here, as the four level ids and the second-level list id.
                            ArrayList r1234_account = RoleSelUtil.get1234AndAccount(list);
                            String two = (String) r1234_account.get(1);
                            String twoListId = (String) r1234_account.get(2);
                            String three = (String) r1234_account.get(6);
                            String four = (String) r1234_account.get(7);
                            ((HashMap) paramMap).put("oneClick", r1234_account.get(0));//1级id
                            paramMap.put("twoClick", two);//2级id
                            paramMap.put("twoListId", twoListId);//2级列表id
                            paramMap.put("thrClick", three);//3级id
                            paramMap.put("fouClick", four);//4级id
                            // When there is no second-level list ("-1") but a specific second
                            // level is chosen, the last selected item's id is stored as "inId".
                            if (twoListId.equals("-1") && !two.equals("all")) {
                                paramMap.put("inId", ((FrameListItem) list.get(list.size() - 1)).getId());
                            }
                            // Refresh sequence: header figures, chart reload (the page re-reads
                            // filters through getData), then the list from page 0 without search
                            // text.
                            getBatong();
                            webView.reload();
                            index = 0;
                            getList("");
                        }
                    }
                });
                frameRoleXUtil.show();
                break;

            case R.id.tv_search:
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before running the search.
                manager.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
                // A new search always restarts at page 0 so the result replaces the list instead
                // of appending to it.
                index = 0;
                getList(et_search.getText().toString());
                break;

            case R.id.tv_detail:
                jump();
                break;

            case R.id.tv_timePicker:
                // Splits the stored tag so the dialog opens on the current range; with an empty
                // tag it opens with empty start and end.
                String tag = tvTimePicker.getTag().toString();
                String start = "";
                String end = "";
                if (tag != null && !tag.equals("")) {
                    String data[] = tag.split(",");
                    start = data[0];
                    end = data[1];
                }

                final DoubleDateDialogUtil dateDialogUtil = new DoubleDateDialogUtil(Activity_XSJY_Main.this, start, end);//yyyyMMdd
                dateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout, String startData, String endData, String timeStr) {

                        // An empty timeStr from the dialog means the range was rejected (start
                        // after end), so only the toast is shown and no filter changes.
                        if (!(timeStr == null || "".equals(timeStr))) {
                            // Tag, label and paramMap are updated together before the same refresh
                            // sequence the organisation picker uses.
                            tvTimePicker.setTag(startData + "," + endData);
                            tvTimePicker.setText(timeStr);
                            paramMap.put("start", startData);
                            paramMap.put("end", endData);
                            getBatong();
                            Activity_XSJY_Main.this.webView.reload();
                            index = 0;
                            getList("");
                        } else {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        }
                    }
                });
                dateDialogUtil.show();
                break;
        }
    }

    /**
     * 自定义一个public类，名字随意写
     * 这个类主要是java用来传值给js用的。
     */
    public class AndroidtoJs extends BaseWebView2JS {

        /**
         * 提供一个有返回值的js调用方法
         */
        @JavascriptInterface
        public String getData() {
            // Returns nine values joined by commas in the order token, join_code, oneClick,
            // twoClick, twoListId, thrClick, fouClick, start, end; a key missing from paramMap
            // appears as the text "null".
            String token = FrameUtlis.getToken();//token
            String join_code = paramMap.get("join_code");//join_code
            String oneClick = paramMap.get("oneClick");//oneClick
            String twoClick = paramMap.get("twoClick");//twoClick
            String twoListId = paramMap.get("twoListId");//twoListId
            String thrClick = paramMap.get("thrClick");//thrClick
            String fouClick = paramMap.get("fouClick");//fouClick
            String start = paramMap.get("start");//start
            String end = paramMap.get("end");//end

            String result = token + "," + join_code + "," + oneClick + "," + twoClick + "," + twoListId + "," + thrClick + "," + fouClick + "," + start + "," + end;
            return result;
        }

        @JavascriptInterface
        public void setData(String data) {

        }

    }
}
