/*
 * Loads a role-specific web page into an AgentWeb view that fills ll_main. It registers
 * AndroidtoJs under the name "xmh" so the page's JavaScript can read session values and close the
 * screen. The activity's onPause, onResume and onDestroy are forwarded to the web view's
 * lifecycle.
 */
package com.alvenix.app.mine.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * 按角色加载对应网页
 */
public class Activity_Target extends Activity_Base {
	private AgentWeb agentWeb;
	private LinearLayout ll;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_zngj_main);
	}

	@Override
	protected void findViewById() {
		ll = (LinearLayout) findViewById(R.id.ll_main);
	}

	@Override
	protected void processLogic() {
		// LayoutParams(-1,-1) means MATCH_PARENT in both directions, so the web view fills the
		// container.
		agentWeb = AgentWeb.with(this)
				.setAgentWebParent(ll,new LinearLayout.LayoutParams(-1,-1))
				.closeProgressBar() // 关闭进度条
				.createAgentWeb().ready().go(getURL());
		agentWeb.getJsInterfaceHolder().addJavaObject("xmh",new AndroidtoJs());
	}

	//读取URL
	private String getURL(){
		String URL = "";
		// The user's main role picks the page. Roles 1 and 3 share the same URL, and any role not
		// listed returns an empty string.
		switch (FrameUtlis.getMainRole()) {
			case 1:
				URL = MyURL.MBSZ_DIANJINGLIGUANLICENG;
				break;
			case 8:
				URL = MyURL.MBSZ_SHOUHOUMEIRONGSHI;
				break;
			case 9:
				URL = MyURL.MBSZ_SHOUQIANMEIRONGSHI;
				break;
			case 10:
				URL = MyURL.MBSZ_SHOUZHONGMEIRONGSHI;
				break;
			case 3:
				URL = MyURL.MBSZ_DIANJINGLIGUANLICENG;
				break;
			case 4:
				URL = MyURL.MBSZ_JISHUDIANZHANG;
				break;
			case 5:
				URL = MyURL.MBSZ_XIAOSHOUDIANZHANG;
				break;
			case 6:
				URL = MyURL.MBSZ_SHOUQIANDIANZHANG;
				break;
			case 11:
				URL = MyURL.MBSZ_DAOGOU;
				break;
		}
		return URL;
	}
	
	@Override
	public void onClick(View view) {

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

	public class AndroidtoJs extends BaseWebView2JS{
		@Override
		@JavascriptInterface
		public String getData() {
			// Returns seven comma-separated values in a fixed order: token, join code, function
			// ID, fram ID, user ID, a fixed literal and account. The page reads them by position,
			// so the order must not change.
			String data = FrameUtlis.getToken()+","
					+FrameUtlis.getJoinCode()+","
					+FrameUtlis.getFunctionID()+","
					+FrameUtlis.getFram_id()+","
					+FrameUtlis.getUserID()+","
					+"占位参数无意义"+","
					+FrameUtlis.getAccount();
			return data;
		}

		@Override
		@JavascriptInterface
		public void setData() {

		}

		@Override
		@JavascriptInterface
		public void finish() {
			// Lets page script close this activity through the exposed "xmh" object.
			Activity_Target.this.finish();
		}
	}

	@Override
	protected void setListener() {

	}
}
