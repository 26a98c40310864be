/*
 * Hosts a customer follow-up web page inside an AgentWeb view and gives it a JavaScript bridge
 * named xmh. The customer passed in the intent supplies the data the page asks for through
 * getWebData, and the page closes this screen through geWebBack. The activity's pause, resume and
 * destroy callbacks are forwarded to AgentWeb, so the embedded WebView follows the activity
 * lifecycle.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerInfoBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;

public class Activity_GenJinKeHu extends Activity_Base {


    private LinearLayout genjin_webView;
    private AgentWeb agentWeb;
    private MyTitleView gkgl_genjinkehu_back;
    private CustomerInfoBean customerInfoBean;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_genjinkehu);
    }

    @Override
    protected void findViewById() {
        genjin_webView = (LinearLayout) findViewById(R.id.genjin_webView);
        // getWebData dereferences this customer, so the extra must be present before the page
        // calls it.
        customerInfoBean = (CustomerInfoBean) getIntent().getSerializableExtra("customerInfoBean");
        // The web view fills genjin_webView (-1 is MATCH_PARENT for both width and height), shows
        // no progress bar and loads GKGL_GENJKH right away.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(genjin_webView, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar() //关闭进度条
                .createAgentWeb()
                .ready()
                .go(MyURL.GKGL_GENJKH);
        // Registered under the name xmh, so page scripts reach getWebData and geWebBack through
        // that object.
        agentWeb.getJsInterfaceHolder().addJavaObject("xmh", new AndroidtoJs());


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {


    }


    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {

    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    public class AndroidtoJs extends BaseWebView2JS {

        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public String getWebData() {
            // Returns five comma-joined fields: token, jis, id, name and account, for example
            // t,J,12,N,acc. A comma inside the customer name would shift the fields after it.
            return FrameUtlis.getToken() + "," + customerInfoBean.getJis() + "," + customerInfoBean.getId() + "," + customerInfoBean.getName() + "," + FrameUtlis.getAccount();
        }

        @JavascriptInterface
        public void geWebBack() {
            // Finishing the activity also leads to onDestroy, which releases the web view through
            // AgentWeb.
            finish();//关闭当前界面
        }


    }

}
