/*
 * Shows a web page in an AgentWeb view for one person picked on an earlier screen, and lets the
 * page read that person's data through a Java bridge. findViewById reads the intent: two beans and
 * an index that chooses between them. processLogic loads MyURL.HGZFENPEI_H5 and registers the
 * bridge as "xmh". The page then calls getData to get a comma-joined record, or hgzFinish to close
 * the screen. The lifecycle overrides forward each event to the web view.
 */
package com.alvenix.app.apply.zngj.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingGenJin;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.utils.layoututil.FrameUtlis;

public class Activity_workmeet_ZNGJ_Main extends Activity_Base {

    private LinearLayout ll;
    private AgentWeb agentWeb;
    /**
     * Only one of the two beans is needed, chosen by index; the other may be absent from the
     * intent and so be null.
     */
    WorkmeetingGenJin.KqwhBean kqwhBean;
    WorkmeetingGenJin.KfgkBean kfgkBean;
    private int index;

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_zngj_main);
    }

    @Override
    protected void findViewById() {
        ll = (LinearLayout) findViewById(R.id.ll_main);
        kqwhBean = (WorkmeetingGenJin.KqwhBean)getIntent().getSerializableExtra("kqwhBean");
        kfgkBean = (WorkmeetingGenJin.KfgkBean)getIntent().getSerializableExtra("kfgkBean");
        // If the caller sends no "index" extra, it defaults to 1, which makes getData read
        // kfgkBean.
        index = getIntent().getIntExtra("index",1);
    }

    @Override
    protected void setListener() {

    }

    public class AndroidtoJs extends BaseWebView2JS {
        @JavascriptInterface
        public String getData() {
            // Index 1 reads kfgkBean and any other value reads kqwhBean, so the chosen bean must
            // have been passed in, or this throws NullPointerException. For example, index 2
            // returns the token followed by kqwhBean's jis, user_id and user_name, then a fixed 1,
            // all joined by commas.
            if(index == 1){
                return FrameUtlis.getToken() + "," +kfgkBean.getJis() + "," + kfgkBean.getUser_id() + "," +kfgkBean.getUser_name()+ "," + "1";
            }else {
                return FrameUtlis.getToken() + "," +kqwhBean.getJis() + "," + kqwhBean.getUser_id() + "," +kqwhBean.getUser_name()+ "," + "1";
            }
        }

        @JavascriptInterface
        public void setData() {

        }
        @JavascriptInterface
        public void hgzFinish(){
            Activity_workmeet_ZNGJ_Main.this.finish();
        }

    }

    @Override
    protected void processLogic() {
        // The bridge is added after go() and uses the same "xmh" name as the other web screen, so
        // pages can call it the same way.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(ll, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .closeProgressBar()//进度条
                .createAgentWeb()
                .ready()
                .go(MyURL.HGZFENPEI_H5);
        //注入对象
        agentWeb.getJsInterfaceHolder().addJavaObject("xmh", new AndroidtoJs());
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
}
