/*
 * Builds a treatment-plan calendar for a customer's chosen cart items, lets the user pick a visit
 * spacing rule, a plan name and a technician, and submits the plan to the server. The incoming
 * extras are summarised by initstatistics into a visit count, the longest service time and a total
 * amount. The header text and an embedded H5 calendar, loaded through AgentWeb, both read these
 * values, the page through the androidPhone JavaScript bridge. The page calls back into the bridge
 * to get day offsets, clear the picks and report the plan period. The title's right button then
 * asks the page for its dates via pitch_time, validates them, builds a MldzChufangSendModel and
 * posts it through sendResult.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.mldz.model.MldzCartLCXMModel;
import com.alvenix.app.workmeeting.mldz.model.MldzChufangSendModel;
import com.alvenix.app.workmeeting.mldz.model.MldzJisModel;
import com.alvenix.app.workmeeting.mldz.utils.DaysDialogUtil;
import com.alvenix.app.workmeeting.mldz.utils.WeeksDialogUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.DateUtils;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.CustomSelectJis;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//美丽定制 处方日历
public class MldzChufangActivity extends Activity_Base {

    private MyTitleView mldzChufangBack;
    private WebView mldzChufangMainRiliWebview;
    private TextView mldzChufangMainJiangetv;
    private TextView mldzChufangMainJiangeselect;
    private TextView mldzChufangMainXingqitv;
    private TextView mldzChufangMainXingqiselect;
    /**
     * Created at the end of findViewById; the click listeners and the lifecycle overrides read
     * this field when they run.
     */
    private AgentWeb agentWeb;
    /**
     * Bridge object registered with the page under the name androidPhone; its methods read the
     * counters below.
     */
    private MldzChuFangInterface mldzChuFangInterface;
    private ScrollView mldzChufangScrollView;
    private TextView mldzChufangMainTv1;
    private TextView mldzChufangMainTv2;
    private TextView mldzChufangMainTv3;
    private TextView mldzChufangMainTv4;
    private EditText mldzChufangMainChufangming;
    private RecyclerView mldzChufangMainItemRecycler;
    private TextView mldzChufangMainTimeTv;
    private TextView mldzChufangMainMeirongshiselect;
    private TextView mldzChufangMainEnter;
    private EditText mldzChufangMainFuwushichangEt;

    //传入参数
    private String chufang = "";
    /**
     * Sent as the plan's target, while chufang is sent as its symptom.
     */
    private String linian = "";
    private UserAllInfoModel.ListBean userinfo;
    /**
     * Cart lines from the cartitem extra. initstatistics replaces each price with its line total,
     * so every later reader sees totals.
     */
    private ArrayList<MldzCartLCXMModel> allSelectItem;
    /**
     * Empty until initJis succeeds; the technician picker receives whatever list is here at click
     * time.
     */
    private List<MldzJisModel.ListBean> mldzJisModelList = new ArrayList<>();
    //总项目数
    private int allCount = 0;
    //到店次数
    private int allDdCount = 0;
    //处方日历周期
    private int allCxDays = 0;
    //总金额
    private int allMoney = 0;
    //总服务时长
    private int allTime = 0;
    private MldzChuFangInterface interfaceChufang;
    private String h5Json = "";
    /**
     * Parses the yyyy-MM-dd dates returned by pitch_time into epoch milliseconds.
     */
    private SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String errorMessage = "";
    private DecimalFormat df = new DecimalFormat("######0");
    /**
     * Created with the activity on the main thread, so runnables posted here run on that thread;
     * the bridge methods use it before touching views.
     */
    private Handler handler = new Handler();
    /**
     * Copied from the userinfo extra; stays empty when that extra is missing.
     */
    private String store_code = "";
    private String token = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_chufang_main);
    }

    @Override
    protected void findViewById() {
        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra("userinfo");
        token = FrameUtlis.getToken();
        // Everything that depends on the passed plan runs only when the userinfo extra is present;
        // without it the counters stay 0 and no technician list is fetched.
        if(serializableExtra!=null){
            userinfo = (UserAllInfoModel.ListBean) serializableExtra;
            chufang = intent.getStringExtra("chufang");
            linian = intent.getStringExtra("linian");
            store_code = userinfo.getStore_code();
            allSelectItem = (ArrayList<MldzCartLCXMModel>) intent.getSerializableExtra("cartitem");
            // The statistics must be computed before the header TextViews below are filled,
            // because they print allCount, allDdCount and allMoney.
            initstatistics();
            initJis();
        }
        mldzChufangBack = ((MyTitleView) findViewById(R.id.mldz_chufang_backbtn));
        mldzChufangBack.setActivity(this);
        // The progress dialog shown here is closed by any failed check in checkAllSelect, or by a
        // load error in sendResult.
        mldzChufangBack.setOnRithtListener(new MyTitleView.OnRightListener() {
            @Override
            public void onRight() {
                //捆绑所有的数据 发送给后台
               showProgressDialog(MldzChufangActivity.this,R.string.showProgressDialog_send);
                //check所有选择
                checkAllSelect();


            }
        });

        // Moving focus to the title keeps the EditText fields from taking focus when the screen
        // opens.
        mldzChufangBack.setFocusable(true);
        mldzChufangBack.setFocusableInTouchMode(true);
        mldzChufangBack.requestFocus();
        mldzChufangMainRiliWebview = ((WebView) findViewById(R.id.mldz_chufang_main_rili_webview));
        mldzChufangMainJiangetv = ((TextView) findViewById(R.id.mldz_chufang_main_jiangetv));
        mldzChufangMainJiangeselect = (TextView) findViewById(R.id.mldz_chufang_main_jiangeselect);
        mldzChufangMainXingqitv = (TextView) findViewById(R.id.mldz_chufang_main_xingqitv);
        mldzChufangMainXingqiselect = (TextView) findViewById(R.id.mldz_chufang_main_xingqiselect);
        mldzChufangScrollView = ((ScrollView) findViewById(R.id.mldz_chufang_scrollview));
        mldzChufangMainTv1 = (TextView) findViewById(R.id.mldz_chufang_main_tv1);
        mldzChufangMainTv1.setText("规划总项目数："+allCount+"个");
        mldzChufangMainTv2 = (TextView) findViewById(R.id.mldz_chufang_main_tv2);
        mldzChufangMainTv2.setText("规划到店次数："+allDdCount+"次");
        mldzChuFangInterface  = new MldzChuFangInterface();
        mldzChufangMainTv3 = (TextView) findViewById(R.id.mldz_chufang_main_tv3);
        mldzChufangMainTv4 = (TextView) findViewById(R.id.mldz_chufang_main_tv4);
        // Clicks on the period text go to this activity's onClick, which has an empty body.
        mldzChufangMainTv3.setOnClickListener(this);
        mldzChufangMainMeirongshiselect = (TextView) findViewById(R.id.mldz_chufang_main_meirongshiselect);
        mldzChufangMainChufangming = (EditText) findViewById(R.id.mldz_chufang_main_chufangming);
        mldzChufangMainTv4.setText("规划总金额："+allMoney+"元");
        // The list field is read at click time, so it is still empty if initJis has not answered
        // yet.
        mldzChufangMainMeirongshiselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //技师选择
                CustomSelectJis customSelectJis = new CustomSelectJis(MldzChufangActivity.this,
                        v,mldzJisModelList);

                customSelectJis.show();
            }
        });
        mldzChufangMainJiangeselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the previously chosen option index as a string, and -1 is passed
                // when nothing has been picked yet. The dialog also receives the weekday selector
                // and agentWeb, which is read from the field at the moment of the click.
                int starTag=-1;
                if(v.getTag()!=null){
                    starTag = Integer.parseInt(v.getTag().toString());
                }
                //选择日期间隔弹出日历
                DaysDialogUtil daysDialogUtil = new DaysDialogUtil(MldzChufangActivity.this,(TextView)v,
                        starTag,mldzChufangMainXingqiselect,agentWeb);
                daysDialogUtil.show();
            }
        });
        mldzChufangMainXingqiselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tag convention as the interval selector; here the interval selector is the
                // view passed along with agentWeb.
                int starTag=-1;
                if(v.getTag()!=null){
                    starTag = Integer.parseInt(v.getTag().toString());
                }

                //选择星期弹出日历
                WeeksDialogUtil weeksDialogUtil = new WeeksDialogUtil(MldzChufangActivity.this,(TextView)v,
                        starTag,mldzChufangMainJiangeselect,agentWeb);
                weeksDialogUtil.show();
            }
        });

        LinearLayout allLayout = (LinearLayout) findViewById(R.id.lays);
        // Created last. The listeners above read agentWeb only when clicked, so assigning it after
        // they are attached is enough.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(allLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.MLDZ_CFRILI_URL);
        // Makes the bridge methods callable from page scripts as androidPhone.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", mldzChuFangInterface);
        
            }

    /**
     * Asks the page for its chosen dates through pitch_time and does all checking and assembly in
     * the callback. The checks run in this order: date count, plan name, technician. Each failure
     * shows a toast, closes the progress dialog from the title button and returns before anything
     * is sent.
     */
    private void checkAllSelect(){
        //check日历的选择天数、处方名称、技师
        agentWeb.getJsEntraceAccess().quickCallJs("pitch_time", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                // The reply is stripped of its first and last characters and split on commas.
                // Entries from index 1 onward are the service dates, so split length minus one
                // must equal allDdCount. Example: with allDdCount 3, a reply of four entries
                // passes.
                int length = value.length();
                String substring = value.substring(1, length - 1);
                String[] split = substring.split(",");
                //选择的服务日期个数必须等于规划的到店次数
                if(split.length-1!=allDdCount){
                    errorMessage="处方时间次数小于"+allDdCount+"天!";
                    MyToast.instance().show(errorMessage);
                    dismissProgressDialog();
                    return;
                }

                String chufangming = mldzChufangMainChufangming.getText().toString();
                if(chufangming==null||chufangming.trim().equals("")){
                    errorMessage="处方名称不能为空!";
                    MyToast.instance().show(errorMessage);
                    dismissProgressDialog();
                    return;
                }
                Object tag = mldzChufangMainMeirongshiselect.getTag();
                if(tag==null){
                    errorMessage="请选择技师";
                    MyToast.instance().show(errorMessage);
                    dismissProgressDialog();
                    return;
                }
                // The cast requires the selector's tag to hold a MldzJisModel.ListBean.
                MldzJisModel.ListBean selectjis = (MldzJisModel.ListBean) tag;
                //组装参数
                String begin_time= split[0].trim();
                String end_time = split[1].trim();
                String jis = selectjis.getAccount();
                String join_code = userinfo.getJoin_code();
                String type = "";
                // A non-empty weekday selection marks the plan as week-based. clearSelect empties
                // that text, which makes the plan fall back to day.
                String weektext = mldzChufangMainXingqiselect.getText().toString();
                if(weektext!=null&&!weektext.equals("")){
                    //按周
                    type ="week";
                }else{
                    //按天
                    type ="day";
                }
                String last_end_time = split[split.length-1];
                MldzChufangSendModel mldzChufangSendModel = new MldzChufangSendModel();
                mldzChufangSendModel.setJis(jis+"");
                mldzChufangSendModel.setJoin_code(join_code);
                mldzChufangSendModel.setStore_code(store_code);
                // Day carries the period last reported through jgDate, or 0 if the page never
                // reported one.
                mldzChufangSendModel.setDay((allCxDays==0?0:allCxDays)+"");
                mldzChufangSendModel.setName(chufangming);
                mldzChufangSendModel.setSymptom(chufang);
                mldzChufangSendModel.setTarget(linian);
                mldzChufangSendModel.setToken(token);
                mldzChufangSendModel.setUser_id(userinfo.getUid()+"");
                mldzChufangSendModel.setType(type);
                String user_password = "";
                // The operator account, sent as inper, is read from the login JSON stored in
                // SnappyDB under user_password and parsed as a LoginBean.
                try {
                    user_password = SnappyDBUtil.getInstance().get("user_password");
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
                user_password = new Gson().fromJson(user_password, LoginBean.class).getAccount();
                mldzChufangSendModel.setInper(user_password);
                ArrayList<String> timeList = new ArrayList<>();
                // Each date from index 1 onward is sent as epoch milliseconds in a string. A date
                // that fails to parse is skipped, so this list can be shorter than allDdCount.
                for(int i=1;i<split.length;i++){
                    String time = split[i].trim();
                    long linshi = 0L;
                    try {
                         linshi = dataFormat.parse(time).getTime();
                        timeList.add(linshi+"");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mldzChufangSendModel.setTime(timeList);
                mldzChufangSendModel.setPlan(castShopCartArr());
                String json = new Gson().toJson(mldzChufangSendModel);
                // The upload and the navigation that follows it are posted to the main-thread
                // handler instead of running inside the ValueCallback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendResult(json);
                    }
                });
            }
        });
    }

    /**
     * Sends the plan JSON together with the token to v5.Meilidingzhi/pres_save. The reply arrives
     * as a list whose elements are read by position.
     */
    private void sendResult(String json) {
        HashMap<String,String> map = new HashMap();
        map.put("result",json);
        map.put("token",token);
        new OkUtils().post("v5.Meilidingzhi/pres_save",map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {
                // Only a first element of "1" counts as success; any other code returns without
                // leaving the screen.
                String code = array.get(0).toString();
                if(code==null||!code.equals("1")){
                    return;
                }
                // The third element is the order number, which is handed to
                // MldzChufangInfoActivity along with the store code and the customer.
                String number = array.get(2).toString();
                Intent intent = new Intent(MldzChufangActivity.this,MldzChufangInfoActivity.class);
                intent.putExtra("orderNumber",number);
                intent.putExtra("store_code",store_code);
                intent.putExtra("userinfo",userinfo);
                //销毁此activity 以及中间的activity
                for(int i=0;i<MyApplication.activitys.size();i++){
                    Activity an = MyApplication.activitys.get(i);
                    if(an instanceof MldzMakeChufangActivity||
                            an instanceof MldzMeiliwenzhenActivity||
                            an instanceof MldzShopActivity||
                            an instanceof MldzUserinfoActivity||
                            an instanceof MldzChoiceUserActivity){
                        //销毁掉
                        an.finish();
                    }
                }
                MldzChufangActivity.this.startActivity(intent);
                MldzChufangActivity.this.finish();
            }

            @Override
            public void loadError(String errorMessage) {
                MyToast.instance().show(errorMessage);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    /**
     * Groups the cart lines by cardType into the four buckets sent as plan. A pro line is keyed by
     * its listType, so a later pro line with the same listType replaces the earlier one. A stored
     * or time line goes into an inner map per listType, and a num line into an inner map per code.
     * Each inner map is keyed by right, holding the right and the use count. cardType must not be
     * null, because equals is called on it.
     */
    private HashMap<String,Object> castShopCartArr(){
        HashMap<String,MldzChufangSendModel.ValueKey> proMap = new HashMap<>();//套餐
        HashMap<String,MldzChufangSendModel.ValueKey> storedInnerMap = new HashMap();//储值的内层
        HashMap<String,MldzChufangSendModel.ValueKey> numInnerMap = new HashMap();//次卡的内层
        HashMap<String,MldzChufangSendModel.ValueKey> timeInnerMap = new HashMap();//time的内层
        HashMap<String,HashMap<String,MldzChufangSendModel.ValueKey>> storedMap = new HashMap();//储值的外层 key:listType
        HashMap<String,HashMap<String,MldzChufangSendModel.ValueKey>> numMap = new HashMap();//次卡的外层 key:code
        HashMap<String,HashMap<String,MldzChufangSendModel.ValueKey>> timeMap = new HashMap();//time的外层 key:listType
        int size = allSelectItem.size();
        for(int i=0;i<size;i++){
            MldzCartLCXMModel mldzCartLCXMModel = allSelectItem.get(i);
            String listType = mldzCartLCXMModel.getListType();
            String cardType = mldzCartLCXMModel.getCardType();
            if(cardType.equals("pro")){
                proMap.put(listType,new MldzChufangSendModel.ValueKey(listType,mldzCartLCXMModel.getUseNum()+""));
            }
            if(cardType.equals("stored")){
                MldzChufangSendModel.ValueKey valueKey = new MldzChufangSendModel.ValueKey(mldzCartLCXMModel.getRight(), mldzCartLCXMModel.getUseNum() + "");
                // Get-or-create step. The inner maps declared above are replaced here whenever
                // they are used. Example: two stored lines with listType A and rights r1 and r2
                // end as stored = {A: {r1, r2}}.
                storedInnerMap = storedMap.get(listType) != null ? storedMap.get(listType) : new HashMap<String,MldzChufangSendModel.ValueKey>();
                storedInnerMap.put(mldzCartLCXMModel.getRight(),valueKey);
                storedMap.put(listType,storedInnerMap);
            }
            if(cardType.equals("num")){
                MldzChufangSendModel.ValueKey valueKey = new MldzChufangSendModel.ValueKey(mldzCartLCXMModel.getRight(), mldzCartLCXMModel.getUseNum() + "");
                numInnerMap = numMap.get(mldzCartLCXMModel.getCode()) != null ? numMap.get(mldzCartLCXMModel.getCode()) : new HashMap<String,MldzChufangSendModel.ValueKey>();
                numInnerMap.put(mldzCartLCXMModel.getRight(),valueKey);
                numMap.put(mldzCartLCXMModel.getCode(),numInnerMap);
            }

            if(cardType.equals("time")){
                MldzChufangSendModel.ValueKey valueKey = new MldzChufangSendModel.ValueKey(mldzCartLCXMModel.getRight(), mldzCartLCXMModel.getUseNum() + "");
                timeInnerMap = timeMap.get(listType) != null ? timeMap.get(listType) : new HashMap<String,MldzChufangSendModel.ValueKey>();
                timeInnerMap.put(mldzCartLCXMModel.getRight(),valueKey);
                timeMap.put(listType,timeInnerMap);
            }
        }
        // A line whose cardType matches none of the four values is left out of the result.
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("pro",proMap);
        hashMap.put("stored",storedMap);
        hashMap.put("num",numMap);
        hashMap.put("time",timeMap);
        return hashMap;
    }

    /**
     * Derives the header numbers from the cart. allCount is the line count, allDdCount the largest
     * useNum, allTime the largest shichang, and allMoney the sum of the truncated line totals.
     * Example: lines with useNum 3 and 5 and shichang 60 and 90 give allDdCount 5 and allTime 90,
     * because the maximum is taken, not the sum. Every price must parse as a number, otherwise
     * parseDouble throws.
     */
    private void initstatistics() {
        //总项目数=item的长度
        allCount = allSelectItem.size();
        //首先找到使用次数的最大值和服务时长的最大值，并累计总金额
        int size = allSelectItem.size();
        int maxDd = 0;
        int maxTime = 0;
        for(int i=0;i<size;i++){
            MldzCartLCXMModel mldzCartLCXMModel = allSelectItem.get(i);
            //到店次数
            int useNum = mldzCartLCXMModel.getUseNum();
            if(useNum>maxDd){
                maxDd = useNum;
            }
            //服务时长
            int shichang = mldzCartLCXMModel.getShichang();
            if(shichang>maxTime){
                maxTime = shichang;
            }
            //金额
            double price = Double.parseDouble(mldzCartLCXMModel.getPrice());
            // The cast applies to the product, so only the line total is truncated:
            // price "12.9" with useNum 3 gives 38. The item's price is then overwritten
            // with this line total, which getCartList later sends as money; running this twice
            // would multiply again.
            int money= (int) (price* mldzCartLCXMModel.getUseNum());
            mldzCartLCXMModel.setPrice(money+"");
            allMoney+=money;
        }
        //到店次数就是maxDd 的值
        allDdCount = maxDd;
        //服务时长即为maxTime
        allTime = maxTime;
    }




    /**
     * Fetches the store's technicians from v5.Meilidingzhi/jis. On a reply whose first element is
     * "1", the third element is parsed as MldzJisModel and its list replaces mldzJisModelList. Any
     * other code leaves the list as it was, and a load error only shows a toast.
     */
    private void initJis(){
        HashMap<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("store_code",userinfo.getStore_code());
        map.put("join_code",FrameUtlis.getJoinCode());
        new OkUtils().post("v5.Meilidingzhi/jis",map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList array) {
                String code = array.get(0).toString();
                if(code==null||!code.equals("1")){
                    return;
                }
                String jistext = array.get(2).toString();
                MldzJisModel mldzJisModel = new Gson().fromJson(jistext, MldzJisModel.class);
                mldzJisModelList = mldzJisModel.getList();
            }

            @Override
            public void loadError(String errorMessage) {
                MyToast.instance().show(errorMessage);
            }
        }).execute4List();

    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Forwards pause and resume to AgentWeb so that the page's WebView follows the activity's
     * lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }



    /**
     * Tears down the AgentWeb WebView together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Methods the calendar page calls as androidPhone. JavascriptInterface methods run on the
     * WebView's bridge thread, which is why the methods that change views post to handler.
     */
    public class MldzChuFangInterface {
        @JavascriptInterface
        public String  getUserinfo() {
            return new Gson().toJson(userinfo);
        }

        @JavascriptInterface
        public String getAllTime(){
            return allTime+"";
        }

        /**
         * Returns the planned visit count allDdCount, which is the same number checkAllSelect
         * requires the page's date list to match.
         */
        @JavascriptInterface
        public String getAllCount(){
            return allDdCount+"";
        }
        @JavascriptInterface
        public void clearSelect() {//点击的时候，就需要清除选项
            // Clearing both the text and the tags makes spaceData return "-1", and makes
            // checkAllSelect send type day, until a new choice is made.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mldzChufangMainJiangeselect.setText("");
                    mldzChufangMainJiangeselect.setTag(null);
                    mldzChufangMainXingqiselect.setTag(null);
                    mldzChufangMainXingqiselect.setText("");
                }
            });
        }

        /**
         * Builds one row per cart line for the page. The money field carries the line total
         * written by initstatistics, not the unit price.
         */
        @JavascriptInterface
        public String getCartList() {
             //返回sendlist的json
            //id、name、time、money、count
            int size = allSelectItem.size();
             ArrayList<SendListHoder> sendListHoders = new ArrayList<>();
            for(int i=0;i<size;i++){
                MldzCartLCXMModel mldzCartLCXMModel = allSelectItem.get(i);
                //Id：索引，name：名字 time：服务时长 money：花费金额 count：使用次数
                SendListHoder sendListHoder = new SendListHoder(mldzCartLCXMModel.getCode() + "",
                        mldzCartLCXMModel.getName(),
                        mldzCartLCXMModel.getShichang() + "",
                        mldzCartLCXMModel.getPrice(),
                        mldzCartLCXMModel.getUseNum() + "");
                sendListHoders.add(sendListHoder);
            }
            return new Gson().toJson(sendListHoders);
        }

        /**
         * Computes one day offset per planned visit from the chosen rule and returns them as a
         * JSON array of allDdCount strings.
         */
        @JavascriptInterface
        public String spaceData(String starTime){
                //check tag
            Object xingqi = mldzChufangMainXingqiselect.getTag();
            Object jiange = mldzChufangMainJiangeselect.getTag();
            String[] res =new String[allDdCount];
            // Returns "-1" when neither an interval nor a weekday is chosen, which is the state
            // clearSelect leaves.
            if(xingqi==null&&jiange==null){
                //最后返回-1
                return "-1";
            }else{
                //首先算出开始日期的天数
                int startTime1 = 0 ;
                // startTime1 stays 0 for a null or empty start, and it is used only as the first
                // entry in interval mode.
                if(starTime!=null&&!starTime.equals("")){
                    startTime1 =  DateUtils.spaceDays(starTime);
                }
                //按照间隔
                if(jiange!=null){
                    StringBuffer stringBuffer = new StringBuffer(startTime1+",");
                    // In interval mode, visit i falls at (index + 1) * i. Example: tag "2" with
                    // allDdCount 4 gives itemIndex 3 and the entries start, 3, 6, 9.
                    int itemIndex = Integer.parseInt(jiange.toString())+1;
                    res[0] = startTime1+"";
                    for(int i=1;i<=allDdCount-1;i++){
                        res[i]=itemIndex*i+"";
                    }
                }else{
                    //按星期的算出日期的距离天数
                    int s = DateUtils.nowIsWeekDay(starTime)-1;
                    // s is the result of nowIsWeekDay for the start date minus one, with 0
                    // remapped to 7, so it can be compared with the picked tag plus one.
                    if(s==0) s=7;
                    // chazhi is how far ahead the picked day lies from s; a negative value wraps
                    // into the following week. Example: s 5 with tag 1 gives chazhi -3 and an
                    // offset of 7 - 5 + 2 = 4, so allDdCount 3 yields 4, 11, 18. s 2 with tag 4
                    // yields 3, 10, 17.
                    int chazhi = Integer.parseInt(xingqi.toString())+1 - s;
                    int abs = Math.abs(chazhi);
                    if(chazhi<0){
                        abs = 7-s+Integer.parseInt(xingqi.toString())+1;
                         res[0]=abs+"";
                    }else{
                        res[0]=(abs)+"";
                    }
                    int index = abs;
                    for(int i=1;i<=allDdCount-1;i++){
                        res[i]=(index + i * 7)+"";//每次相隔一周
                    }
                }
                return new Gson().toJson(res);
            }
        }

        @JavascriptInterface
        public void h5ReturnValue(String s){
            MyToast.instance().show(s);
        }
        @JavascriptInterface
        public void topScroll(){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls the outer ScrollView to 20 pixels below its top.
                    mldzChufangScrollView.scrollTo(0,20);
                }
            });
        }

        @JavascriptInterface
        //从h5 获得选择的开始周期和结束周期
        public void jgDate(final String d1, final String d2) {
            // The period is the span that DateUtils.spaceDays reports between the page's two
            // dates, with 0 raised to 1, so equal dates count as one day. It is kept in allCxDays,
            // sent as day, and shown in the period text.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int i = DateUtils.spaceDays(d1,d2);
                    if(i==0){
                        i=1;
                    }
                    allCxDays=i;
                    mldzChufangMainTv3.setText("规划处方周期："+i+"天");
                }
            });
        }
    }



    /**
     * Row shape that getCartList hands to the page. Gson takes the JSON keys id, name, time, money
     * and count from these field names.
     */
    private class SendListHoder{
        //Id：索引，name：名字 time：服务时长 money：花费金额 count：使用次数
        private String id;
        private String name;
        private String time;
        private String money;
        private String count;

        /**
         * Every value is stored as a string, so getCartList converts the numeric cart fields with
         * string concatenation before building a row.
         */
        public SendListHoder(String id, String name, String time, String money, String count) {
            this.id = id;
            this.name = name;
            this.time = time;
            this.money = money;
            this.count = count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
