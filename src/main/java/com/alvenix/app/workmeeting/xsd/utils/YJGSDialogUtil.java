/*
 * Lets the user pick one radio option inside the shared BaseDiadog frame and writes the result
 * back to the TextView that opened it. The earlier choice is restored from that view's tag, and
 * confirming writes the label as its text and a state string as its new tag.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.BaseDiadog;

public class YJGSDialogUtil extends BaseDiadog {
    private RadioGroup mldzDialogChufangxingqi;
    private View contextView;
    private int selectPos=-1;
    private TextView clickView;


    /**
     * Dialog构造初始化函数
     *
     * @param context 上下文
     */
    public YJGSDialogUtil(Context context, TextView clickView, int selectPos) {
        super(context);
        this.clickView=clickView;
        this.selectPos=selectPos;
        customDialogTitle.setText("请选择业绩归属");
        initLayoutItem();
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.xsd_dialog_yejiguishu, null);
        customDialogShowitems.addView(contextView);

        mldzDialogChufangxingqi = (RadioGroup)contextView.findViewById(R.id.xsd_dialog_yeji_rg);
        if(selectPos>=0){
            // The tag is read as the index of the option to check, e.g. tag "2" checks the third
            // radio button; it must parse as an integer in range.
            int  tagPos=Integer.parseInt(clickView.getTag().toString());
            RadioButton childAt = (RadioButton) mldzDialogChufangxingqi.getChildAt(tagPos);
            childAt.setChecked(true);
        }
    }

    @Override
    protected void onEnterBtnClick(View view) {
        for(int i=0;i<mldzDialogChufangxingqi.getChildCount();i++){
            RadioButton childAt = (RadioButton) mldzDialogChufangxingqi.getChildAt(i);
            if(childAt.isChecked()){
                String radioContext=childAt.getText().toString();
                String tagstate="0";
                // The tag state comes from the label's prefix: "售中" gives "1", "售后" gives "2",
                // anything else "0". A later dialog opened on this view with a non-negative
                // selectPos reads that value as the index to pre-check.
                if(radioContext.startsWith("售中")){
                    tagstate="1";
                }
                if(radioContext.startsWith("售后")){
                    tagstate="2";
                }
                clickView.setText(childAt.getText());
                clickView.setTag(tagstate);
            }
        }
        // Closes even when nothing is checked, leaving the view's text and tag as they were.
        mDialog.dismiss();
    }
}
