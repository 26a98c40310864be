/*
 * Shows the same centered 80% web dialog and JavaScript bridge as CourceDialogUtil, but is bound
 * to an XsdYZShopCartModel. getCodeArr reads the code and name directly from that model.
 * enterValue accepts any string without parsing it. The selection is still stored both as the
 * clicked TextView's tag and in the model's courseSetJson, and dismissal destroys the web
 * lifecycle.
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

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.base.BaseDiadog;
import com.alvenix.base.MyURL;

public class CourceNDialogUtil extends BaseDiadog {

    private View contextView;


    private OnZkBtnClickListener onZkBtnClickListener;

    private OnZkEscClickListener onZkEscClickListener;

    private LinearLayout xsdGdDialogWebview;
    private AgentWeb agentWeb;
    private TextView myClickView;
    private  String snCode="",count="0",token="";
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getCodeArr reads getCode and getName from this model, and enterValue writes the page's JSON
     * into it through setCourseSetJson.
     */
    private XsdYZShopCartModel xsdShopCartItemModel;
    private Activity activity;
    private CourceNDialogUtil.XsdCourceDialogInterface xsdCourceDialogInterface;

    //4.提供构造器
    public CourceNDialogUtil(Context context, View view, XsdYZShopCartModel xsdShopCartItemModel, Activity activity,
                             String snCode,String count,String token) {
        super(context);
        // The view passed in must be a TextView, or this cast throws ClassCastException.
        this.myClickView = (TextView) view;
        this.xsdShopCartItemModel = xsdShopCartItemModel;
        this.activity = activity;
        this.snCode = snCode;
        this.count = count;
        this.token = token;
        // Must exist before initLayoutItem runs, because that method registers it with the page.
        xsdCourceDialogInterface = new CourceNDialogUtil.XsdCourceDialogInterface();
        initLayoutItem();
        setDialogLocation(Gravity.CENTER);
    }

    /**
     * 提供接口及其set方法,按钮点击事件的回调函数
     */
    public void setOnZkEscClickListener(CourceNDialogUtil.OnZkEscClickListener onZkEscClickListener) {
        this.onZkEscClickListener = onZkEscClickListener;
    }

    /**
     * 提供接口及其set方法,按钮点击事件的回调函数
     */
    public void setOnZkBtnClickListener(CourceNDialogUtil.OnZkBtnClickListener onZkBtnClickListener) {
        this.onZkBtnClickListener = onZkBtnClickListener;
    }

    //3初始化Item视图
    private void initLayoutItem(){
        contextView = View.inflate(context, R.layout.xsd_gd_cource_dialog, null);
        customDialogShowitems.addView(contextView);

        // For example, a 720×1280 display gives a 576×1024 dialog window.
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        p.height = (int) (d.getHeight()* 0.8);
        mDialog.getWindow().setAttributes(p);
        this.titleLay.setVisibility(View.GONE);
        this.line.setVisibility(View.GONE);
        // The title, separator and confirm button are hidden because the page closes or confirms
        // through the bridge methods.
        this.customDialogEnter.setVisibility(View.GONE);

        xsdGdDialogWebview = (LinearLayout) contextView.findViewById(R.id.xsd_gd_dialog_webview);
        agentWeb = AgentWeb.with(activity)//传入Activity or Fragment
                .setAgentWebParent(xsdGdDialogWebview,new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .closeProgressBar().createAgentWeb()
                .ready()
                .go(MyURL.XSD_GD_H5_COURCE);

        // Registered under the name androidPhone, which the page's script uses to call the methods
        // below.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone",xsdCourceDialogInterface);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Called on any dismissal, including the ones made by escDialog and enterValue.
                agentWeb.getWebLifeCycle().onDestroy();
            }
        });
    }



    @Override
    protected void onEnterBtnClick(View view){
    }

    public interface OnZkBtnClickListener {
        void onZkClicked(XsdShopTicketModel.TicketBean bean, XsdShopCartItemModel xsdShopCartItemModel);
    }

    public interface OnZkEscClickListener {
        void onEscClicked(XsdShopTicketModel.TicketBean bean, XsdShopCartItemModel xsdShopCartItemModel);
    }


    public class XsdCourceDialogInterface  {

        /*给web页面提供以逗号分隔的初始化参数*/
        @JavascriptInterface
        public String getCodeArr() {
            // Example: code K7, snCode S1, count 0, token t and name Pack give "K7,S1,0,t,Pack";
            // the code comes straight from the model, with no nested course object.
            String codeArr=xsdShopCartItemModel.getCode()+","+snCode+","+count+","+token+","
                    +xsdShopCartItemModel.getName();
            Log.e("xxxx", "getCodeArr: "+xsdShopCartItemModel.getCode() );
            return  codeArr;
        }



        /*关闭webview弹窗*/
        @JavascriptInterface
        public void escDialog() {
            mDialog.dismiss();
        }

        /*web给选取的内容*/
        @JavascriptInterface
        public void enterValue(String json) {
            // No parsing or content check happens here, so any string is stored, including "". An
            // empty string later makes returnInitValue return "".
            myClickView.setTag(json);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Since nothing above rejects empty input, sending "" resets the label to the
                    // unselected text while still closing the dialog.
                    if (json.equals("")) {
                        myClickView.setText("请选择");
                    } else {
                        myClickView.setText("已选择");
                    }
                }
            });
            xsdShopCartItemModel.setCourseSetJson(json);
            // Dismissal runs the listener from initLayoutItem, which destroys the web lifecycle.
            mDialog.dismiss();
        }

        /*传给web页面已经存在的数据*/
        @JavascriptInterface
        public String returnInitValue() {
            Object obj=myClickView.getTag();
            String res = "";
            // Returns the stored tag only when it is non-null and not blank after trimming,
            // otherwise "".
            if(obj!=null&&!obj.toString().trim().equals("")){
                res = obj.toString();
            }
            Log.e("xxxxxx", res);
            return res;
        }

    }

}
