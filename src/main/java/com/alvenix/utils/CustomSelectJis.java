/*
 * A bottom-of-screen chooser that lists group entries and writes the confirmed entry back into the
 * TextView that opened it. The constructor inflates the list layout into the base dialog's
 * container and builds the adapter around the entry already stored in that TextView's tag. Tapping
 * a row only repaints the rows, so the chosen row is marked by its colors alone. The enter button
 * later reads that marking back and copies the row's tagged entry into the TextView.
 */
package com.alvenix.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.adapters.MldzSelectCustomAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzJisModel;
import com.alvenix.base.BaseDiadog;

import java.util.List;

/**
 * 弹出框，自定义选择集合的集团
 */
public class CustomSelectJis extends BaseDiadog {
	private View contextView;
	private TextView myClickView;
	private ListView listView;
	private List<MldzJisModel.ListBean> list;
	private MldzSelectCustomAdapter mldzSelectCustomAdapter;
	private MldzJisModel.ListBean tagValue;

	public CustomSelectJis(Context context, View v,
			List<MldzJisModel.ListBean> list) {
		super(context);
		// The passed view must be a TextView. Its tag holds the currently chosen ListBean: it is
		// read here for the initial selection and overwritten on confirm.
		this.myClickView = (TextView) v;
		this.list = list;
		initLayoutItem();
	}

	/**
	 * 方法描述：解析布局
	 */
	private void initLayoutItem() {
		contextView = View.inflate(context, R.layout.custom_jis_layout, null);
		customDialogShowitems.addView(contextView);
		listView = (ListView) contextView.findViewById(R.id.custom_jis_list);
		// When nothing was chosen before, -1 is passed as the account id. setSelection is skipped
		// when the adapter reports initial position -1.
		MldzJisModel.ListBean initVal = (MldzJisModel.ListBean) myClickView.getTag();
		mldzSelectCustomAdapter = new MldzSelectCustomAdapter(context, list,
				initVal == null ? -1 : initVal.getAccount_id());
		int initpos = mldzSelectCustomAdapter.getInitPostion();
		if (initpos != -1) {
			listView.setSelection(initpos);
		}
		listView.setAdapter(mldzSelectCustomAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				changeStyle(view);
			}
		});
	}

	@Override
	protected void onEnterBtnClick(View v) {
		// The chosen row is found by color. changeStyle paints the tapped row's texts white, so
		// this scan takes the first row whose first TextView is white and uses that row's tag.
		// Only rows currently attached to the ListView, that is the visible ones, are checked.
		if (tagValue == null) {
			int childCount = listView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				ViewGroup view = (ViewGroup) listView.getChildAt(i);
				TextView fst = (TextView) view.getChildAt(0);
				int currentTextColor = fst.getCurrentTextColor();
				int parseColor = Color.parseColor("#FFFFFF");
				if (currentTextColor == parseColor) {
					tagValue = (MldzJisModel.ListBean) view.getTag();
					break;
				}
			}
		}
		// If no row matched, the TextView keeps its previous tag and text. The dialog is dismissed
		// either way.
		if (tagValue != null) {
			myClickView.setTag(tagValue);
			myClickView.setText(tagValue.getName());
		}
		mDialog.dismiss();
	}

	/**
	 * 方法描述：修改点击样式
	 * 
	 * @param selview
	 */
	private void changeStyle(View selview) {
		// Each row must be a ViewGroup whose first three children are TextViews. The tapped row
		// gets the red background and white text, and every other visible row is reset to #333333
		// text.
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ViewGroup view = (ViewGroup) listView.getChildAt(i);
			TextView fst = (TextView) view.getChildAt(0);
			TextView sed = (TextView) view.getChildAt(1);
			TextView trd = (TextView) view.getChildAt(2);
			
			if (view == selview) {
				view.setBackgroundResource(R.drawable.custom_dialog_layout_round_red);
				fst.setTextColor(Color.parseColor("#FFFFFF"));
				sed.setTextColor(Color.parseColor("#FFFFFF"));
				trd.setTextColor(Color.parseColor("#FFFFFF"));
			}else{
				view.setBackgroundResource(R.drawable.custom_dialog_layout_round_fff);
				fst.setTextColor(Color.parseColor("#333333"));
				sed.setTextColor(Color.parseColor("#333333"));
				trd.setTextColor(Color.parseColor("#333333"));
			}
		}
	}
}
