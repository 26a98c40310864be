/*
 * Shows card statistics for a chosen organisation node and date range: a summary request fills a
 * header of per-card counts, and a list request fills totals and a RecyclerView for one card
 * category under one sort order. The shared paramMap holds every filter (one, two, twoFloor, inId,
 * join_code, sTime, eTime), and the same values feed the summary request, the list request, the
 * search screen and the embedded WebView's JavaScript bridge. Changing the date or organisation
 * rewrites paramMap, calls getBatong again and reloads the WebView. The summary must finish before
 * the card and sort dialogs can work, because they index into kaxiangList, which only getBatong's
 * response fills.
 */
package com.alvenix.app.statistics.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.statistics.adapter.YeJiTongJiAdapter;
import com.alvenix.app.statistics.bean.GuKeTongJi_BaTongBean;
import com.alvenix.app.statistics.bean.YeJiTongJiListBean;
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
 * 卡项统计
 */

public class Activity_KaXiang_TJ extends Activity_Base {

    private WebView webView;
    private TextView et_search;
    private TextView tv_click1;
    private TextView tv_click2;
    private TextView tv_select1;
    private TextView tv_select2;
    private TextView tv_select3;
    private TextView tv_select4;
    private TextView tv_select5;
    private View click1;
    private View click2;

    private TextView tvTimePicker;
    private TextView tvZuzhijiagou;
    private RecyclerView mRecyclerView;
    private YeJiTongJiAdapter mAdapter;


