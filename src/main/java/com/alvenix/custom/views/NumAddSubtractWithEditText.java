/*
 * A counter with minus and plus buttons around an editable number field. The field text is the
 * source of truth: a button tap parses it, moves it one step while staying between 0 and Max (999
 * unless setMax is called), writes it back with the cursor at the end, stores it in num and
 * notifies the OnChangeListener. getNum re-reads the field, so typed values are picked up as well.
 */
package com.alvenix.custom.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alvenix.R;

public class NumAddSubtractWithEditText extends FrameLayout implements View.OnClickListener {
	protected Context context;
	protected View rootView;
	/**
	 * Last known value, shown in the field at init; the two-argument constructor sets it before
	 * init runs.
	 */
	private int num = 1;
	private Boolean isEnabled=true;
	private Button btn_inc, btn_desc;
	private EditText et_num;
	private int Max = 999;
	private OnChangeListener changListener;
	

	public NumAddSubtractWithEditText(Context context) {
		super(context);
		this.context = context;
		init();
	}
	public NumAddSubtractWithEditText(Context context,int num) {
		super(context);
		this.num = num;
		this.context = context;
		init();
	}

	public NumAddSubtractWithEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public NumAddSubtractWithEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	private void init() {
		rootView = View.inflate(context, R.layout.common_num_add_subtract_et, null);
		btn_desc = (Button) rootView.findViewById(R.id.btn_desc);
		btn_inc = (Button) rootView.findViewById(R.id.btn_inc);
		et_num = (EditText) rootView.findViewById(R.id.et_num);
		btn_desc.setOnClickListener(this);
		btn_inc.setOnClickListener(this);
		et_num.setText(num+"");
		// Keeps the cursor after the last digit so typing appends.
		et_num.setSelection(et_num.getText().toString().length());
		addView(rootView);
	}

	/**
	 * 获取当前的文本
	 */
	public int getNum() {
		// An empty field returns the previous num; non-numeric text makes Integer.parseInt throw.
		String value = et_num.getText() + "";
		if (!TextUtils.isEmpty(value)) {
			num = Integer.parseInt(value);
		}
		return num;
	}

	public void setNum(int num) {
		this.num = num;
		// -1 clears the field, so the next button tap resets it to "1".
		if(num==-1){
			et_num.setText("");
		}else{
			et_num.setText(num+"");
		}
	}
	
	
	/**
	 * 设置最大值 默认999
	 */
	public void setMax(int max) {
		// The new limit only applies to later increments; the current value is not clamped.
		this.Max = max ;
	}


	public void setOnChangListener(OnChangeListener changListener){
		this.changListener = changListener;
	}
	

	/**
	 * 设置是否可以编辑内容
	 */
	public void setIsEnabled(Boolean isEnabled){
		this.isEnabled=isEnabled;
		// Only blocks typing into the field; the buttons are blocked by the isEnabled check in
		// onClick.
		et_num.setFocusableInTouchMode(isEnabled);
	}

	@Override
	public void onClick(View view) {
		if(!isEnabled){
			return;
		}
		// An empty field becomes "1" on either button and the listener is not told.
		if (TextUtils.isEmpty(et_num.getText().toString())) {
			et_num.setText("1");
			et_num.setSelection(et_num.getText().toString().length());
			return;
		}
		int number = Integer.valueOf(et_num.getText().toString());
		// + 
		if(view.getId() == btn_inc.getId()){
			// Incrementing stops once the value reaches or exceeds Max.
			if(number >= Max){
				return;
			}else{
				number++;
				num = number;
			}
			et_num.setText(num+"");
			et_num.setSelection(et_num.getText().toString().length());
		}// - 
		else if(view.getId() == btn_desc.getId()){
			// At 0 the minus button does nothing, and the listener is not notified.
			if(number == 0){
				num = 0;
				et_num.setSelection(et_num.getText().toString().length());
				return;
			}else{
				number--;
				num = number;
			}
			et_num.setText(num+"");
			et_num.setSelection(et_num.getText().toString().length());
		}
		// Only reached after an actual step, for example 5 to 6; a blocked step at Max or 0
		// returns before this.
		if(changListener!=null){
			changListener.onChange(num);
		}
		
	}
	
	public interface OnChangeListener {
		public void onChange(int num);
	}

}
