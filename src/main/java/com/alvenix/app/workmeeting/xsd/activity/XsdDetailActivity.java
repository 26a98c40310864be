/*
 * Shows one student-loan web page in an embedded browser and lets that page drive native
 * navigation. loadViewLayout reads the launch extras first: order number, jump type, customer and
 * the type code. On one path it also closes earlier loan-flow screens. findViewById then maps the
 * type code to a page address and loads it. The page reaches back through a JavaScript object
 * registered as "androidPhone", which hands it parameters and opens the next screens with the
 * state captured at launch.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * <p>
 * Description:学生贷: 规则说明页面，订单详情页面
 *
 */
public class XsdDetailActivity extends Activity_Base {

    private MyTitleView xsdDetailBack;

    /**
     * Chooses the page in initTitle and is passed on unchanged as the "type" extra of each
     * forwarded screen.
     */
    private String type;
    private String ordernum;
    
    private LinearLayout xsdDetailWebview;
    private AgentWeb agentWeb;

    private String url;

    private XsdDetailInteface xsdDetailInteface;
    private UserAllInfoModel.ListBean userinfo;
    /**
     * Filled from the "isFrist" extra, spelled that way, with null turned into "".
     */
    private String isfirst = "";    //随跳转传给后续页面

    /**
     * The "0" default survives only when "qq" is 1 and no "result" bundle arrives; otherwise it is
     * overwritten, possibly with null.
     */
    private String jumptype = "0"; //表示从哪个页面跳到此页面，传给H5页面

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_detail);

        xsdDetailInteface = new XsdDetailInteface();

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        Bundle bundle = intent.getBundleExtra("result");
        // A missing "qq" extra reads as -1, which takes the plain-extras branch below.
        int result = intent.getIntExtra("qq",-1);  //为1时要关闭所有之前的XSD页面
        isfirst = intent.getStringExtra("isFrist") == null ? "" : intent.getStringExtra("isFrist");

        if(result == 1){
            //关闭所有之前贷款流程相关页面
            for (int i = MyApplication.activitys.size()-2 ; i >= 0; i--) {
                Activity activity = MyApplication.activitys.get(i);
                if(activity instanceof XsdPayNextActivity || activity instanceof XsdPayActivity || activity instanceof XsdDetailActivity){
                    activity.finish();
                    MyApplication.activitys.remove(activity);
                }
            }
            // Coming back from the flow, the order number, jump type and customer arrive inside the
            // "result" bundle rather than as plain extras.
            if (bundle != null){
                ordernum  = bundle.getString("ordernum");
                jumptype = bundle.getString("jumptype");
                userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
            }
        }else{
            ordernum = intent.getStringExtra("ordernum");
            jumptype = intent.getStringExtra("jumptype");
            userinfo = (UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");
        }

    }

    /**
     *  根据类型选择要加载的地址
     */
    private void initTitle() {
        // Switching on a String throws NullPointerException when type is null. Any code other than
        // "1" to "4" leaves url null; "1" and "4" load the same page.
        switch (type){
            case "1":
                url = MyURL.XSD_XQ;
                break;
            case "2":
                url = MyURL.XSD_YGZH;
                break;
            case "4":
                url = MyURL.XSD_XQ;
                break;
            case "3":
                url = MyURL.XSD_GXXQ;
                break;
        }
    }

    @Override
    protected void findViewById() {
        xsdDetailBack = (MyTitleView) findViewById(R.id.xsd_detail_back);
        xsdDetailBack.setActivity(this);

        xsdDetailWebview = (LinearLayout) findViewById(R.id.xsd_detail_webview);

        // Must run before go(url), since url is only assigned there.
        initTitle();

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdDetailWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(url);
        //添加javascript互调
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdDetailInteface);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initImmerse(){
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding each lifecycle event keeps the embedded page paused, resumed and torn down
        // together with the activity.
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Bridge object whose methods read and write the enclosing activity's fields, so it reflects
     * the state loaded at launch.
     */
    class XsdDetailInteface extends BaseWebView2JS {

        @JavascriptInterface
        public String getParams(){
            // Joins four values with commas: order number, token, jump type, join code. A null
            // order number becomes the text "null", e.g. "null,tok,0,jc".
            return ordernum + "," + FrameUtlis.getToken() + "," + jumptype+","+FrameUtlis.getJoinCode();
        }

        /**
         * JS调安卓方法，用于跳下个页面并且设置参数
         * @param value  逗号分隔：0.金额  1.uid  2.订单号  5.类型  6.分期
         */
        @JavascriptInterface
        public void sendParamsAndJumpActivity(String value) {

            // Needs at least seven fields; fields 3 and 4 are ignored. For example,
            // "500,12,A1,x,y,2,6" gives amount "500", uid 12, order "A1", type "2" and instalments
            // "6".
            String temp[] = value.split(",");
            // A non-numeric uid throws NumberFormatException before anything is sent.
            int uid = Integer.parseInt(temp[1]);
            Bundle bundle =  new Bundle();
            // Writes the uid onto the shared userinfo object itself, so later calls see it too.
            userinfo.setUid(uid);
            bundle.putSerializable("userinfo",userinfo);
            bundle.putString("ordermoney", temp[0]);
            bundle.putString("ordernum",temp[2]);
            // This bundle "type" comes from the page, while the intent "type" extra below keeps
            // the activity's own code.
            bundle.putString("type",temp[5]);
            bundle.putString("fenqi",temp[6]);

            Intent intent = new Intent(XsdDetailActivity.this, XsdPayActivity.class);
            intent.putExtra("result",bundle);
            intent.putExtra("type",type);
            intent.putExtra("isFrist",isfirst);
            startActivity(intent);
        }

        /**
         * JS调安卓方法，用于跳下个页面并且设置参数
         * @param value  原样传给下个页面
         */
        @JavascriptInterface
        public void sendParams(String value) {
            Bundle bundle =  new Bundle();
            bundle.putSerializable("userinfo",userinfo);
            bundle.putString("ordernum",ordernum);
            // The page's string is forwarded as-is under "value", next to the order number held
            // since launch.
            bundle.putString("value",value);


            Intent intent = new Intent(XsdDetailActivity.this, XsdPayNextActivity.class);
            intent.putExtra("result",bundle);
            intent.putExtra("type",type);
            intent.putExtra("isFrist",isfirst);
            startActivity(intent);

        }

        /*  js调原生方法 ： 跳转到订单记录页面 */
        @JavascriptInterface
        public void jumpRecord(){
            Intent intent = new Intent(XsdDetailActivity.this, XsdRecordActivity.class);
            intent.putExtra("ordernum",ordernum);
            intent.putExtra("type",type);
            startActivity(intent);
        }

        /*  js调原生方法 ： 跳转到补签页面 */
        @JavascriptInterface
        public void jumpBuQian(){
            Intent intent = new Intent(XsdDetailActivity.this, XsdBuQianActivity.class);
            intent.putExtra("ordernum",ordernum);
            intent.putExtra("type",type);
            startActivity(intent);
        }

        /*  js调原生方法 ： 跳转到停款页面 */
        @JavascriptInterface
        public void stopNext(){
            Intent intent = new Intent(XsdDetailActivity.this, XsdStopDetailActivity.class);
            // Sends userinfo as a plain extra, not inside a "result" bundle.
            intent.putExtra("userinfo",userinfo);
            intent.putExtra("ordernum",ordernum);
            startActivity(intent);
        }

        /*  js调原生方法 ： 关闭该webview页面 */
        @JavascriptInterface
        public void finishAct(){
            // Closes this screen from script, which leads to the onDestroy forwarding above.
            finish();
        }

        /**
         * 弹出提示
         * @param msg 提示内容
         */
        @JavascriptInterface
        public  void errorAlert(String msg) {
            MyToast.instance().show(msg);
        }
    }
}
