/*
 * Shows a debt statistics screen: a header with five summary figures and an embedded web page,
 * above a list of rows that the page sends back. A shared paramMap holds the query (organisation
 * levels, person id, join code and a start/end date). Startup fills paramMap, and then one request
 * fills the five figures while the web page reads the same values through the JavaScript bridge.
 * Changing the date range or the organisation node rewrites paramMap, then repeats the request and
 * reloads the page, so both parts always show the same query.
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

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FuZhai_TJ extends Activity_Base {
    private WebView           webView;
    private TextView          tvTimePicker;
    private TextView          tvZuzhijiagou;
    private TextView          tv1, tv2, tv3, tv4, tv5;
    private RecyclerView      mRecyclerView;
    private YeJiTongJiAdapter mAdapter;
    /**
     * Query state shared by the request, the JavaScript bridge and both pickers, with keys one,
     * two, twoFloor, inId, sTime, eTime and join_code; getBatong renames them to the server's
     * parameter names.
     */
    public HashMap<String, String> paramMap = new HashMap<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yejitongji);
    }

    @Override
    protected void findViewById() {
        ((MyTitleView) findViewById(R.id.MyTitleView)).setTitleData(this, "负债统计");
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
        // initTime runs first so the picker already carries a date range tag when InitZZJG.init
        // receives it; initHeadView runs last because its request reads paramMap.
        initTime();
        InitZZJG.init(paramMap, tvTimePicker, tvZuzhijiagou);
        initHeadView();
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        // The two returned entries are the start and end day; both are today.
        String[] todayAndToday = DateUtils.getTodayAndToday();
        tvTimePicker.setText(DateUtils.setNYR(todayAndToday[0]) + " — " + DateUtils.setNYR(todayAndToday[1]));
        // The tag keeps the raw dates joined by a comma, and later code splits that tag back into
        // start and end, while the text holds only the formatted form.
        tvTimePicker.setTag(todayAndToday[0] + "," + todayAndToday[1]);
    }

    /**
     * 获得组织架构默认
     */
    private void getFramData() {
        String personBean = "";
        String framData = "";
        try {
            //根据key获取
            personBean = SnappyDBUtil.getInstance().get("user_password");
            framData = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Both beans are parsed from JSON strings kept in SnappyDB; a read failure is only printed
        // and leaves the strings empty.
        LoginBean loginData = GsonFactory.getGson().fromJson(personBean, LoginBean.class);
        LoginBean.JoinCodeBean jsonBean = GsonFactory.getGson().fromJson(framData, LoginBean.JoinCodeBean.class);
        // Index 1 is the second organisation level, whose id and name become the default second
        // filter.
        LoginBean.JoinCodeBean.FramListBean nextFram = ((ArrayList<LoginBean.JoinCodeBean.FramListBean>) jsonBean.getFram_list()).get(1);
        String inid = loginData.getAccount();
        String[] tag = tvTimePicker.getTag().toString().split(",");
        paramMap.put("one", jsonBean.getFram_id() + "");
        paramMap.put("two", "all");
        // A fram_name_id of -1 is stored as an empty twoFloor, so a value of -1 is sent as ""
        // rather than "-1".
        if (nextFram.getFram_name_id() == -1) paramMap.put("twoFloor", "");
        else paramMap.put("twoFloor", nextFram.getFram_name_id() + "");
        paramMap.put("inId", inid);
        paramMap.put("sTime", tag[0]);
        paramMap.put("eTime", tag[1]);
        paramMap.put("join_code", jsonBean.getCode());
        // The label shows the path as "first level name > second level name".
        tvZuzhijiagou.setText(jsonBean.getFram_id_name() + " > " + nextFram.getName());
    }

    /**
     * 在列表上面放置头布局
     */
    private void initHeadView() {
        View head = View.inflate(mContext, R.layout.include_fuzhaitongji, null);
        tv1 = (TextView) head.findViewById(R.id.tv_1);
        tv2 = (TextView) head.findViewById(R.id.tv_2);
        tv3 = (TextView) head.findViewById(R.id.tv_3);
        tv4 = (TextView) head.findViewById(R.id.tv_4);
        tv5 = (TextView) head.findViewById(R.id.tv_5);
        TextView title1 = (TextView) head.findViewById(R.id.title1);
        TextView title2 = (TextView) head.findViewById(R.id.title2);
        TextView title3 = (TextView) head.findViewById(R.id.title3);
        TextView title4 = (TextView) head.findViewById(R.id.title4);
        TextView title5 = (TextView) head.findViewById(R.id.title5);
        title1.setText("总负债金额");
        title2.setText("负债顾客数");
        title3.setText("导入顾客数");
        title4.setText("导入金额");
        title5.setText("负债项目数");
        // Runs before getBatong so twoFloor is already in paramMap when the request is built.
        getNextFloorLevel();
        // tv1 to tv5 are assigned above, so setBatong has its views even if the reply arrives
        // before the list is set up.
        getBatong();
        webView = (WebView) head.findViewById(R.id.webview);
        initWebView();
        // The adapter starts with no rows and four column titles; its rows come only from
        // AndroidtoJs.setData.
        mAdapter = new YeJiTongJiAdapter(R.layout.item_yejitongji, null, new String[]{"负债人数", "负债项目", "负债金额", "负债占比"});
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The header holds both the figures and the WebView, so they scroll with the list.
        mAdapter.addHeaderView(head);
    }

    private void getBatong() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", FrameUtlis.getToken());
        hashMap.put("oneClick", paramMap.get("one"));
        hashMap.put("twoClick", paramMap.get("two"));
        hashMap.put("twoListId", paramMap.get("twoFloor"));
        hashMap.put("inId", paramMap.get("inId"));
        hashMap.put("join_code", paramMap.get("join_code"));
        hashMap.put("startTime", paramMap.get("sTime"));
        hashMap.put("endTime", paramMap.get("eTime"));
        // The same endpoint is called again on every date or organisation change; loadError is
        // empty, so on failure the figures keep their last values.
        new OkUtils().post("v5.tongji/fuzhai", hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Only the third element of the result list is used; it must be a JSON object
                // text.
                setBatong(list.get(2).toString());
            }

            @Override
            public void loadError(String json) {

            }
        }).execute4List();
    }

    private void setBatong(String json) {
        try {
            JSONObject jb = new JSONObject(json);
            // optString returns an empty string for a missing key, so a missing field shows only
            // its unit, for example " 人".
            String total_fuzhai = jb.optString("total_fuzhai");
            String user_fuzhai = jb.optString("user_fuzhai");
            String user_num = jb.optString("user_num");
            String inport_amount = jb.optString("inport_amount");
            String num_fuzhai = jb.optString("num_fuzhai");
            tv1.setText(total_fuzhai);
            tv2.setText(user_fuzhai + " 人");
            tv3.setText(user_num + " 人");
            tv4.setText(inport_amount + " 元");
            tv5.setText(num_fuzhai + " 个");
        } catch (JSONException e) {
            // On malformed JSON no label is changed.
            e.printStackTrace();
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);             //支持缩放大小
        settings.setLoadWithOverviewMode(false);    //是否显示全窗口大小
        settings.setBuiltInZoomControls(false);     //内置缩放控制器
        settings.setDisplayZoomControls(false);     //是否显示缩放控制器
        // No cache means each webView.reload fetches the page again, so it picks up the new query
        // via getData.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new PageHostWebViewClient(this, MyURL.FUZHAITONGJI));
        // The page's scripts reach setData and getData through the name "xmh".
        webView.addJavascriptInterface(new AndroidtoJs(), "xmh");
        webView.loadUrl(MyURL.FUZHAITONGJI);
    }

    /**
     * 取组织架构第二级的层级ID作为twoFloor
     */
    public void getNextFloorLevel() {
        // Reads the second level of the stored join code bean and puts its fram_name_id into
        // paramMap as it stands, so -1 is kept as "-1" here.
        LoginBean.JoinCodeBean.FramListBean framListBean = FrameUtlis.getJoinCodeBean().getFram_list().get(1);
        paramMap.put("twoFloor", framListBean.getFram_name_id() + "");
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timePicker:
                // The tag set by initTime or by an earlier pick holds "start,end", which gives the
                // dialog its preset dates.
                String tag = tvTimePicker.getTag().toString();
                String bTime = "";
                String eTime = "";
                if (tag != null && !tag.equals("")) {
                    String[] split = tag.split(",");
                    bTime = split[0];
                    eTime = split[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(Activity_FuZhai_TJ.this, bTime, eTime);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout layout, String startTime, String endTime, String startTimeFormat) {
                        // An empty formatted start time is how the dialog reports a start later
                        // than the end; the toast is shown and the old range is kept.
                        if (startTimeFormat == null || "".equals(startTimeFormat)) {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                            return;
                        }
                        //获取值
                        tvTimePicker.setTag(startTime + "," + endTime);
                        //展示值
                        tvTimePicker.setText(startTimeFormat);
                        //设置值
                        paramMap.put("sTime", startTime);
                        paramMap.put("eTime", endTime);
                        //参数变了，刷新列表和跳转webview
                        getBatong();
                        // The reloaded page calls getData again and so sees the new sTime and
                        // eTime.
                        webView.reload();
                    }
                });
                doubleDateDialogUtil.show();
                break;
            case R.id.tv_zuzhijiagou:
                FrameRoleUtil frameRoleUtil = new FrameRoleUtil(mContext, tvZuzhijiagou);
                frameRoleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        // The tag is a list whose element 1 is the list of items shown in the
                        // third column for the chosen organisation.
                        Object tag = view.getTag();
                        if (tag == null) return;         //数据为NULL，返回
                        ArrayList lastList = (ArrayList) tag;              //取得所有数据
                        ArrayList<FrameListItem> floorList = (ArrayList<FrameListItem>) lastList.get(1);       //取 three通过组织ID取得的岗位或职员的列表
                        // From its use here, the result holds the first level id at 0, two at 1,
                        // twoFloor at 2 and a person id at 3.
                        ArrayList str = RoleSelUtil.getOneTwoFloorAndAccount(floorList);
                        String two = (String) str.get(1);                         //获得three列表中展示的第一个item_id
                        String twoFloor = (String) str.get(2);                    //获得three列表中展示的第一个item_id_name_id
                        //当默认加载系统登陆者的信息时inId == account
                        //当默认加载系统登陆者主岗位信息时 inId == id
                        if (TextUtils.equals((CharSequence) str.get(0), FrameUtlis.getFram_id())) {
                            paramMap.put("inId", FrameUtlis.getAccount());
                        } else {
                            ((HashMap) paramMap).put("inId", str.get(3));
                        }
                        ((HashMap) paramMap).put("one", str.get(0));              //one 父级架构id
                        paramMap.put("two", two);                                 //two 岗位或职员名称id
                        paramMap.put("twoFloor", twoFloor);                       //two的id_name_ID
                        //当未选中“岗位层级”且three层展现方式为岗位或职员时(此时three下显示列表为具体的职位或员工)
                        //则inId为该列表下最后一列的item_id
                        if (twoFloor.equals("-1") && !two.equals("all")) {
                            paramMap.put("inId", floorList.get(floorList.size() - 1).getId());
                        }
                        // The figures and the page are refreshed together so they keep matching
                        // paramMap.
                        getBatong();
                        webView.reload();

                    }
                });
                frameRoleUtil.show();
                break;
        }
    }

    /**
     * 与H5交互的接口
     */
    public class AndroidtoJs extends BaseWebView2JS {
        @JavascriptInterface
        public void setData(String jsonStr) {  //接收数据
            MyLog.print(jsonStr);
            // Parsing runs on the bridge thread, and only the adapter update is posted to the UI
            // thread, since views may be touched only there.
            final YeJiTongJiListBean yeJiTongJiListBean = GsonFactory.getGson().fromJson(jsonStr, YeJiTongJiListBean.class);
            runOnUiThread(new Runnable() {
                public void run() {
                    mAdapter.setNewData(yeJiTongJiListBean.getList()); //根据json数据重新加载数据
                }
            });
        }

        @JavascriptInterface
        public String getData() { //发送数据
            // The page reads this as nine comma-separated fields in a fixed order: token, one,
            // two, twoFloor, inId, join_code, sTime, eTime and main role, so reordering breaks the
            // page.
            String data = FrameUtlis.getToken() + "," +
                    paramMap.get("one") + "," +
                    paramMap.get("two") + "," +
                    paramMap.get("twoFloor") + "," +
                    paramMap.get("inId") + "," +
                    paramMap.get("join_code") + "," +
                    paramMap.get("sTime") + "," +
                    paramMap.get("eTime") + "," +
                    FrameUtlis.getMainRole();
            //日志中不输出token
            MyLog.print(data.substring(data.indexOf(',') + 1));
            // For example "T,1,all,5,..." logs "1,all,5,...", dropping everything up to the first
            // comma.
            return data;
        }
    }

    @Override
    protected void onDestroy() {
        //清理资源
        if (webView != null) {
            // Loading an empty page before destroying stops the current page's content.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // The null marks the view as released, so the guard skips this cleanup if it runs
            // again.
            webView = null;
        }
        super.onDestroy();
    }
}
