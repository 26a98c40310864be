/*
 * Settings screen. It shows the cache size and version name, clears the cache, opens the password
 * and about pages, and logs out. Logging out fires a server notice, wipes stored user data, starts
 * the login screen and finishes every activity tracked in MyApplication.activitys.
 */
package com.alvenix.app.mine.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.DataCleanManager;
import com.alvenix.utils.common.LoginUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Setting extends Activity_Base {

	private RelativeLayout rlPass;// 修改密码
	private RelativeLayout rlCaching;// 清除缓存
	private TextView tvCaching;
	private TextView tv_exit;
	private RelativeLayout rlUpdate;// 检查更新
	private TextView tvUpdate;
	private RelativeLayout rlAbout;// 关于我们
	private RelativeLayout rlMark;// 求好评
	private MyTitleView mytitle;// 头布局

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void findViewById() {
		mytitle = (MyTitleView) findViewById(R.id.mytitle);
		mytitle.setActivity(Activity_Setting.this);
		rlPass = (RelativeLayout) findViewById(R.id.rl_pass);
		rlCaching = (RelativeLayout) findViewById(R.id.rl_caching);
		tvCaching = (TextView) findViewById(R.id.tv_caching);
		tv_exit = (TextView) findViewById(R.id.tv_exit);
		rlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
		tvUpdate = (TextView) findViewById(R.id.tv_update);
		rlAbout = (RelativeLayout) findViewById(R.id.rl_about);
		rlMark = (RelativeLayout) findViewById(R.id.rl_mark);
	}

	@Override
	protected void setListener() {
		rlPass.setOnClickListener(this);
		rlCaching.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		tv_exit.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		try {
			// If measuring the cache size throws, "0.0MB" is shown instead. If reading the version
			// name fails, the label keeps its layout text.
			tvCaching.setText(DataCleanManager.getTotalCacheSize(mContext));
		} catch (Exception e) {
			tvCaching.setText("0.0MB");
		}
		try {
			tvUpdate.setText(MyApplication.getVersionName() + "");
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_pass:// 修改密码
			ActivityUtil.startActivity(Activity_Setting.this,
					Activity_ChangePass.class, null, false);
			break;
		case R.id.rl_caching:// 清除缓存
			// The size is measured again after clearing, so the label shows what actually remains.
			DataCleanManager.clearAllCache(mContext);
			try {
				tvCaching.setText(DataCleanManager.getTotalCacheSize(mContext));
			} catch (Exception e) {
				tvCaching.setText("0.0MB");
			}
			MyToast.instance().show("清空成功");
			break;
		case R.id.rl_about:// 关于我们
			ActivityUtil.startActivity(Activity_Setting.this,
					Activity_About.class, null, false);
			break;
		case R.id.tv_exit:// 退出登录
			// 调后台
			exitAPP();
			// 删除偏好设置文件用户数据
			LoginUtil.delUserData();
			// 跳转登录
			ActivityUtil.startActivity(Activity_Setting.this,
					Activity_Login.class, null, false);
			// 关闭已打开的页面
			for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
				Activity ac = MyApplication.activitys.get(i);
				ac.finish();
				MyApplication.activitys.remove(ac);
			}
			break;
		}
	}

	/**
	 * 通知后台退出登录
	 */
	private void exitAPP() {
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("token", FrameUtlis.getToken());
		// Posts only the token to the logout endpoint. Both the success and error callbacks are
		// empty.
		new OkUtils().post("v5.login/logout", mHashMap)
				.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
					@Override
					public void onSuccess(ArrayList array) {

					}

					@Override
					public void loadError(String error_msg) {
					}
				}).execute4List();
	}
	
	@Override
	protected void initImmerse() {
		mImmersionBar = ImmersionBar.with(this);
		// The status bar is painted main_color and the layout fits system windows. Flyme
		// status-bar text is white, and keyboard adjustment is turned off.
		mImmersionBar.statusBarColor(R.color.main_color)
				.fitsSystemWindows(true)
				//兼容魅族，部分手机状态栏字体颜色
				.flymeOSStatusBarFontColor(R.color.white)
				.keyboardEnable(false);
		mImmersionBar.init();
	}
}
