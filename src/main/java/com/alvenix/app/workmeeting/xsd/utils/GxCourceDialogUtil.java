/*
 * Shows a centred dialog, 80% of the screen in each direction, that hosts a web page through
 * AgentWeb and trades course-selection data with it. The constructor stores the clicked TextView,
 * the cart item and the snCode, count and token strings, then builds the layout and loads the page
 * at once. The page calls the inner bridge object registered as androidPhone to read those inputs
 * and any earlier choice, then either closes the dialog or submits a JSON choice. An accepted
 * choice is kept as the clicked view's tag and on the cart item. The web view is destroyed when
 * the dialog is dismissed.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdCourceModel;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.MyToast;

public class GxCourceDialogUtil extends BaseDiadog {

    private Activity activity;
    private View contextView;
    private AgentWeb agentWeb;
    private LinearLayout xsdGdDialogWebview;
    private XsdGXShopCartModel xsdShopCartItemModel;
    private XsdCourceDialogInterface xsdCourceDialogInterface;
    /**
     * The caller's clicked view, cast in the constructor, so it must be a TextView; its tag holds
     * the last accepted JSON and its text shows whether anything is chosen.
     */
    private TextView myClickView;
    private String snCode="";
    private String count="0";
    private String token="";
    /**
     * Bound to the main looper so the bridge can change view text, because JavaScript interface
     * methods are not called on the UI thread.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    public GxCourceDialogUtil(Context context, View v, XsdGXShopCartModel xsdShopCartItemModel, Activity activity, String snCode, String count, String token) {
        super(context);
        this.myClickView= (TextView) v;
        this.xsdShopCartItemModel=xsdShopCartItemModel;
        this.activity=activity;
        this.snCode=snCode;
        this.count=count;
        this.token=token;
        xsdCourceDialogInterface=new XsdCourceDialogInterface();
        initLayoutItem();
        setDialogLocation(Gravity.CENTER);
    }

    /**
     * Runs from the constructor after the bridge fields are set, because the page starts loading
     * here and may ask for them straight away.
     */
    private void initLayoutItem() {
        contextView=View.inflate(context, R.layout.xsd_gd_cource_dialog,null);
        customDialogShowitems.addView(contextView);
        Display display = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp=mDialog. getWindow().getAttributes();
        // For example, a 1080 by 1920 display gives an 864 by 1536 dialog.
        lp.width = (int)(display.getWidth() * 0.8);
        lp.height=(int)(display.getHeight()*0.8);
        mDialog.getWindow().setAttributes(lp);

        // The page supplies its own controls, so the base title, divider and confirm button are
        // hidden.
        titleLay.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        customDialogEnter.setVisibility(View.GONE);

        xsdGdDialogWebview= (LinearLayout) contextView.findViewById(R.id.xsd_gd_dialog_webview);//为空 网页不显示

        agentWeb=AgentWeb.with(activity)
                .setAgentWebParent(xsdGdDialogWebview,new LinearLayout.LayoutParams(-1,-1))//第一个参数是 父容器，第二个参数是 父容器的布局参数
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_GD_H5_COURCE);

        // The page's script must use the name androidPhone to reach these methods.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdCourceDialogInterface);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        });
    }

    @Override
    protected void onEnterBtnClick(View v) {
        //该内容在 js返回中 重写了方法的内容
    }

    public class XsdCourceDialogInterface{
        @JavascriptInterface
        public String getCodeArr(){
            // Comma-joined in a fixed order the page must split on: item code, snCode, count,
            // token, item name; e.g. code A1, sn S9 and count 2 give A1,S9,2,<token>,<name>.
            String str=xsdShopCartItemModel.getCode()+","+snCode+","+count+","+token+","+xsdShopCartItemModel.getName();
            return str;
        }

        @JavascriptInterface
        public void escDialog(){
            mDialog.dismiss();
        }

        @JavascriptInterface
        public void enterValue(final String json){
            //定义实体 接收判断
            XsdCourceModel xsdCourceModel=new Gson().fromJson(json,XsdCourceModel.class);
            // Rejects a null parse result, or one where both the daixuan and guding lists are null
            // or empty, with a toast asking the user to choose the card's contents; the dialog
            // stays open.
            if(xsdCourceModel==null||((xsdCourceModel.getDaixuan()==null||xsdCourceModel.getDaixuan().size()==0)
                    &&(xsdCourceModel.getGuding()==null||xsdCourceModel.getGuding().size()==0))){
                MyToast.instance().show("请选择该卡的包含内容~!");
                return;
            }

            myClickView.setTag(json);
            // The label change is posted to the main thread because this method runs on the bridge
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(json.equals("")){
                        myClickView.setText("请选择");
                    }else{
                        myClickView.setText("已选择");
                    }
                }
            });

            //Json传递给实体类使用
            xsdShopCartItemModel.setCourseSetJson(json);
            // Dismissing also fires the listener that destroys the web view.
            mDialog.dismiss();
        }

        @JavascriptInterface
        public String returnInitValue(){
            String json="";
            Object obj=myClickView.getTag();
            // Returns the JSON last accepted by enterValue, so a reopened page can restore it; a
            // missing or blank tag gives an empty string.
            if(obj!=null&&!obj.toString().trim().equals("")){
                json=obj.toString();
            }
            Log.e("xxxxxx",json);
            return json;
        }
    }
}
