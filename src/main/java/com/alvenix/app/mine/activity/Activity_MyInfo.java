/*
 * Shows and edits the signed-in user's profile. processLogic calls getData, which posts the token
 * and user ID to MyURL.DATUM, fills the views from the reply and only then attaches text watchers.
 * The sex, birthday, area and avatar pickers write their choice back into the views, and into the
 * tvSex tag and picList. submitData reads all of these to build the MODIFY request. Any field the
 * user edits or picks turns to the text_333333 colour.
 */
package com.alvenix.app.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.mine.bean.DatumBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.RoundImageView;
import com.alvenix.custom.views.myPicker.AddressPickTask;
import com.alvenix.utils.common.Base64Utils;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.DateSelectDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_MyInfo extends Activity_Base {

	private MyTitleView mytitle;// 头布局
	private TextView tvEnter;
	private RoundImageView ivFace;
	private RelativeLayout rlTouxiang;
	private RelativeLayout rlName;//姓名
	private TextView tvName;//姓名
	private RelativeLayout rlPhone;//手机号码
	private TextView tvPhone;//手机号码
	private RelativeLayout rlAccount;//账户ID
	private TextView tvAccount;//账户ID
	private RelativeLayout rlSex;//性别
	private TextView tvSex;//性别
	private EditText etId;//身份证号
	private RelativeLayout rlBirthday;//出生日期
	private TextView tvBirthday;//出生日期
	private RelativeLayout rlAddress;//地区
	private TextView tvAddress;//地区
	private EditText etAddress;//详细地址
	private EditText etCard;//银行卡号
	
	/**
	 * Holds the album picker's last result. It stays null until the user picks a photo, and then
	 * submitData sends an empty head_img.
	 */
	private ArrayList<AlbumFile> picList;//默认选中集合
	
	private DateSelectDialogUtil dateSelect;
	/**
	 * Seeds the address picker's initial selection. Each pick overwrites these three names, so
	 * reopening the picker starts from the last choice.
	 */
	private String provinceName = "北京市";
	private String cityName = "北京市";
	private String countyName = "东城区";
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_myinfo);
	}

	@Override
	protected void findViewById() {
		mytitle = (MyTitleView) findViewById(R.id.mytitle);
		mytitle.setActivity(Activity_MyInfo.this);
		tvEnter = (TextView) findViewById(R.id.tv_enter);
		rlTouxiang = (RelativeLayout) findViewById(R.id.rl_touxiang);
		ivFace = (RoundImageView) findViewById(R.id.iv_face);
		rlName = (RelativeLayout) findViewById(R.id.rl_name);
		tvName = (TextView) findViewById(R.id.tv_name);
		rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		rlAccount = (RelativeLayout) findViewById(R.id.rl_account);
		tvAccount = (TextView) findViewById(R.id.tv_account);
		rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		etId = (EditText) findViewById(R.id.et_id);
		rlBirthday = (RelativeLayout) findViewById(R.id.rl_birthday);
		tvBirthday = (TextView) findViewById(R.id.tv_birthday);
		rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		etAddress = (EditText) findViewById(R.id.et_address);
		etCard = (EditText) findViewById(R.id.et_card);
	}

	@Override
	protected void setListener() {
		tvEnter.setOnClickListener(this);
		rlTouxiang.setOnClickListener(this);
		rlPhone.setOnClickListener(this);
		rlSex.setOnClickListener(this);
		rlBirthday.setOnClickListener(this);
		rlAddress.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		getData();
	}

	/**
	 * 获取我的信息
	 */
	private void getData(){
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("token", FrameUtlis.getToken());
		mHashMap.put("id", FrameUtlis.getUserID());
		new OkUtils().post(MyURL.DATUM, mHashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			@Override
			public void onSuccess(ArrayList array) {
				// The reply list's element at index 2 holds the profile JSON, which is parsed into
				// DatumBean.
				DatumBean info = GsonFactory.getGson().fromJson(array.get(2).toString(), DatumBean.class);
				
				//设置头像
				Glide.with(mContext)
						.load(info.getHead_img())
						.placeholder(R.mipmap.default_pic)
						.error(R.mipmap.default_pic)
						.into(ivFace);
				
				tvName.setText(info.getName());
				
				tvPhone.setText(info.getPhone());
				
				tvAccount.setText(info.getAccount());
				
				tvSex.setText(info.getSex());
				// The tag, not the shown text, is what submitData sends as "sex": 男 maps to 1 and
				// 女 to 2, matching selectSex.
				if(info.getSex().equals("男")){
					tvSex.setTag(1);
				}
				if (info.getSex().equals("女")){
					tvSex.setTag(2);
				}
				
				etId.setText(info.getId_card());
				
				tvBirthday.setText(info.getBirth_day());
				
				tvAddress.setText(info.getArea());
				
				etAddress.setText(info.getAddress());
				
				etCard.setText(info.getBank_card());
				
				// Attached after the fields are filled, so the setText calls above do not fire the
				// watchers. Only real user edits change the colour.
				addETListener();
			}

			@Override
			public void loadError(String error_msg) {

			}
		}).execute4List();
	}
	
	/**
	 * 给输入框也添加变化监听
	 */
	private void addETListener(){
		etId.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Any edit switches the field to the text_333333 colour, the same colour the
				// pickers set on their rows.
				etId.setTextColor(getResources().getColor(R.color.text_333333));
			}
		});
		etAddress.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				etAddress.setTextColor(getResources().getColor(R.color.text_333333));
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_enter://提交
				submitData();
				break;
			case R.id.rl_touxiang://头像
				selectPic();
				break;
			case R.id.rl_phone:
				Bundle bundle = new Bundle();
				// Hands the shown phone number to the change-phone screen under the key "number".
				bundle.putString("number", tvPhone.getText().toString());
				ActivityUtil.startActivity(Activity_MyInfo.this, Activity_ChangePhoneNumber1.class, bundle, false);
				break;
			case R.id.rl_sex://性别
				selectSex();
				break;
			case R.id.rl_birthday://出生日期
				selectDate();
				break;
			case R.id.rl_address://地址
				showAddressSelect();
				break;
		}
	}
	
	/**
	 * 修改资料
	 */
	private void submitData(){
		showProgressDialog(mContext);
		// The button stays unclickable until loadError re-enables it, which blocks a second
		// submission while a request is in flight.
		tvEnter.setClickable(false);
		//头像的Base64编码
		String base64StrByStr = "";
		try {
			// Encodes the first picked image's thumbnail file as Base64. If encoding throws, the
			// stack trace is printed and an empty string is sent instead.
			if (picList != null) {
				base64StrByStr = Base64Utils.encodeFile(picList.get(0).getThumbPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("token", FrameUtlis.getToken());
		mHashMap.put("id", FrameUtlis.getUserID());
		mHashMap.put("head_img", base64StrByStr);
		// Concatenating with "" turns the Integer tag into text, for example tag 2 becomes "2".
		mHashMap.put("sex", tvSex.getTag()+"");
		mHashMap.put("id_card", etId.getText().toString());
		mHashMap.put("birth_day", tvBirthday.getText().toString());
		mHashMap.put("area", tvAddress.getText().toString());
		mHashMap.put("address", etAddress.getText().toString());
		new OkUtils().post(MyURL.MODIFY, mHashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
			@Override
			public void onSuccess(ArrayList array) {
				// On success the reply's index-2 element is shown as the toast message, and the
				// screen closes.
				MyToast.instance().show(array.get(2).toString());
				finish();
			}

			@Override
			public void loadError(String error_msg) {
				dismissProgressDialog();
				tvEnter.setClickable(true);
				MyToast.instance().show(error_msg);
			}
		}).execute4List();
	}
	
	/**
	 * 选择出生日期
	 */
	private void selectDate(){
		// The dialog is built once, seeded with the birthday text present at first open, 1919 and
		// -1. Later opens reuse it, but the listener is replaced on every call.
		if (dateSelect == null) {
			dateSelect = new DateSelectDialogUtil(mContext,
					tvBirthday.getText().toString(), 1919, -1);
		}
		dateSelect.setOnDoubleDateItemClick(new DateSelectDialogUtil.onDateSelectClick() {
			@Override
			public void onDateSelectSuccess(String year, String month) {
				tvBirthday.setText(year);
				tvBirthday.setTextColor(getResources().getColor(R.color.text_333333));
			}
		});
		dateSelect.show();
	}
	
	/**
	 * 选择性别
	 */
	private void selectSex(){
		// The choice index selects both the label and the tag: which 0 gives 男 with tag 1, and
		// which 1 gives 女 with tag 2.
		new AlertDialog.Builder(mContext).setItems(new String[] { "男", "女" }, new DialogInterface.OnClickListener() {  
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which==0) {
					tvSex.setText("男");
					tvSex.setTag(1);
				}else if (which==1) {
					tvSex.setText("女");
					tvSex.setTag(2);
				}
				tvSex.setTextColor(getResources().getColor(R.color.text_333333));
			}
		}).show().getWindow().setGravity(Gravity.CENTER);
	}
	
	/**
	 * 选择图片
	 */
	private void selectPic(){
		//自定义主题颜色
		Widget widget = Widget.newDarkBuilder(Activity_MyInfo.this).title("选择图片").build();
		// multipleChoice combined with selectCount(1) allows one image at most.
		// checkedList(picList) pre-ticks the previous choice when the picker reopens.
		Album.image(Activity_MyInfo.this).multipleChoice()
		.widget(widget)
		.requestCode(199)
		.camera(true)
		.columnCount(4)//设置每行展示的列数
		.selectCount(1)//设置选中图片数量
		.checkedList(picList)
		.onResult(new Action<ArrayList<AlbumFile>>() {
			@Override
			public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
				// The new result replaces picList outright, and its first thumbnail is previewed
				// in ivFace straight away.
				picList = result;
				Glide.with(mContext)
				.load(picList.get(0).getThumbPath())
				.placeholder(R.mipmap.default_pic)
				.error(R.mipmap.default_pic)
				.into(ivFace);
			}
		}).onCancel(new Action<String>() {
			@Override
			public void onAction(int requestCode, @NonNull String result) {
				
			}
		}).start();
	}
	
	/**
	 * 弹出地区选择框
	 */
	private void showAddressSelect(){
		AddressPickTask task = new AddressPickTask(this);
		task.setHideProvince(false);
		task.setHideCounty(false);
		task.setCallback(new AddressPickTask.Callback() {
			@Override
			public void onAddressInitFailed() {
				MyToast.instance().show("数据初始化失败");
			}

			@Override
			public void onAddressPicked(Province province, City city, County county) {
				provinceName = province.getAreaName();
				cityName = city.getAreaName();
				// If no county is returned, the county part becomes empty, so the area shows
				// province and city only. Otherwise the names are joined with no separator, for
				// example 北京市 + 北京市 + 东城区 gives 北京市北京市东城区.
				if (county == null) {
					countyName = "";
				} else {
					countyName = county.getAreaName();
				}
				tvAddress.setText(provinceName+cityName+countyName);
				tvAddress.setTextColor(getResources().getColor(R.color.text_333333));
			}
		});
		// Passes the current names so the picker opens at the last selection, or at the defaults
		// on first use.
		task.execute(provinceName, cityName, countyName);
	}
	
}
