/*
 * Shows a consumption statistics screen: a header of three totals fetched by a POST request, and a
 * list whose rows come from a page in an embedded WebView through a JavaScript bridge named "xmh".
 * Both data sources are driven by the shared paramMap, which holds the chosen frame levels,
 * account, join code and date range. On start, the date tag is set, InitZZJG.init receives
 * paramMap and both text views, and initHeadView then sends the totals request and loads the page.
 * The organisation and date pickers each rewrite paramMap, then call getBatong and reload the
 * WebView so both parts show the new selection.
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

public class Activity_HaoKa_TJ extends Activity_Base {
    private RecyclerView mRecyclerView;
    /**
     * Shared query state under the keys one, two, twoFloor, inId, sTime, eTime and join_code. The
     * pickers and getNextFloorLevel write it; getBatong and the bridge's getData read it.
     */
    public HashMap<String, String> paramMap=new HashMap<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yejitongji);
    }

    @Override
    protected void findViewById() {
        MyTitleView myTitleView=findViewById(R.id.MyTitleView);
        myTitleView.setTitleData(this,"消耗统计");
        tvTimePicker=findViewById(R.id.tv_timePicker);
        tvZuzhijiagou=findViewById(R.id.tv_zuzhijiagou);
        mRecyclerView=findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void setListener() {
        tvTimePicker.setOnClickListener(this);
        tvZuzhijiagou.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Must run before any date picker click, because onClick splits this tag to preselect the
        // dialog's dates.
        initTime();
        InitZZJG.init(paramMap,tvTimePicker,tvZuzhijiagou);
        // Runs after InitZZJG.init because getBatong, called inside it, reads paramMap at once.
        initHeadView();
    }

    private void initTime() {
        String[] days = DateUtils.getTodayAndToday();
        tvTimePicker.setText(DateUtils.setNYR(days[0])+" — "+DateUtils.setNYR(days[1]));
        // The text shows formatted dates, while the tag keeps the raw start and end joined by one
        // comma. The date branch of onClick splits on that comma and reads indices 0 and 1.
        tvTimePicker.setTag(days[0]+","+days[1]);//将起始结束时间进行tag标记
    }

    private void getFramData() {
        LoginBean loginBean=null;
        String json_user_password="";
        String json_join_code_bean="";
        try {
            json_user_password= SnappyDBUtil.getInstance().get("user_password");
            json_join_code_bean=SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
            json_join_code_bean="";
        }
        loginBean=GsonFactory.getGson().fromJson(json_user_password,LoginBean.class);
        String me_account=loginBean.getAccount();

        LoginBean.JoinCodeBean joinCodeBean=GsonFactory.getGson().fromJson(json_join_code_bean, LoginBean.JoinCodeBean.class);
        ArrayList<LoginBean.JoinCodeBean.FramListBean> framListBean=(ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();
        LoginBean.JoinCodeBean.FramListBean secondFram=framListBean.get(1);//获取二级框架

        String[] time=tvTimePicker.getTag().toString().split(",");

        paramMap.put("one",""+joinCodeBean.getFram_id());
        paramMap.put("two","all");//默认所有人
        paramMap.put("twoFloor",""+secondFram.getFram_name_id());
        paramMap.put("inId",me_account);
        paramMap.put("sTime",time[0]);
        paramMap.put("eTime",time[1]);
        paramMap.put("join_code",joinCodeBean.getCode());

        //设置门店、组织架构框的内容
        tvZuzhijiagou.setText(joinCodeBean.getFram_id_name()+" > "+secondFram.getName());
    }

    /**
     * Header total views, assigned once in initHeadView and filled by setBatong.
     */
    private TextView tv1,tv2,tv3;
    private void initHeadView() {
        View inflate = View.inflate(mContext, R.layout.include_yejitongji, null);
        tv1=inflate.findViewById(R.id.tv_1);
        tv2=inflate.findViewById(R.id.tv_2);
        tv3=inflate.findViewById(R.id.tv_3);
        TextView title1 = inflate.findViewById(R.id.title1);
        TextView title2 = inflate.findViewById(R.id.title2);
        TextView title3 = inflate.findViewById(R.id.title3);
        title1.setText("总消耗金额");
        title2.setText("消耗顾客");
        title3.setText("消耗项目");
        // twoFloor must be set before getBatong, which sends it as twoListId. The tv fields are
        // assigned above so the request's callback has views to write into.
        getNextFloorLevel();
        getBatong();
        webView=inflate.findViewById(R.id.webview);
        initWebView();

        // Starts with no rows and four column labels. Rows arrive later from the page through
        // AndroidtoJs.setData; the header view stays above them.
        mAdapter=new YeJiTongJiAdapter(R.layout.item_yejitongji,null, new String[]{"消耗人数", "消耗项目", "消耗金额", "消耗占比"});
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(inflate);
    }

    /**
     * Takes the entry at index 1 of the frame list as the second-level frame and stores its id
     * under twoFloor, overwriting any earlier value. The list needs at least two entries.
     */
    public void getNextFloorLevel(){
        //1.拿到所有的一级数据
        LoginBean.JoinCodeBean joinCodeBean = FrameUtlis.getJoinCodeBean();
        //2.获取到框架列表
        List<LoginBean.JoinCodeBean.FramListBean> framListBeans = joinCodeBean.getFram_list();
        //3.拿到当前二级框架
        LoginBean.JoinCodeBean.FramListBean secondFloorBean = framListBeans.get(1);
        paramMap.put("twoFloor",""+secondFloorBean.getFram_name_id());
    }

    /**
     * Renames paramMap keys to request fields (one→oneClick, two→twoClick, twoFloor→twoListId,
     * sTime→startTime, eTime→endTime) and adds the token. The response is read as a list.
     */
    private void getBatong() {
        HashMap map=new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("oneClick",paramMap.get("one"));
        map.put("twoClick",paramMap.get("two"));
        map.put("twoListId",paramMap.get("twoFloor"));
        map.put("inId",paramMap.get("inId"));
        map.put("join_code",paramMap.get("join_code"));
        map.put("startTime",paramMap.get("sTime"));
        map.put("endTime",paramMap.get("eTime"));
        new OkUtils()
                .post("v5.Statistical/consumption_index", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    // The list needs at least three elements; the toString of element 2 is parsed
                    // as JSON by setBatong.
                    @Override
                    public void onSuccess(ArrayList arrayList) {
                        //第三项为汇总数据
                        setBatong(arrayList.get(2).toString());
                    }

                    // Failure leaves the header with its previous numbers.
                    @Override
                    public void loadError(String msg) {

                    }
                })
                .execute4List();
    }

    /**
     * Missing keys give NaN for amount and 0 for the counts. For example
     * {"amount":12.5,"renshu":3,"pro_num":4} shows "3 人" and "4 个". Malformed JSON is caught, and
     * the header is left unchanged.
     */
    private void setBatong(String json) {
        try {
            JSONObject object=new JSONObject(json);
            double amount=object.optDouble("amount");
            int renshu=object.optInt("renshu");
            int pro_num=object.optInt("pro_num");
            tv1.setText(BigDecimalHelperUtil.round(amount));
            tv2.setText(renshu+" 人");
            tv3.setText(pro_num+" 个");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private WebView webView;
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);    //设置支持JS
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false); //隐藏缩放控制
        settings.setDisplayZoomControls(false);
        /**
         * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据
         * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据
         * LOAD_CACHE_ELSE_NETWORK , 只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
         */
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new PageHostWebViewClient(this, MyURL.XIAOHAOTONGJI));
        // Registered before loadUrl so the page's script can reach xmh.getData and xmh.setData
        // from its first load.
        webView.addJavascriptInterface(new AndroidtoJs(),"xmh");
        webView.loadUrl(MyURL.XIAOHAOTONGJI);
    }

    /**
     * JavaScript calls these methods on a WebView background thread, not the UI thread.
     */
    public class AndroidtoJs extends BaseWebView2JS {
        @JavascriptInterface
        public void setData(String data){
            MyLog.print(data);
            // Parsing happens on the bridge thread; only the adapter update is posted to the UI
            // thread.
            final YeJiTongJiListBean bean= GsonFactory.getGson().fromJson(data,YeJiTongJiListBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces all rows at once; the header added in initHeadView is kept.
                    mAdapter.setNewData(bean.getList());
                }
            });

        }

        //用于给WebView返回数据
        @JavascriptInterface
        public String getData(){
            // Returns nine comma-joined fields in a fixed order: token, one, two, twoFloor, inId,
            // join_code, sTime, eTime and main role. For example "tok,5,all,12,u1,J9,S,E,R". A key
            // missing from paramMap shows up as the text "null".
            String data=FrameUtlis.getToken()+","+paramMap.get("one")+",";
            data+= ((HashMap) paramMap).get("two")+",";
            data+=((HashMap) paramMap).get("twoFloor")+",";
            data+=((HashMap) paramMap).get("inId")+",";
            data+=((HashMap) paramMap).get("join_code")+",";
            data+=((HashMap) paramMap).get("sTime")+",";
            data+=((HashMap) paramMap).get("eTime")+",";
            data+= FrameUtlis.getMainRole();
            return data;
        }
    }

    private TextView tvTimePicker,tvZuzhijiagou;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_zuzhijiagou:
                FrameRoleUtil frameRoleUtil=new FrameRoleUtil(mContext,tvZuzhijiagou);
                frameRoleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View textView) {
                        // A null tag means nothing was chosen, so paramMap is kept and nothing
                        // reloads. Otherwise element 1 of the tag list holds the chosen
                        // FrameListItem list.
                        Object tag = textView.getTag();
                        if (tag != null) {
                            ArrayList<Object> tagList = (ArrayList<Object>) tag;
                            ArrayList<FrameListItem> list = (ArrayList<FrameListItem>) tagList.get(1);
                            // Index 0 is the first-level id, 1 is the two value, 2 is twoFloor and
                            // 3 is an account.
                            ArrayList<String> strings = RoleSelUtil.getOneTwoFloorAndAccount(list);
                            String two="", twoFloor="";
                            two = strings.get(1);
                            twoFloor = strings.get(2);
                            //判断当前的一级框架是门店 还是总经理
                            if (TextUtils.equals(strings.get(0), FrameUtlis.getFram_id())){
                                // If the chosen first level is the user's own frame, the user's
                                // own account is queried; otherwise the account in index 3 is
                                // used.
                                paramMap.put("inId",FrameUtlis.getAccount());
                            }else {
                                paramMap.put("inId",strings.get(3));
                            }
                            paramMap.put("one",strings.get(0));
                            paramMap.put("two",two);
                            paramMap.put("twoFloor",twoFloor);
                            //没有二级框架且未选择所有人时，inId取所选列表最后一项的ID
                            if (twoFloor.equals("-1") && !two.equals("all")){
                                // Runs after the inId choice above, so this value wins in the case
                                // it covers.
                                paramMap.put("inId",list.get(list.size()-1).getId());
                            }
                            getBatong();
                            // Both parts are refreshed. The reload reruns the page, which can then
                            // read the new values through getData.
                            webView.reload();
                        }

                    }
                });
                frameRoleUtil.show();
                break;
            case R.id.tv_timePicker:
                String dateTag = tvTimePicker.getTag().toString();
                String sTime = "",eTime="";
                // An empty tag opens the dialog with blank start and end dates.
                if (dateTag != null && !dateTag.equals("")){
                    String[] dates = dateTag.split(",");
                    sTime = dates[0];
                    eTime = dates[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil=new DoubleDateDialogUtil(this,sTime,eTime);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout,String sNYR, String eNYR,String showText) {
                        // The dialog reports an invalid range with empty text. The tag and
                        // paramMap are left as they were, and nothing refreshes.
                        if (showText == null || "".equals(showText)){
                            MyToast.instance().show("起始时间不能大于结束时间！");
                            return;//不重新返回数据
                        }
                        // The tag is kept in step with paramMap so the next dialog opens on this
                        // range.
                        tvTimePicker.setTag(sNYR+","+eNYR);
                        tvTimePicker.setText(showText);

                        paramMap.put("sTime",sNYR);
                        paramMap.put("eTime",eNYR);
                        getBatong();
                        webView.reload();
                    }
                });
                doubleDateDialogUtil.show();
                break;
        }
    }

    private YeJiTongJiAdapter mAdapter;

    @Override
    protected void onDestroy() {
        // Loads a blank page and clears history, then detaches the view from its header parent
        // before destroy. The field is set to null so nothing later uses the destroyed view.
        if(webView!=null){
            webView.loadDataWithBaseURL(null,"", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.destroy();
            webView=null;
        }
        // Called last, after the WebView has been torn down.
        super.onDestroy();
    }
}
