/*
 * Opens a web date picker and sends the picked date back to its caller. processLogic reads the
 * caller's "date" extra before loading the page, so the page's getTime call can return it. When
 * the page calls setTime with a non-empty value, the activity returns that value under "date" with
 * RESULT_OK and finishes.
 */
package com.alvenix.app.apply.yygl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;

public class Activity_YYGL_MoreTime extends Activity_Base{

	private WebView webView;
	private String date;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.webview_layout);
	}

	@Override
	protected void findViewById() {
		MyTitleView myTitleView = (MyTitleView) findViewById(R.id.MyTitleView);
		myTitleView.setTitleData(this,"请选择预约日期");

		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	protected void processLogic() {
		// The extras must include "date", since getTime hands this value to the page.
		date = this.getIntent().getExtras().getString("date");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false); //设置是否支持缩放
		settings.setLoadWithOverviewMode(false);//设置 是否按照概览模式加载页面
		settings.setBuiltInZoomControls(false); //设置是否启用内置缩放装置
		settings.setDisplayZoomControls(false);
		// LOAD_NO_CACHE fetches the picker page fresh each time.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// The page reaches getTime and setTime through the JavaScript object named "xmh".
		webView.addJavascriptInterface(new AndroidtoJs(),"xmh");
		webView.loadUrl(MyURL.DATEPICKER);
	}

	@Override
	protected void setListener() {

	}

	public class AndroidtoJs  extends BaseWebView2JS {

		@JavascriptInterface
		//定义JS需要调用的方法
		//被JS调用的方法必须加入@JavascriptInterface注解
		public String getTime() {

			return date;
		}
		@JavascriptInterface
		//JS回传选中的日期
		public void setTime(String time) {
			// An empty value is ignored, so the picker stays open.
			if (!TextUtils.isEmpty(time)){
				Intent mIntent = new Intent();
				mIntent.putExtra("date",time);
				// 设置结果，并进行传送
				setResult(RESULT_OK, mIntent);
				finish();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Blanks the page and detaches the WebView from its parent before destroy, then drops the
		// reference.
		if (webView != null) {
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();
			((ViewGroup)webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	protected void initImmerse() {
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarColor(R.color.main_color)
				.fitsSystemWindows(true)
				.flymeOSStatusBarFontColor(R.color.white)
				.keyboardEnable(true);
		mImmersionBar.init();
	}

	@Override
	public void onClick(View v) {

	}
}
