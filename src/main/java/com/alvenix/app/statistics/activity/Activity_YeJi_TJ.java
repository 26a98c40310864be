/*
 * Shows performance statistics for a chosen organisation scope and date range: three totals and an
 * embedded web page in a header, with a detail list below. paramMap is the shared filter state.
 * The scope picker and the date dialog update it, then getBatong fetches the totals again from
 * v5.Statistical/performance_index and the page is reloaded. The page reads the same filters
 * through the xmh bridge's getData and sends list rows back through setData, which fills the
 * adapter. processLogic runs initTime, then InitZZJG.init with paramMap and both pickers, then
 * initHeadView, which builds the header and loads the totals and the page for the first time.
 */
package com.alvenix.app.statistics.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.statistics.adapter.YeJiTongJiAdapter;
import com.alvenix.app.statistics.bean.YeJiTongJiListBean;
import com.alvenix.app.statistics.util.InitZZJG;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.base.PageHostWebViewClient;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.BigDecimalHelperUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_YeJi_TJ extends Activity_Base {


    private RecyclerView mRecyclerView;
    private YeJiTongJiAdapter mAdapter;
    private WebView webView;
    private TextView tvTimePicker;
    /**
     * Filter state under the keys one, two, twoFloor, inId, join_code, sTime and eTime. getBatong
     * and the page's getData both read it, so both see the same selection.
     */
    public HashMap<String, String> paramMap = new HashMap<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yejitongji);
    }

    @Override
    protected void findViewById() {
        ((MyTitleView) findViewById(R.id.MyTitleView)).setTitleData(Activity_YeJi_TJ.this, "业绩统计");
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
        // Gives the time picker its text and a start,end tag before InitZZJG.init receives the
        // picker.
        initTime();
        InitZZJG.init(paramMap,tvTimePicker,tvZuzhijiagou);
        initHeadView();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_zuzhijiagou:
                FrameRoleUtil fru = new FrameRoleUtil(mContext, tvZuzhijiagou);
                fru.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        // A null tag means nothing was chosen, so the filters stay unchanged.
                        Object listdata = view.getTag();

                        if (listdata == null)
                            return;
                        ArrayList<ArrayList<FrameListItem>> listData = (ArrayList<ArrayList<FrameListItem>>) listdata;
                        ArrayList<FrameListItem> displayList = listData.get(1);
                        // Of the returned strings, index 0 goes to one, 1 to two, 2 to twoFloor,
                        // and 3 is a candidate for inId.
                        ArrayList<String> list = RoleSelUtil.getOneTwoFloorAndAccount(displayList);
                        String two = list.get(1);
                        String twoFloor = list.get(2);

                        // When the top level equals the user's own frame id, the user's account
                        // becomes inId; otherwise the fourth returned value does.
                        if (TextUtils.equals(list.get(0), FrameUtlis.getFram_id())) {
                            paramMap.put("inId", FrameUtlis.getAccount());
                        } else {
                            paramMap.put("inId", list.get(3));
                        }

                        paramMap.put("one", list.get(0));
                        paramMap.put("two",two);
                        paramMap.put("twoFloor",twoFloor);

                        // Example: twoFloor "-1" with two "5" replaces inId with the id of the
                        // last displayed item; with two "all" the inId set above stays.
                        if (twoFloor.equals("-1") && !two.equals("all")) {
                            paramMap.put("inId",displayList.get(displayList.size()-1).getId());
                        }
                        // New totals are requested, and the page reloads so that its getData call
                        // sees the updated paramMap.
                        getBatong();
                        webView.reload();
                    }
                });
                fru.show();
                break;
            case R.id.tv_timePicker:

                // The tag holds "start,end", set by initTime or by the dialog, and those values
                // become the dialog's defaults; an empty tag leaves both defaults empty.
                String timeTag = tvTimePicker.getTag().toString();
                String startDefaultTime = "";
                String endDefaultTime = "";
                if (timeTag != null && !timeTag.equals("")) {

                    String[] split = timeTag.split(",");

                    startDefaultTime = split[0];
                    endDefaultTime = split[1];
                }

                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(Activity_YeJi_TJ.this,startDefaultTime,endDefaultTime);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout view, String startTime, String endTime, String showTime) {
                        // An empty showTime counts as an invalid range, as the toast says. Only a
                        // valid range updates the tag, the label, sTime and eTime, and refreshes
                        // the data.
                        if (showTime != null && !"".equals(showTime)) {
                            tvTimePicker.setTag(startTime + "," + endTime);
                            tvTimePicker.setText(showTime);

                            paramMap.put("sTime", startTime);
                            paramMap.put("eTime", endTime);
                            getBatong();
                            webView.reload();
                        } else {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        }
                    }
                });
                doubleDateDialogUtil.show();
                break;
        }
    }

    private void initHeadView() {

        View inflate = View.inflate(mContext, R.layout.include_yejitongji, null);

        // The totals views are bound before getBatong, whose callbacks write into them.
        tv1 = (TextView) inflate.findViewById(R.id.tv_1);
        tv2 = (TextView) inflate.findViewById(R.id.tv_2);
        tv3 = (TextView) inflate.findViewById(R.id.tv_3);

        TextView title1 = (TextView) inflate.findViewById(R.id.title1);
        TextView title2 = (TextView) inflate.findViewById(R.id.title2);
        TextView title3 = (TextView) inflate.findViewById(R.id.title3);

        title1.setText("销售总业绩");
        title2.setText("总顾客");
        title3.setText("总项目");

        // twoFloor is set before the first getBatong so that this request carries it. webView is
        // created only afterwards, and initWebView does the first page load.
        getNextFloorLevel();
        getBatong();

        webView = (WebView) inflate.findViewById(R.id.webview);
        initWebView();

        String[] titles = {"成交人数", "成交项目", "成交金额", "成交占比"};
        // Rows start empty and are filled by the page through setData.
        mAdapter = new YeJiTongJiAdapter(R.layout.item_yejitongji, null, titles);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The inflated layout, with the totals and the web page, scrolls as the list's header.
        mAdapter.addHeaderView(inflate);
    }

    /**
     * Uses the second entry of the user's frame list, so that list needs at least two entries; it
     * replaces any twoFloor already in the map.
     */
    public void getNextFloorLevel(){
        LoginBean.JoinCodeBean joinCodeBean = FrameUtlis.getJoinCodeBean();
        List<LoginBean.JoinCodeBean.FramListBean> fram_list = joinCodeBean.getFram_list();
        LoginBean.JoinCodeBean.FramListBean framListBean = fram_list.get(1);
        paramMap.put("twoFloor", framListBean.getFram_name_id() + "");

    }

    private TextView tvZuzhijiagou;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;

    /**
     * Builds the request from paramMap, and keys not yet set are sent as null values. Element 2 of
     * a successful result holds the totals JSON.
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

        new OkUtils().post("v5.Statistical/performance_index", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList result) {
                setBatong(result.get(2).toString());
            }

            @Override
            public void loadError(String msg) {
                // On failure the totals are blanked instead of showing figures from an earlier
                // selection.
                tv1.setText("");
                tv2.setText("");
                tv3.setText("");
            }
        }).execute4List();
    }

    private void setBatong(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optDouble gives NaN and optInt gives 0 when a key is missing. Only text that is not
            // valid JSON reaches the catch, which leaves the totals unchanged.
            double yeji = jsonObject.optDouble("yeji");
            int gukeshu = jsonObject.optInt("gukeshu");
            int xiangmushu = jsonObject.optInt("xiangmushu");

            tv1.setText(BigDecimalHelperUtil.round(yeji));
            tv2.setText(gukeshu + " 人");
            tv3.setText(xiangmushu + " 个");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the page and the xmh bridge; the cache is off so that each
        // reload fetches fresh data.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//从网络重新加载资源(不使用缓存)
        webView.setWebViewClient(new PageHostWebViewClient(this, MyURL.YEJITONGJI));

        // The bridge is added before loadUrl so the page can call it from its first load.
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
        webView.loadUrl(MyURL.YEJITONGJI);
    }

    private void initTime() {
        // Both array entries become the default range; the tag keeps the raw values for the dialog
        // to split later.
        String[] todayAndToday = DateUtils.getTodayAndToday();
        tvTimePicker.setText(DateUtils.setNYR(todayAndToday[0]) + " — " + DateUtils.setNYR(todayAndToday[1]));
        tvTimePicker.setTag(todayAndToday[0] + "," + todayAndToday[1]);
    }


    /**
     * Sets paramMap defaults from stored login data: the top frame id as one, "all" as two, the
     * second frame entry's id as twoFloor, the account as inId and the picker tag as the date
     * range. A read error leaves join_code empty.
     */
    private void getFramData() {

        String password = "";
        String join_code = "";
        try {
            password = SnappyDBUtil.getInstance().get("user_password");
            join_code = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
            join_code = "";
        }
        LoginBean loginBean = GsonFactory.getGson().fromJson(password, LoginBean.class);
        String account = loginBean.getAccount();

        LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(join_code, LoginBean.JoinCodeBean.class);
        LoginBean.JoinCodeBean.FramListBean framListBean = joinCodeBean.getFram_list().get(1);
        String s = tvTimePicker.getTag().toString();
        String[] split = s.split(",");

        paramMap.put("one", joinCodeBean.getFram_id() + "");
        paramMap.put("two", "all");
        paramMap.put("twoFloor", framListBean.getFram_name_id() + "");
        paramMap.put("inId", account);
        paramMap.put("sTime", split[0]);
        paramMap.put("eTime", split[1]);
        paramMap.put("join_code", joinCodeBean.getCode());

        tvZuzhijiagou.setText(joinCodeBean.getFram_id_name() + " > " + framListBean.getName());
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading empty content and clearing history stop the page before teardown. The view
            // is then detached from the header, destroyed and set to null, and super.onDestroy
            // runs last.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Exposed to the page under the name xmh.
     */
    public class AndroidtoJs extends BaseWebView2JS {

        @JavascriptInterface
        public void setData(String data) {
            // Bridge calls arrive off the UI thread, so the parsing happens here and only the
            // adapter update is posted to the UI thread.
            final YeJiTongJiListBean bean = GsonFactory.getGson().fromJson(data, YeJiTongJiListBean.class);
            MyLog.print(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setNewData(bean.getList());
                }
            });

        }

        @JavascriptInterface
        public String getData() {
            // Returns nine comma-joined values in a fixed order: token, one, two, twoFloor, inId,
            // join_code, sTime, eTime, main role. Unset map entries appear as the text null.
            String data = FrameUtlis.getToken() + "," + paramMap.get("one") + "," + paramMap.get("two") + "," + paramMap.get("twoFloor") + "," + paramMap.get("inId") + "," + paramMap.get("join_code")
                    + "," + paramMap.get("sTime") + "," + paramMap.get("eTime") + "," + FrameUtlis.getMainRole();
            return data;
        }
    }

}
