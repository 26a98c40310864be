/*
 * Shows a dialog that lists store-manager options from xsdDZModelList as radio buttons and writes
 * the confirmed choice back to the caller's TextView. Each button's id is its list index, which
 * lets the check handler and the confirm handler map buttons to positions. selectPos picks the
 * button that is checked when the dialog opens.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdDZModel;
import com.alvenix.base.BaseDiadog;

import java.util.List;

/**
 * 店长归属
 */
public class DianZhangDialogUtil extends BaseDiadog implements RadioGroup.OnCheckedChangeListener {
	private View contextView;
	private RadioGroup mldzDialogChufangxingqi;
	private TextView clickView;
	/**
	 * Index of the option checked on open. A value outside the list's range, such as -1, leaves
	 * every button unchecked.
	 */
	private int selectPos = -1;
	private List<XsdDZModel.ListBean> xsdDZModelList;

	public DianZhangDialogUtil(Context context, TextView clickView, int selectPos, List<XsdDZModel.ListBean> xsdDZModelList) {
		super(context);
		this.clickView = clickView;
		this.selectPos = selectPos;
		customDialogTitle.setText("请选择店长归属");
		this.xsdDZModelList = xsdDZModelList;
		initLayoutItem();
	}

	private void initLayoutItem() {
		contextView = View.inflate(context, R.layout.xsd_dialog_yejiguishu, null);
		customDialogShowitems.addView(contextView);
		mldzDialogChufangxingqi = (RadioGroup) contextView.findViewById(R.id.xsd_dialog_yeji_rg);
		// Existing children of the inflated group are removed so the group holds exactly one
		// button per list entry.
		mldzDialogChufangxingqi.removeAllViews();
		mldzDialogChufangxingqi.setOnCheckedChangeListener(this);
		RadioGroup.LayoutParams pa;
		pa = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		pa.setMargins(10, 10, 10, 10);
		if (xsdDZModelList != null && xsdDZModelList.size() > 0) {
			for (int i = 0; i < xsdDZModelList.size(); i++) {
				XsdDZModel.ListBean model = xsdDZModelList.get(i);
				RadioButton radio = (RadioButton) LayoutInflater.from(context).inflate(R.layout.rb, null);
				if (selectPos == i) {
					radio.setChecked(true);
				} else {
					radio.setChecked(false);
				}
				// Using the index as the id lets onCheckedChanged compare checkedId directly with
				// child positions.
				radio.setId(i);
				radio.setTextSize(16);
				radio.setTextColor(Color.parseColor("#333333"));
				radio.setText(model.getName());
				radio.setLayoutParams(pa);
				radio.setGravity(Gravity.LEFT);
				mldzDialogChufangxingqi.addView(radio);
			}
		}
	}


	@Override
	protected void onEnterBtnClick(View v) {
		// The checked button's text becomes the click view's text, and its index as a string, such
		// as "2", becomes its tag. If nothing is checked the view is left as it was, and the
		// dialog closes either way.
		for (int i = 0; i < mldzDialogChufangxingqi.getChildCount(); i++) {
			RadioButton rb = (RadioButton) mldzDialogChufangxingqi.getChildAt(i);
			if (rb.isChecked()) {
				clickView.setText(rb.getText());
				clickView.setTag("" + i);
			}
		}
		mDialog.dismiss();
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unchecks every button except the one whose index equals checkedId, so only one stays
		// checked.
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton caiKuanBtn;
			caiKuanBtn = (RadioButton) group.getChildAt(i);
			if (i != checkedId) {
				caiKuanBtn.setChecked(false);
			} else {
				caiKuanBtn.setChecked(true);
			}
		}
	}
}
