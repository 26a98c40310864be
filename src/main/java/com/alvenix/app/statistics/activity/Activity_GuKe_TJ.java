/*
 * Shows a customer-statistics screen where a header of up to six summary tiles and a WebView
 * report sits above a RecyclerView list. The query filters (organization levels, account, join
 * code and date range) live in paramMap, which processLogic seeds through initTime and
 * InitZZJG.init. getBatong posts those filters, and setBatong fills the tiles, shows the filter
 * buttons for the returned type and loads one of five report pages. The page reads the same
 * filters through the "xmh" bridge's getData and pushes list rows back through setData. Changing
 * the organization or dates rewrites paramMap and calls getBatong again, while the sort and card
 * dialogs call getList to refill the list directly.
 */
package com.alvenix.app.statistics.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.statistics.adapter.GuKeTongJiAdapter;
import com.alvenix.app.statistics.bean.GuKeTongJiBean;
import com.alvenix.app.statistics.bean.GuKeTongJi_BaTongBean;
import com.alvenix.app.statistics.util.InitZZJG;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.DateUtils;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyLog;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.RoleSelUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_GuKe_TJ extends Activity_Base {
    /**
     * Shared filter state read by getBatong, getList and the bridge's getData, keyed "one", "two",
     * "twoFloor", "inId", "join_code", "sTime" and "eTime"; each picker writes its own keys and
     * then requests again.
     */
    public HashMap<String, String> paramMap = new HashMap<>();
    private TextView tvTimePicker, tvZuzhijiagou;
    private TextView tv_left, tv_mid, tv_right;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private WebView webView;
    private RecyclerView mRecyclerView;
    private GuKeTongJiAdapter mAdapter;
    /**
     * Six tile holders in display order; setBatong pairs entry i with summary entry i, so the
     * order here must match the layout's tile order.
     */
    private ArrayList<GuKeTongJi_BaTongBean.Views> views;
    /**
     * Card type names from the latest type-3 summary, used as the right-hand dialog items; the
     * dialog sends the chosen index, not the name.
     */
    private String[] split;
    /**
     * Filter bar holding the left, middle and right buttons, shown or hidden per report type by
     * setBatong and hidden again by setData when the list comes back empty.
     */
    private View rl_shaixuan;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yejitongji);
    }

    @Override
    protected void findViewById() {
        MyTitleView myTitleView = (MyTitleView) findViewById(R.id.MyTitleView);
        myTitleView.setTitleData(this, "顾客统计");
        tvTimePicker = (TextView) findViewById(R.id.tv_timePicker);
        tvZuzhijiagou = (TextView) findViewById(R.id.tv_zuzhijiagou);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void setListener() {
        tvTimePicker.setOnClickListener(this);
        tvZuzhijiagou.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // initTime runs first so tvTimePicker already holds today's range in its text and its
        // "start,end" tag when it is handed to InitZZJG.init.
        initTime();
        InitZZJG.init(paramMap, tvTimePicker, tvZuzhijiagou);
        // Builds the header and fires the first summary request with the paramMap filled above.
        initHeadView();

    }

    /**
     * Inflates the header, collects the tile holders, sets up the WebView, starts the summary
     * request and attaches the header to the list adapter.
     */
    private void initHeadView() {
        View inflate = View.inflate(mContext, R.layout.include_guketongji, null);
        rl_shaixuan = inflate.findViewById(R.id.rl_shaixuan);
        tv_left = (TextView) inflate.findViewById(R.id.tv_left);
        tv_mid = (TextView) inflate.findViewById(R.id.tv_mid);
        tv_right = (TextView) inflate.findViewById(R.id.tv_right);
        // Only the middle (sort) and right (card) buttons are clickable; tv_left gets no listener
        // here.
        tv_mid.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv1 = (TextView) inflate.findViewById(R.id.tv_1);
        tv2 = (TextView) inflate.findViewById(R.id.tv_2);
        tv3 = (TextView) inflate.findViewById(R.id.tv_3);
        tv4 = (TextView) inflate.findViewById(R.id.tv_4);
        tv5 = (TextView) inflate.findViewById(R.id.tv_5);
        tv6 = (TextView) inflate.findViewById(R.id.tv_6);
        TextView title1 = (TextView) inflate.findViewById(R.id.title1);
        TextView title2 = (TextView) inflate.findViewById(R.id.title2);
        TextView title3 = (TextView) inflate.findViewById(R.id.title3);
        TextView title4 = (TextView) inflate.findViewById(R.id.title4);
        TextView title5 = (TextView) inflate.findViewById(R.id.title5);
        TextView title6 = (TextView) inflate.findViewById(R.id.title6);
        View rl0 = inflate.findViewById(R.id.rl0);
        View rl1 = inflate.findViewById(R.id.rl1);
        View rl2 = inflate.findViewById(R.id.rl2);
        View rl3 = inflate.findViewById(R.id.rl3);
        View rl4 = inflate.findViewById(R.id.rl4);
        View rl5 = inflate.findViewById(R.id.rl5);
        webView = (WebView) inflate.findViewById(R.id.webview);

        views = new ArrayList<>();
        views.add(new GuKeTongJi_BaTongBean.Views(rl0, tv1, title1));
        views.add(new GuKeTongJi_BaTongBean.Views(rl1, tv2, title2));
        views.add(new GuKeTongJi_BaTongBean.Views(rl2, tv3, title3));
        views.add(new GuKeTongJi_BaTongBean.Views(rl3, tv4, title4));
        views.add(new GuKeTongJi_BaTongBean.Views(rl4, tv5, title5));
        views.add(new GuKeTongJi_BaTongBean.Views(rl5, tv6, title6));

        // The client and "xmh" bridge are set up before getBatong so they are in place when its
        // response calls loadWeb.
        initWebView();

        getBatong();

        // The adapter starts with no rows; rows arrive later from the bridge's setData or from
        // getList.
        mAdapter = new GuKeTongJiAdapter(R.layout.item_guketongji, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // As a header the summary and chart scroll together with the list rows.
        mAdapter.addHeaderView(inflate);

        //获取层级数
        getNextFloorLevel();

    }

    /**
     * Enables JavaScript for the report pages, turns off zoom and caching, routes link clicks, and
     * exposes AndroidtoJs to page scripts.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes each report load fetch fresh figures rather than a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that share a report page's scheme and host stay inside this WebView; any
                // other link is handed to whatever app handles ACTION_VIEW, and if none exists the
                // exception is only printed.
                if (isReportPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true means the WebView never navigates on its own; every link goes
                // through one of the two branches above.
                return true;
            }
        });
        // Page scripts reach setData and getData under the global name "xmh".
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
    }

    /**
     * Compares only scheme and host, case-insensitively, against each of the five report URLs;
     * path and query are ignored, so any page on a report host passes. A URL with no scheme or
     * host, such as a relative path, returns false.
     */
    private boolean isReportPage(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        String[] pages = {MyURL.GUKETONGJI1, MyURL.GUKETONGJI2, MyURL.GUKETONGJI3,
                MyURL.GUKETONGJI4, MyURL.GUKETONGJI5};
        for (String page : pages) {
            Uri pageUri = Uri.parse(page);
            if (scheme.equalsIgnoreCase(pageUri.getScheme()) && host.equalsIgnoreCase(pageUri.getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the fram_name_id of the second frame-list entry (index 1) as "twoFloor"; the stored
     * list must have at least two entries.
     */
    public void getNextFloorLevel() {
        List<LoginBean.JoinCodeBean.FramListBean> list = FrameUtlis.getJoinCodeBean().getFram_list();
        LoginBean.JoinCodeBean.FramListBean framListBean = list.get(1);
        paramMap.put("twoFloor", framListBean.getFram_name_id() + "");
    }

    /**
     * Maps paramMap keys onto the server's names: one to oneClick, two to twoClick, twoFloor to
     * twoListId, sTime to startTime and eTime to endTime; a key not yet in paramMap is sent as
     * null.
     */
    private void getBatong() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("oneClick", paramMap.get("one"));
        params.put("twoClick", paramMap.get("two"));
        params.put("twoListId", paramMap.get("twoFloor"));
        params.put("inId", paramMap.get("inId"));
        params.put("join_code", paramMap.get("join_code"));
        params.put("startTime", paramMap.get("sTime"));
        params.put("endTime", paramMap.get("eTime"));
        new OkUtils().post("v5.tongji/guke_first", params)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList arrayList) {
                        // Element 2 of the result list is taken as the summary JSON and handed to
                        // setBatong.
                        setBatong(arrayList.get(2).toString());
                    }

                    // On error nothing is updated, so the header keeps its last loaded summary and
                    // report.
                    @Override
                    public void loadError(String str) {

                    }
                }).execute4List();
    }

    /**
     * Maps report types 1 to 5 onto their page URLs; any other type leaves url empty and that
     * empty string is what gets loaded.
     */
    private void loadWeb(int type) {
        String url = "";
        switch (type) {
            case 1:
                url = MyURL.GUKETONGJI1;
                break;
            case 2:
                url = MyURL.GUKETONGJI2;
                break;
            case 3:
                url = MyURL.GUKETONGJI3;
                break;
            case 4:
                url = MyURL.GUKETONGJI4;
                break;
            case 5:
                url = MyURL.GUKETONGJI5;
                break;
        }
        webView.loadUrl(url);
    }

    /**
     * Parses the summary, configures the filter bar for its type, loads the matching report page
     * and fills the tiles, hiding those without data.
     */
    private void setBatong(String string) {
        GuKeTongJi_BaTongBean baTongBean = GsonFactory.getGson().fromJson(string, GuKeTongJi_BaTongBean.class);
        int type = baTongBean.getType();
        if (type == 3) {
            String card_type = baTongBean.getCard_type();
            // card_type is a comma-separated list; for example "A,B,C" yields three choices in the
            // card dialog.
            split = card_type.split(",");
            rl_shaixuan.setVisibility(View.VISIBLE);
            tv_left.setVisibility(View.VISIBLE);
            tv_mid.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("卡项选择");
        } else if (type == 5) {
            rl_shaixuan.setVisibility(View.VISIBLE);
            tv_left.setVisibility(View.GONE);
            tv_mid.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.GONE);
            tv_mid.setText("列表排序");
        } else {
            rl_shaixuan.setVisibility(View.GONE);
        }
        // Loaded after the filter bar is set, so the page's later setData call can still hide the
        // bar when its list is empty.
        loadWeb(type);
        List<GuKeTongJi_BaTongBean.ListBean> list = baTongBean.getList();
        // Example: with four summary entries tiles 0 to 3 are shown and tiles 4 and 5 hidden;
        // entries beyond the sixth are never displayed.
        for (int i = 0; i < views.size(); i++) {
            GuKeTongJi_BaTongBean.Views views = this.views.get(i);
            if (i < list.size()) {
                views.view.setVisibility(View.VISIBLE);
                // The first tile shows its value as sent; the others get the person-count suffix
                // "人" appended.
                if (i == 0) {
                    views.tv.setText(list.get(i).getVal());
                } else {
                    views.tv.setText(list.get(i).getVal() + "人");
                }
                views.title.setText(list.get(i).getKey());
            } else {
                views.view.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Defaults the range to today to today; the tag keeps the raw "start,end" strings the pickers
     * and getFramData split, while the text shows the setNYR formatting.
     */
    private void initTime() {
        String startEndToday[] = DateUtils.getTodayAndToday();
        String str = DateUtils.setNYR(startEndToday[0]) + " — " + DateUtils.setNYR(startEndToday[1]);
        tvTimePicker.setText(str);
        tvTimePicker.setTag(startEndToday[0] + "," + startEndToday[1]);
    }

    /**
     * Rebuilds every filter from the stored login and join-code JSON: the user's top frame with
     * "all" below it, the second frame entry, the logged-in account and the picker's current
     * range, then writes the organization label.
     */
    private void getFramData() {
        String json = "", json2 = "";
        try {
            json = SnappyDBUtil.getInstance().get("user_password");
            json2 = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        LoginBean loginBean = GsonFactory.getGson().fromJson(json, LoginBean.class);
        LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(json2, LoginBean.JoinCodeBean.class);
        List<LoginBean.JoinCodeBean.FramListBean> list = joinCodeBean.getFram_list();
        String account = loginBean.getAccount();
        LoginBean.JoinCodeBean.FramListBean framListBean = list.get(1);
        String trim = tvTimePicker.getTag().toString();
        String[] date = trim.split(",");

        paramMap.put("one", joinCodeBean.getFram_id() + "");
        paramMap.put("two", "all");
        paramMap.put("twoFloor", framListBean.getFram_name_id() + "");
        paramMap.put("inId", account);
        paramMap.put("sTime", date[0]);
        paramMap.put("eTime", date[1]);
        paramMap.put("join_code", joinCodeBean.getCode());

        tvZuzhijiagou.setText(joinCodeBean.getFram_id_name() + " > " + framListBean.getName());
    }


    /**
     * Dispatches clicks from the organization picker, the date picker and the header's sort and
     * card buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zuzhijiagou:
                final FrameRoleUtil frameRoleUtil = new FrameRoleUtil(mContext, tvZuzhijiagou);
                frameRoleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        final Object tag = view.getTag();
                        if (tag != null) {
                            // The picker's tag is a list whose element 1 holds the chosen path of
                            // FrameListItem entries.
                            ArrayList arrayList = (ArrayList) tag;
                            ArrayList<FrameListItem> objects = (ArrayList<FrameListItem>) arrayList.get(1);
                            // The helper returns the top level at index 0, the second level at 1,
                            // the floor id at 2 and an account at 3.
                            ArrayList<String> oneTwoFloorAndAccount = RoleSelUtil.getOneTwoFloorAndAccount(objects);
                            String two = oneTwoFloorAndAccount.get(1);
                            String one = oneTwoFloorAndAccount.get(0);
                            String twoFloor = oneTwoFloorAndAccount.get(2);
                            // Picking the user's own top frame queries by the user's account; any
                            // other top frame uses the account from the selection.
                            if (TextUtils.equals(one, FrameUtlis.getFram_id())) {
                                paramMap.put("inId", FrameUtlis.getAccount());
                            } else {
                                paramMap.put("inId", oneTwoFloorAndAccount.get(3));
                            }
                            paramMap.put("one", oneTwoFloorAndAccount.get(0));
                            paramMap.put("two", two);
                            paramMap.put("twoFloor", twoFloor);

                            // A floor id of "-1" with a specific second level overrides inId with
                            // the id of the deepest selected item.
                            if (twoFloor.equals("-1") && !two.equals("all")) {
                                FrameListItem frameListItem = objects.get(objects.size() - 1);
                                paramMap.put("inId", frameListItem.getId());
                            }

                            // Only the summary is re-requested; setBatong then reloads the report
                            // page, which refills the list through setData.
                            getBatong();
                        }
                    }
                });
                frameRoleUtil.show();

                break;
            case R.id.tv_timePicker:
                // initTime always sets this tag, so it splits into a start and an end date.
                String trim = tvTimePicker.getTag().toString();
                String startTime = "";
                String endTime = "";
                if (trim != null && !trim.equals("")) {
                    String[] date = trim.split(",");
                    startTime = date[0];
                    endTime = date[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(this, startTime, endTime);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout dateLayout, String str1, String str2, String str) {
                        // An empty display string from the dialog signals a start after the end,
                        // which is reported by toast and leaves the filters unchanged.
                        if (str != null && !"".equals(str)) {

                            tvTimePicker.setTag(str1 + "," + str2);
                            tvTimePicker.setText(str);

                            paramMap.put("sTime", str1);
                            paramMap.put("eTime", str2);

                            getBatong();

                        } else {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        }
                    }
                });
                doubleDateDialogUtil.show();
                break;
            case R.id.tv_mid:
                // The chosen index, 0 to 4, is sent to the server as orderby_type.
                final String[] strings = {"活动顾客", "有效顾客", "新增顾客", "休眠顾客", "流失顾客"};
                AlertDialog show = new AlertDialog.Builder(mContext).setItems(strings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_mid.setText(strings[which]);
                                // A card_type of -1 puts getList into sort mode.
                                getList(-1, which);
                            }
                        }).show();
                Window window = show.getWindow();
                // Centers the choice dialog on screen rather than the default position.
                window.setGravity(Gravity.CENTER);
                break;
            case R.id.tv_right:
                AlertDialog show2 = new AlertDialog.Builder(mContext).setItems(split,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_right.setText(split[which]);
                                // Sends the card's position in split as card_type, with -1 for the
                                // order so getList uses card mode.
                                getList(which, -1);
                            }
                        }).show();
                Window window2 = show2.getWindow();
                window2.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Sends the same base filters as getBatong plus either orderby_type (when card_type is -1) or
     * card_type. The result switches the adapter to view type 1 for sorting or 2 for cards,
     * matching what setData picks for report types 5 and 3.
     */
    private void getList(final int card_type, int orderType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", paramMap.get("join_code"));
        params.put("oneClick", paramMap.get("one"));
        params.put("twoClick", paramMap.get("two"));
        params.put("twoListId", paramMap.get("twoFloor"));
        params.put("inId", paramMap.get("inId"));
        params.put("startTime", paramMap.get("sTime"));
        params.put("endTime", paramMap.get("eTime"));
        if (card_type == -1) {
            params.put("orderby_type", orderType + "");
        } else {
            params.put("card_type", card_type + "");
        }
        new OkUtils().post("v5.tongji/guke_pic_list", params)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList arrayList) {
                        GuKeTongJiBean bean = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), GuKeTongJiBean.class);
                        if (card_type == -1) {
                            mAdapter.setViewType(1);
                        } else {
                            mAdapter.setViewType(2);
                        }
                        mAdapter.setNewData(bean.getList());
                    }

                    @Override
                    public void loadError(String str) {

                    }
                }).execute4List();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then detaches the WebView from its parent before
            // destroying it, so the view is out of the hierarchy when torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }

    /**
     * Methods called by the report page's script; the WebView invokes them off the main thread, so
     * any UI work must be posted to the main looper.
     */
    public class AndroidtoJs extends BaseWebView2JS {
        @JavascriptInterface
        public void setData(final String json) {
            MyLog.print(json);
            // The adapter and filter bar may only be touched on the main thread, hence the post to
            // the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GuKeTongJiBean bean = GsonFactory.getGson().fromJson(json, GuKeTongJiBean.class);
                    int type = bean.getType();
                    // A card report (type 3) shows rows as view type 2 and a sort report (type 5)
                    // as view type 1; either one hides the filter bar when its list is empty.
                    if (type == 3) {
                        mAdapter.setViewType(2);
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            rl_shaixuan.setVisibility(View.GONE);
                        }
                    }
                    if (type == 5) {
                        mAdapter.setViewType(1);
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            rl_shaixuan.setVisibility(View.GONE);
                        }
                    }
                    // Replaces the rows for every type, including types other than 3 and 5, which
                    // keep the current view type.
                    mAdapter.setNewData(bean.getList());
                }
            });
        }

        @JavascriptInterface
        public String getData() {
            // Joins nine fields with commas in a fixed order: token, one, two, twoFloor, inId,
            // join_code, sTime, eTime and main role. The page must split them in that same order,
            // and a missing map value appears as the text "null".
            String string = FrameUtlis.getToken() + "," +
                    paramMap.get("one") + "," +
                    paramMap.get("two") + "," +
                    paramMap.get("twoFloor") + "," +
                    paramMap.get("inId") + "," +
                    paramMap.get("join_code") + "," +
                    paramMap.get("sTime") + "," +
                    paramMap.get("eTime") + "," +
                    FrameUtlis.getMainRole();
            return string;
        }
    }
}
