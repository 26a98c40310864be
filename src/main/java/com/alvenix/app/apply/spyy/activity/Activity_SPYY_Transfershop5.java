/*
 * Verifies a member's phone by SMS code before the next step of either a store transfer or, when
 * the "是否清卡" extra is true, a refund flow. sendCode checks the number, stores it in num and asks
 * the server to send a code, then starts a once-per-second countdown on the send button through
 * mHandler. checkNum sends that stored number with the typed code and on success opens the next
 * screen, passing the number as "num". The same flag picks the title, the SMS type sent to the
 * server and the next screen.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Activity_SPYY_Transfershop5 extends Activity_Base{

	private MyTitleView mytitle;
	private EditText et1;
	private EditText et2;
	private TextView tv1;
	private TextView tv2;
	private TextView tv;
	/**
	 * Seconds left before the send button can be used again; reset to 120 when the countdown ends.
	 */
	private int count_down = 120;
	/**
	 * Phone number captured by the last sendCode call; the verification request sends this, not
	 * the current field text.
	 */
	private String num;
	/**
	 * True when opened for the refund flow.
	 */
	private boolean bool;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_spyy_transfer_shop5);
	}

	@Override
	protected void findViewById() {
		mytitle = (MyTitleView) findViewById(R.id.mytitle);
		mytitle.setActivity(this);
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv = (TextView) findViewById(R.id.tv);
	}

	@Override
	protected void setListener() {
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		Bundle bundle = getIntent().getExtras();
		bool = bundle.getBoolean("是否清卡",false);
		if(bool)
		{
			mytitle.setTitle("退款审批");
			tv.setText("验证要退款的会员");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv1://发送验证码
				sendCode();
				break;
			case R.id.tv2://校验验证码
				checkNum();
				break;
		}
	}

	private void checkNum() {
		if(TextUtils.isEmpty(et2.getText().toString()))
		{
			MyToast.instance().show("请输入验证码");
		}
		else
		{
			HashMap<String ,String > map = new HashMap<>();
			map.put("token", FrameUtlis.getToken());
			map.put("join_code", FrameUtlis.getJoinCode());
			map.put("phone",num);
			map.put("phcode",et2.getText().toString() );
			new OkUtils().post(MyURL.CHECKCODE1,map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
				@Override
				public void loadError(String msg) {
					MyToast.instance().show(msg);
				}

				@Override
				public void onSuccess(ArrayList mStrData) {
					MyToast.instance().show("验证码正确");
					Bundle bundle = new Bundle();
					bundle.putString("num",num);
					if(bool){
						ActivityUtil.startActivity(Activity_SPYY_Transfershop5.this,Activity_SPYY_QingKa.class ,bundle,false);
					}else {
						ActivityUtil.startActivity(Activity_SPYY_Transfershop5.this,Activity_SPYY_Transfershop6.class ,bundle,false);

					}
				}
			}).execute4List();
		}
	}

	private void sendCode() {
		num = et1.getText().toString();
		// The number must pass checkNum(String) before any request is made.
		if(TextUtils.isEmpty(num)||!checkNum(num)){
			MyToast.instance().show("请输入正确的手机号码");
		}
		else
		{
			// The send button stays disabled until the request fails or the countdown finishes.
			tv1.setClickable(false);
			HashMap<String ,String > map = new HashMap<>();
			map.put("token", FrameUtlis.getToken());
			map.put("join_code", FrameUtlis.getJoinCode());
			map.put("phone",num );
			// phType 2 for the refund flow, 1 otherwise.
			if(bool)
			{
				map.put("phType","2" );
			}else
			{
				map.put("phType", "1");
			}
			map.put("account",FrameUtlis.getAccount());
			map.put("fram_id",FrameUtlis.getFram_id());
			new OkUtils().post(MyURL.SENDCODE1,map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
				@Override
				public void loadError(String msg) {
					MyToast.instance().show(msg);
					tv1.setClickable(true);
				}

				@Override
				public void onSuccess(ArrayList mStrData) {
					MyToast.instance().show("短信发送成功");
					startCountDown();
				}
			}).execute4List();
		}

	}

	private void startCountDown() {
		Message msg = Message.obtain();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}

	/**
	 * Each message of type 1 shows the remaining seconds, decrements, and schedules the next one a
	 * second later; starting at 120 it shows "120秒" down to "0秒", 121 ticks, then restores the
	 * label and re-enables the button.
	 */
	private Handler mHandler  = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 1)
			{
				if(count_down > -1)
				{
					tv1.setText(count_down-- + "秒");
					mHandler.sendMessageDelayed(mHandler.obtainMessage(msg.what),
							1000);
				}else
				{
					tv1.setText("发送验证码");
					tv1.setClickable(true);
					count_down = 120 ;
					mHandler.removeCallbacksAndMessages(null);
				}
			}
		};
	};

	@Override
	protected void onDestroy() {
		// Drops pending countdown messages so none run against a finished screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private boolean checkNum(String num){
		if(!TextUtils.isEmpty(num))
		{
			// Accepts exactly 11 digits starting with 1, e.g. 13800000000; matches requires the
			// whole string to fit.
			Pattern p = Pattern.compile("^1[\\d]{10}");
			Matcher m = p.matcher(num);
			return m.matches();
		}
		return false;
	}


}
