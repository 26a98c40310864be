/*
 * Shows a DoubleDateLayout in a Dialog at the bottom of the screen, with cancel and enter buttons.
 * The constructor builds the dialog and tries to put the two given dates into the layout; show()
 * must be called to display it. Enter reads the chosen dates back into d1 and d2, calls the
 * onDoubleDateItemClick callback, then dismisses.
 */
package com.alvenix.utils.layoututil;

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
	private TextView customDoubledateSelectEsc, customDoubledateSelectEnter;
	private DoubleDateLayout customDoubledateSelectItem;
	private Dialog mDialog;
	private  String d1,d2;
	private onDoubleDateItemClick onDoubleDateItemClick;
	
	public void show(){
		mDialog.show();
	}
	
	/**
	 * The dialog is built here, so show() can be called right after construction.
	 */
	public DoubleDateDialogUtil(Context context,String d1,String d2) {
		this.context = context;
		this.d1 = d1;
		this.d2 = d2;
		initValue();
	}
	
	public void setOnDoubleDateItemClick(onDoubleDateItemClick onDoubleDateItemClick){
		this.onDoubleDateItemClick = onDoubleDateItemClick;
	}
	
	public String getD1(){
		return d1;
	}
	
	public String getD2(){
		return d2;
	}
	
	private void initValue(){
		mDialog = new Dialog(context, R.style.rili_select_diglog);
		View showItems = LayoutInflater.from(context).inflate(R.layout.custom_doubledate_select, null);
		mDialog.setContentView(showItems);
		// The window is placed at the bottom of the screen and uses the dialogstyle_bottom2top
		// window animation.
		mDialog.getWindow().setGravity(Gravity.BOTTOM);
		mDialog.getWindow().setWindowAnimations(R.style.dialogstyle_bottom2top);
		customDoubledateSelectEsc = (TextView)mDialog.findViewById(R.id.custom_doubledate_select_esc);
		customDoubledateSelectEnter = (TextView)mDialog.findViewById(R.id.custom_doubledate_select_enter);
		customDoubledateSelectItem = (DoubleDateLayout)mDialog.findViewById(R.id.custom_doubledate_select_item);
		customDoubledateSelectEsc.setOnClickListener(this);
		customDoubledateSelectEnter.setOnClickListener(this);
		// Any exception from setInitDate is swallowed, so a bad date string leaves the layout at
		// its own defaults and d1 and d2 keep the strings that were passed in.
		try {
			customDoubledateSelectItem.setInitDate(d1,d2);
		} catch (Exception e) {
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// The switch compares view ids, so only the two buttons registered in initValue do
		// anything.
		switch (v.getId()) {
		case R.id.custom_doubledate_select_esc:
			mDialog.dismiss();
			break;
		case R.id.custom_doubledate_select_enter:
			String[] allDate = customDoubledateSelectItem.getDateByArr();
			String customDate= "";
			// If getDateByArr returns null, d1 and d2 keep their earlier values and the callback
			// gets an empty display string.
			if (allDate!=null) {
				d1 = allDate[0];
				d2 = allDate[1];
				customDate = allDate[2];
			}
			if (onDoubleDateItemClick != null) {
				// d1 and d2 are updated before the callback, so getD1 and getD2 called inside it
				// already return the new dates.
				onDoubleDateItemClick.onEnterBtnClick(customDoubledateSelectItem,d1,d2,customDate);
			}
			mDialog.dismiss();
			break;
		}
	}

	
	public interface onDoubleDateItemClick{
		public void onEnterBtnClick(DoubleDateLayout view,String d1,String d2,String brwosdate);
	}
}
