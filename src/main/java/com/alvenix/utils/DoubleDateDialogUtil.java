/*
 * A bottom-anchored dialog wrapping a DoubleDateLayout for picking a start and an end date. The
 * constructor builds the dialog, wires the cancel and enter buttons to this object, and seeds the
 * layout with the two initial dates. show() must be called to display it. On enter, the layout's
 * array supplies the start, the end and the display text, which are stored and then handed to the
 * listener before dismissal.
 */
package com.alvenix.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.custom.views.DoubleDateLayout;

public class DoubleDateDialogUtil implements View.OnClickListener {

	private Context context;
	private Dialog mDialog;
	private TextView customDoubledateSelectEsc, customDoubledateSelectEnter;
	private DoubleDateLayout customDoubledateSelectItem;
	/**
	 * These start as the constructor's dates and are replaced by the confirmed values on enter;
	 * getD1 and getD2 read them.
	 */
	private String d1, d2;// ,0:开始日期，1:结束日期
	private onDoubleDateItemClick onDoubleDateItemClick;

	/**
	 * 显示对话框
	 */
	public void show() {
		// All setup happens in the constructor, so this only displays the dialog.
		mDialog.show();
	}

	/**
	 * 显示当前两个日期选择器
	 * 
	 * @param context
	 * @param date1
	 *            初始日期1
	 * @param date2
	 *            结束日期2
	 */
	public DoubleDateDialogUtil(Context context, String date1, String date2) {
		this.context = context;
		this.d1 = date1;
		this.d2 = date2;
		initValue();
	}

	/**
	 * 方法描述：选择一个日期事件接口
	 * 
	 * @param onDoubleDateItemClick
	 */
	public void setOnDoubleDateItemClick(
			onDoubleDateItemClick onDoubleDateItemClick) {
		this.onDoubleDateItemClick = onDoubleDateItemClick;
	}

	public String getD1() {
		return d1;
	}

	public String getD2() {
		return d2;
	}

	/**
	 * 方法描述：初始化
	 */
	private void initValue() {
		mDialog = new Dialog(context, R.style.rili_select_diglog);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.custom_doubledate_select, null);
		mDialog.setContentView(contentView);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);
		mDialog.getWindow().setWindowAnimations(R.style.dialogstyle_bottom2top);
		customDoubledateSelectEsc = (TextView) mDialog
				.findViewById(R.id.custom_doubledate_select_esc);
		customDoubledateSelectEnter = (TextView) mDialog
				.findViewById(R.id.custom_doubledate_select_enter);
		customDoubledateSelectItem = (DoubleDateLayout) mDialog
				.findViewById(R.id.custom_doubledate_select_item);
		// 设置监听
		customDoubledateSelectEsc.setOnClickListener(this);
		customDoubledateSelectEnter.setOnClickListener(this);

		// 设置初始日期
		try {
			customDoubledateSelectItem.setInitDate(d1, d2);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_doubledate_select_enter:
			String[] dateByArr = customDoubledateSelectItem.getDateByArr();
			String show = "";
			// When the array is null, d1 and d2 keep their earlier values and show stays ""; the
			// listener is still called with them.
			if (dateByArr != null) {
				d1 = dateByArr[0];
				d2 = dateByArr[1];
				show = dateByArr[2];
			}
			if (null != onDoubleDateItemClick) {
				onDoubleDateItemClick.onEnterBtnClick(customDoubledateSelectItem, d1, d2,show);
			}
			mDialog.dismiss();
			break;

		case R.id.custom_doubledate_select_esc:
			mDialog.dismiss();
			break;
		}
	}

	/**
	 * 方法描述：两个日期选择器 接口
	 */
	public interface onDoubleDateItemClick {
		public void onEnterBtnClick(DoubleDateLayout doubleDateLayout,
				String d1, String d2, String show);
	}
}
