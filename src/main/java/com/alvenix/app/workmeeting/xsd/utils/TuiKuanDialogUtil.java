/*
 * Builds a dialog of radio buttons, one per payment model, for choosing the refund attribution,
 * with the entry at selectPos checked at the start. Each button's id equals its index, which
 * onCheckedChanged uses to keep a single button checked. On confirm, the checked button's text and
 * index are written to clickView, the listener receives that button, and the dialog closes.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZZhiFuModel;
import com.alvenix.base.BaseDiadog;

import java.util.ArrayList;
import java.util.List;

public class TuiKuanDialogUtil extends BaseDiadog implements RadioGroup.OnCheckedChangeListener {
    private TextView clickView;

    private View contextView;

    private RadioGroup mldzDialogChufangxingqi;
    /**
     * Index of the button to check at the start; -1, or any value outside the list, leaves every
     * button unchecked.
     */
    private int selectPos = -1;


    private List<XsdYZZhiFuModel> xsdYZZhiFuModels = new ArrayList<>();
    private onStoreClickListener onStoreClickListener;

    public TuiKuanDialogUtil(Context context, TextView clickView, int selectPos, List<XsdYZZhiFuModel> xsdYZZhiFuModels) {
        super(context);
        this.clickView = clickView;
        this.selectPos = selectPos;
        customDialogTitle.setText("请选择退款归属");
        this.xsdYZZhiFuModels = xsdYZZhiFuModels;
        initLayoutItem();
    }

    public void setOnStoreClickListener(TuiKuanDialogUtil.onStoreClickListener onStoreClickListener) {
        this.onStoreClickListener = onStoreClickListener;
    }

    public interface onStoreClickListener {
        void onClick(RadioButton item);
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.xsd_dialog_yejiguishu, null);
        customDialogShowitems.addView(contextView);

        mldzDialogChufangxingqi = contextView.findViewById(R.id.xsd_dialog_yeji_rg);
        // Removes any children the layout declares so the group holds only the generated buttons,
        // keeping each child's index equal to its model's index.
        mldzDialogChufangxingqi.removeAllViews();
        mldzDialogChufangxingqi.setOnCheckedChangeListener(this);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);

        for (int i = 0; i < xsdYZZhiFuModels.size(); i++) {
            XsdYZZhiFuModel zhiFuModel = xsdYZZhiFuModels.get(i);
            RadioButton rb = new RadioButton(context);
            if (selectPos == i) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

            // The id is set to the index i, so onCheckedChanged can compare checkedId with the
            // child position; the third model gets id 2.
            rb.setId(i);
            rb.setTextSize(16);
            rb.setTextColor(Color.parseColor("#333333"));

            rb.setText(zhiFuModel.getName());
            rb.setLayoutParams(params);
            rb.setGravity(Gravity.LEFT);
            mldzDialogChufangxingqi.addView(rb);

        }

    }

    @Override
    protected void onEnterBtnClick(View v) {
        for (int i = 0; i < mldzDialogChufangxingqi.getChildCount(); i++) {
            RadioButton rb = (RadioButton) mldzDialogChufangxingqi.getChildAt(i);
            if (rb.isChecked()) {
                clickView.setText(rb.getText());
                // The tag stores the index as a string, for example "1" for the second button.
                clickView.setTag("" + i);
                if (onStoreClickListener != null) {
                    onStoreClickListener.onClick(rb);
                }
            }
        }
        // Dismisses even when nothing is checked, in which case clickView and the listener are
        // left untouched.
        mDialog.dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Walks all children and checks only the one whose index equals checkedId, which works
        // because each button's id was set to its index.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (i != checkedId) {
                radioButton.setChecked(false);
            } else {
                radioButton.setChecked(true);
            }
        }
    }

}
