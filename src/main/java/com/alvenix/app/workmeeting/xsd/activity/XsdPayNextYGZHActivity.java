/*
 * Second page of a web-based payment flow: it shows the member's name and phone above an AgentWeb
 * page and exposes a JavaScript bridge named androidPhone. The launching activity supplies
 * userinfo, ordernum and value in a "result" bundle, plus a separate "isFrist" extra. The page
 * reads these through getParams, getParams2 and isFirst and reports problems through errorAlert.
 * It ends the flow through goPageForAdd, which either opens the detail screen or closes the
 * payment screens held in the app's activity list.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;

public class XsdPayNextYGZHActivity extends Activity_Base {
    private AgentWeb agentWeb;
    private XsdPayNextInterface xsdPayNextInterface;
    private LinearLayout xsdPaynextWebview;
    private UserAllInfoModel.ListBean userinfo = null;
    private MyTitleView xsdPaynextBack;
    private String ordernum = "";
    /**
     * String handed over by the first payment page's sendParams and returned to this page's script
     * unchanged.
     */
    private String value = "";
    private TextView xsdPayNextUsername;
    private String isFirst = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_pay_next);
        Intent intent = getIntent();
        // The bundle and its userinfo must be present, because findViewById reads the name and
        // phone from userinfo.
        Bundle bundle = intent.getBundleExtra("result");
        userinfo = (UserAllInfoModel.ListBean) bundle.getSerializable("userinfo");
        ordernum = bundle.getString("ordernum");
        value = bundle.getString("value");
        // The extra key is spelled "isFrist" on both sender and receiver; an absent or empty extra
        // leaves isFirst as the empty string.
        String first = intent.getStringExtra("isFrist");
        if(first != null && !first.equals("") ){
            isFirst = first;
        }
        Log.e("xxxx", "loadViewLayout: "+value );
    }

    @Override
    protected void findViewById() {
        xsdPayNextInterface = new XsdPayNextInterface();
        xsdPaynextBack = (MyTitleView) findViewById(R.id.xsd_paynext_back);
        xsdPaynextBack.setActivity(this);
        xsdPaynextWebview = (LinearLayout) findViewById(R.id.xsd_paynext_webview);
        xsdPayNextUsername = (TextView) findViewById(R.id.xsd_pay_next_username);
        xsdPayNextUsername.setText(userinfo.getUname()+"  ("+userinfo.getMobile()+")");
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(xsdPaynextWebview, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_YGZHZFXYB);
        // Page script reaches the inner interface's methods through the name androidPhone.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdPayNextInterface);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    class XsdPayNextInterface {
        //获取参数
        @JavascriptInterface
        public String getParams() {
            Log.e("xxxx", "getParams2: "+value );
            return value;
        }
        //获取登录参数
        @JavascriptInterface
        public String getParams2() {
            // Joins uid, token, order number and member code with commas, so uid 7, token t, order
            // n and code c give "7,t,n,c".
            String end =userinfo.getUid() + "," + FrameUtlis.getToken() + "," + ordernum+","+FrameUtlis.getJoinCode();
            return end;
        }
        @JavascriptInterface
        public void errorAlert(String msg) {
            MyToast.instance().show(msg);
            Log.e("xxxx2", "end:"+msg );
        }
        @JavascriptInterface
        public String isFirst() {
            return isFirst;
        }
        @JavascriptInterface
        public void goPageForAdd(String goPageFlag,String isAndroid,String data){
            Log.e("xxxx2", "end:"+data );
            // data must hold at least three comma-separated parts: part 0 is the order number and
            // part 2 the jump type, while part 1 is not read.
            String[] str=data.split(",");
            // Flag "1" opens the detail screen for the order; any other flag only closes payment
            // screens and this one.
            if (goPageFlag.equals("1")){
                Bundle bundle = new Bundle();
                bundle.putString("ordernum", str[0]);
                bundle.putString("jumptype", str[2]);
                bundle.putSerializable("userinfo", userinfo);
                Intent intent=new Intent(XsdPayNextYGZHActivity.this,XsdDetailActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("result", bundle);
                intent.putExtra("qq", 1);
                XsdPayNextYGZHActivity.this.startActivity(intent);
                //关闭页面
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity productActivity = MyApplication.activitys.get(i);
                    if (productActivity instanceof XsdPayYGZHActivity) {
                        productActivity.finish();
                        MyApplication.activitys.remove(productActivity);
                    }
                }
                finish();
            }else{
                // This branch finishes the first payment page and any open detail screens as well.
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity productActivity = MyApplication.activitys.get(i);
                    if (productActivity instanceof XsdPayYGZHActivity ||
                            productActivity instanceof XsdDetailActivity) {
                        productActivity.finish();
                        MyApplication.activitys.remove(productActivity);
                    }
                }
                finish();
            }
        }
    }
}