    /**
     * Filter values keyed by short names; each network call and the JS bridge read them by key, so
     * a key that was never set travels as null (or the text "null" when concatenated).
     */
    public HashMap<String, String> paramMap = new HashMap<>();
    private LinearLayout ll_group;
    /**
     * Holds the single summary box (container, number, title) that setBatong fills with the total
     * item count.
     */
    private ArrayList<GuKeTongJi_BaTongBean.Views> views;
    private TextView tv1;
    /**
     * Card categories from the last summary response; getList, the card dialog and
     * getCategoryIDOrSortID all address entries by position in this list.
     */
    private List<GuKeTongJi_BaTongBean.ListBean> kaxiangList;
    /**
     * Position in this array is the sort value sent to the server and also the index
     * getCategoryIDOrSortID returns for the current sort label.
     */
    private String[] sorts = {"成交人数", "成交金额 ", "成交次数", "卡项普及率"};

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yejitongji);
    }

    @Override
    protected void findViewById() {
        ((MyTitleView) findViewById(R.id.MyTitleView)).setTitleData(this, "卡项统计");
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
        // Runs first so the picker already carries today's text and its "start,end" tag when
        // InitZZJG.init receives it.
        initTime();

        InitZZJG.init(paramMap, tvTimePicker, tvZuzhijiagou);

        // The header is built last, after the filters exist, because it fires the first summary
        // request.
        initHeadView();
    }

    private void initHeadView() {
        View inflate = View.inflate(mContext, R.layout.include_kaxiangtongji, null);
        et_search = (TextView) inflate.findViewById(R.id.et_search);
        tv_click1 = (TextView) inflate.findViewById(R.id.tv_click1);
        tv_click2 = (TextView) inflate.findViewById(R.id.tv_click2);
        click1 = inflate.findViewById(R.id.click1);
        click2 = inflate.findViewById(R.id.click2);
        tv_select1 = (TextView) inflate.findViewById(R.id.tv_select1);
        tv_select2 = (TextView) inflate.findViewById(R.id.tv_select2);
        tv_select3 = (TextView) inflate.findViewById(R.id.tv_select3);
        tv_select4 = (TextView) inflate.findViewById(R.id.tv_select4);
        tv_select5 = (TextView) inflate.findViewById(R.id.tv_select5);
        et_search.setOnClickListener(this);
        click1.setOnClickListener(this);
        click2.setOnClickListener(this);
        ll_group = (LinearLayout) inflate.findViewById(R.id.ll_group);

        tv1 = (TextView) inflate.findViewById(R.id.tv_1);
        TextView title1 = (TextView) inflate.findViewById(R.id.title1);
        View rl0 = inflate.findViewById(R.id.rl0);
        views = new ArrayList<>();
        views.add(new GuKeTongJi_BaTongBean.Views(rl0, tv1, title1));

        webView = (WebView) inflate.findViewById(R.id.webview);
        // Sets twoFloor before getBatong builds its request, so the first request already carries
        // it.
        getNextFloorLevel();
        initWebView();
        getBatong();

        // The label array and the unit array are parallel, so position n pairs "成交人数" with "人",
        // "成交金额" with "元" and so on.
        mAdapter = new YeJiTongJiAdapter(R.layout.item_yejitongji, null, new String[]{"成交人数", "成交金额", "成交次数", "卡项普及率"}, new String[]{"人", "元", "次", "%"});
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The inflated block, including the WebView, becomes the RecyclerView header, so it
        // scrolls together with the result rows.
        mAdapter.addHeaderView(inflate);
    }


    /**
     * Takes the second entry of the login frame list as the default second level; list.get(1)
     * throws if the list holds fewer than two entries.
     */
    public void getNextFloorLevel() {
        LoginBean.JoinCodeBean bean = FrameUtlis.getJoinCodeBean();
        List<LoginBean.JoinCodeBean.FramListBean> list = bean.getFram_list();
        LoginBean.JoinCodeBean.FramListBean framListBean = list.get(1);
        paramMap.put("twoFloor", framListBean.getFram_name_id() + "");
    }

    private void getBatong() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("inId", paramMap.get("inId"));
        map.put("join_code", paramMap.get("join_code"));
        map.put("startTime", paramMap.get("sTime"));
        map.put("endTime", paramMap.get("eTime"));

        // The summary's JSON arrives as the third element of the result list; a load error leaves
        // the header as it was.
        new OkUtils().post("v5.Statistical/card_index", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList objects) {
                        setBatong(objects.get(2).toString());
                    }

                    @Override
                    public void loadError(String errorMes) {
                    }
                }).execute4List();
    }

    private void setBatong(String response) {
        GuKeTongJi_BaTongBean bean = GsonFactory.getGson().fromJson(response, GuKeTongJi_BaTongBean.class);
        // Gson yields null for an empty body, so nothing is drawn and no list request follows.
        if (bean == null) return;
        kaxiangList = bean.getList();
        //设置标题
        views.get(0).title.setText("总项目数");
        views.get(0).tv.setText(bean.getTotal_num() + "");

        // Rows are added to ll_group after the earlier ones are cleared. The last row hides its
        // divider, so with three cards only the first two show a line beneath them.
        ll_group.removeAllViews();
        if (kaxiangList != null && kaxiangList.size() != 0) {
            for (int i = 0; i < kaxiangList.size(); i++) {
                View inflate = View.inflate(mContext, R.layout.tongji_scroll, null);
                TextView tv_num = (TextView) inflate.findViewById(R.id.tv_num);
                TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                tv_num.setText(kaxiangList.get(i).getNum() + "个");
                tv_title.setText(kaxiangList.get(i).getName());
                if (i == kaxiangList.size() - 1) {
                    View view = inflate.findViewById(R.id.view_line);
                    view.setVisibility(View.INVISIBLE);
                }
                ll_group.addView(inflate);
            }
        }
        // Resetting both labels means a fresh summary forgets the previous card and sort choice,
        // which getCategoryIDOrSortID then reads as index 0.
        tv_click1.setText("卡项选择");
        tv_click2.setText("列表排序");
        //请求排序列表
        if (kaxiangList != null && kaxiangList.size() != 0) getList(0, 0);

    }

    /**
     * categoryID is a position in kaxiangList and sortPosition a position in sorts; for example
     * (1, 3) sends the second card's id as category_id and sort "3", the popularity order.
     */
    private void getList(int categoryID, int sortPosition) {
        //设置默认值
        tv_select1.setText(kaxiangList.get(categoryID).getName());


        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("inId", paramMap.get("inId"));
        map.put("join_code", paramMap.get("join_code"));
        map.put("startTime", paramMap.get("sTime"));
        map.put("endTime", paramMap.get("eTime"));
        map.put("category_id", kaxiangList.get(categoryID).getId() + "");
        map.put("sort", sortPosition + "");

        new OkUtils().post("v5.Statistical/card_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList objects) {
                // The four totals go to tv_select2 to tv_select5 with their units, and the rows
                // replace whatever the adapter showed before.
                YeJiTongJiListBean bean = GsonFactory.getGson().fromJson(objects.get(2).toString(), YeJiTongJiListBean.class);
                tv_select2.setText(bean.getTotal_renshu() + "人");
                tv_select3.setText(bean.getTotal_money() + "元");
                tv_select4.setText(bean.getTotal_cishu() + "次");
                tv_select5.setText(bean.getTotal_bfb() + " %");
                mAdapter.setNewData(bean.getList());

            }

            @Override
            public void loadError(String errorMes) {

            }
        }).execute4List();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the "xmh" bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes each load and reload fetch fresh report data instead of a cached
        // page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isReportPageUrl(url)) {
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
        // The page reaches the bridge as window.xmh, and getData is its only method shown here.
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
        webView.loadUrl(MyURL.KAXIANGTONGJI);
    }

    private boolean isReportPageUrl(String url) {
        if (url == null) return false;
        Uri base = Uri.parse(MyURL.KAXIANGTONGJI);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }


    /**
     * 更改时间控件显示为：当天时间
     */
    private void initTime() {
        // The tag keeps the raw "start,end" strings the server expects, while the text shows the
        // DateUtils.setNYR form; later code splits the tag on the comma.
        String[] strings = DateUtils.getTodayAndToday();
        String start = DateUtils.setNYR(strings[0]);
        String end = DateUtils.setNYR(strings[1]);
        tvTimePicker.setText(start + " — " + end);
        tvTimePicker.setTag(strings[0] + "," + strings[1]);
    }

    /**
     * Rebuilds every filter from the stored login data: the first level from the frame id, second
     * level "all", the current account as inId and the dates from the picker tag.
     */
    private void getFramData() {
        String json = "";
        String json1 = "";
        // If a read fails the string stays empty, Gson then returns null, and the next getter call
        // throws.
        try {
            json = SnappyDBUtil.getInstance().get("user_password");
            json1 = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        LoginBean loginBean = GsonFactory.getGson().fromJson(json, LoginBean.class);
        String account = loginBean.getAccount();
        LoginBean.JoinCodeBean bean = GsonFactory.getGson().fromJson(json1, LoginBean.JoinCodeBean.class);
        List<LoginBean.JoinCodeBean.FramListBean> listBeen = bean.getFram_list();
        LoginBean.JoinCodeBean.FramListBean framListBean = listBeen.get(1);
        String s = tvTimePicker.getTag().toString();
        String[] split = s.split(",");
        paramMap.put("one", bean.getFram_id() + "");
        paramMap.put("two", "all");

        // A second-level id of -1 falls back to the first entry's id, so twoFloor never carries -1
        // from this path.
        if (framListBean.getFram_name_id() == -1) {
            paramMap.put("twoFloor", listBeen.get(0).getFram_name_id() + "");
        } else {
            paramMap.put("twoFloor", framListBean.getFram_name_id() + "");
        }
        paramMap.put("inId", account);
        paramMap.put("sTime", split[0]);
        paramMap.put("eTime", split[1]);
        paramMap.put("join_code", bean.getCode());
        tvZuzhijiagou.setText(bean.getFram_id_name() + " > " + framListBean.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zuzhijiagou://选择组织架构
                FrameRoleUtil zz = new FrameRoleUtil(mContext, tvZuzhijiagou);
                zz.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        // The tag is a list of level lists; index 1 is passed to RoleSelUtil,
                        // whose result is read as first level, second level, second-level id and
                        // account.
                        Object tag = view.getTag();
                        if (tag == null) return;
                        ArrayList<ArrayList<FrameListItem>> lists = (ArrayList<ArrayList<FrameListItem>>) tag;
                        ArrayList<FrameListItem> frameListItems = lists.get(1);
                        ArrayList<String> strings = RoleSelUtil.getOneTwoFloorAndAccount(frameListItems);
                        String two = strings.get(1);
                        String twoFloor = strings.get(2);

                        // Choosing the user's own first-level node keeps the query on the user's
                        // own account instead of the account returned for the selection.
                        if (TextUtils.equals(strings.get(0), FrameUtlis.getFram_id())) {//选择是已基层，用自己的ID
                            paramMap.put("inId", FrameUtlis.getAccount());
                        } else {
                            paramMap.put("inId", strings.get(3));
                        }
                        paramMap.put("one", strings.get(0));
                        paramMap.put("two", two);
                        paramMap.put("twoFloor", twoFloor);
                        // A second-level id of "-1" together with a concrete second level means
                        // one person was picked, so the last item's id replaces inId.
                        if (twoFloor.equals("-1") && !two.equals("all")) {//选择的确定具体的人
                            paramMap.put("inId", frameListItems.get(frameListItems.size() - 1).getId());
                        }
                        // Both the native summary and the web report are refreshed, so the two
                        // stay on the same filters.
                        getBatong();
                        webView.reload();
                    }
                });
                zz.show();
                break;
            case R.id.et_search:
                Bundle bundle = new Bundle();
                // Seven comma-separated fields in a fixed order (one, two, twoFloor, inId,
                // join_code, sTime, eTime); the search screen must split them in this order.
                bundle.putString("map", paramMap.get("one") + "," + paramMap.get("two") + "," +
                        paramMap.get("twoFloor") + "," + paramMap.get("inId") + "," + paramMap.get("join_code") + "," + paramMap.get("sTime") + "," + paramMap.get("eTime"));
                ActivityUtil.startActivity(Activity_KaXiang_TJ.this, Activity_Search_TJ.class, bundle, false);
                break;
            case R.id.tv_timePicker://设置时间
                String tag1 = tvTimePicker.getTag().toString();
                String s = "";
                String s1 = "";
                // An empty tag opens the dialog with empty start and end strings instead of
                // splitting.
                if (tag1 != null && !tag1.equals("")) {
                    String[] split1 = tag1.split(",");
                    s = split1[0];
                    s1 = split1[1];
                }
                DoubleDateDialogUtil timeUtil = new DoubleDateDialogUtil(Activity_KaXiang_TJ.this, s, s1);
                timeUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout, String startTime, String endTime, String time) {
                        // An empty time string is treated as an invalid range, so paramMap and the
                        // tag stay unchanged and only the toast appears.
                        if (time != null && !"".equals(time)) {
                            tvTimePicker.setTag(startTime + "," + endTime);
                            tvTimePicker.setText(time);
                            paramMap.put("sTime", startTime);
                            paramMap.put("eTime", endTime);
                            getBatong();
                            webView.reload();
                        } else MyToast.instance().show("起始时间不能大于结束时间！");
                    }
                });
                timeUtil.show();
                break;
            case R.id.click1:
                // Before the summary has arrived there are no card names, so the tap does nothing.
                if (kaxiangList == null) break;
                String[] click1 = new String[kaxiangList.size()];
                for (int i = 0; i < kaxiangList.size(); i++) {
                    click1[i] = kaxiangList.get(i).getName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                AlertDialog dialog = builder.setItems(click1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_click1.setText(kaxiangList.get(which).getName());

                        // Keeps the sort currently shown: type 2 looks up tv_click2's text in
                        // sorts, so "成交次数" gives 2 and the placeholder "列表排序" gives 0.
                        int categoryIDOrSortID = getCategoryIDOrSortID(2);
                        getList(which, categoryIDOrSortID);
                    }
                })
                        .show();    //弹出框在中间
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                break;
            case R.id.click2:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                AlertDialog dialog1 = builder1.setItems(sorts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_click2.setText(sorts[which]);
                        // Keeps the card currently shown: type 1 finds tv_click1's text among the
                        // card names, and while it still reads "卡项选择" the result is 0, the first
                        // card.
                        int categoryIDOrSortID = getCategoryIDOrSortID(1);
                        //分类排序 请求网络
                        getList(categoryIDOrSortID, which);
                    }
                })
                        .show();    //弹出框在中间
                Window window1 = dialog1.getWindow();
                window1.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Turns a label back into a position by matching text; duplicate names resolve to the first
     * match, and no match leaves the default 0.
     */
    private int getCategoryIDOrSortID(int type) {  //1 获取卡项下标   2 获取排序下标
        int categoryIDOrSortID = 0;
        switch (type) {
            case 1:
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < kaxiangList.size(); i++) {
                    String name = kaxiangList.get(i).getName();
                    ids.add(name);
                }
                String s1 = tv_click1.getText().toString();
                // When the names include the label, indexOf gives its first position; otherwise
                // the value stays 0.
                if (ids.contains(s1)) categoryIDOrSortID = ids.indexOf(s1);
                break;
            case 2:
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < sorts.length; i++) {
                    strings.add(sorts[i]);
                }
                String s = tv_click2.getText().toString();
                // The trailing space in "成交金额 " is part of the match, so the label from
                // sorts[which] finds its own position again.
                if (strings.contains(s)) categoryIDOrSortID = strings.indexOf(s);
                break;
        }
        return categoryIDOrSortID;
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content and cleared history come before detaching and destroy(), so the view
            // no longer shows the report when it is freed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes a second call skip this block.
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Exposes the current filters to the embedded report page through a single string getter.
     */
    public class AndroidtoJs extends BaseWebView2JS {
        @JavascriptInterface
        public String getData() {
            //token，一级，二级,二级对应的ID,选择用户ID,code,开始时间,结束时间,权限
            String getData = FrameUtlis.getToken() + ","
                    + paramMap.get("one") + ","
                    + paramMap.get("two") + ","
                    + paramMap.get("twoFloor") + ","
                    + paramMap.get("inId") + ","
                    + paramMap.get("join_code") + ","
                    + paramMap.get("sTime") + ","
                    + paramMap.get("eTime") + ","
                    + FrameUtlis.getMainRole();
            // Nine comma-joined fields: token, one, two, twoFloor, inId, join_code, sTime, eTime,
            // main role; a missing key appears as the text "null" in its slot.
            return getData;

        }

    }
}
