/*
 * A dialog lets the user pick one weekly interval from a radio group. On confirm, it writes the
 * chosen button's label and index back into the TextView that opened it, clears a paired TextView,
 * and calls the page's arr_time JavaScript function. The constructor sets clickView and selectPos
 * before calling initLayoutItem, because preselecting a button reads clickView's tag.
 */
package com.alvenix.app.workmeeting.mldz.utils;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.BaseDiadog;

public class WeeksDialogUtil extends BaseDiadog {

    private View contextView;
    private RadioGroup mldzDialogChufangxingqi;
    /**
     * Stays -1 when the caller has nothing selected yet; any value of 0 or more turns on
     * preselection.
     */
    private int selectPos = -1;
    private TextView clickView ;
    private TextView otherView ;
    private AgentWeb agentWeb ;

    public WeeksDialogUtil(Context context, TextView clickView, int selectPos, TextView otherView,AgentWeb agentWeb) {
        super(context);
        this.clickView = clickView;
        this.selectPos = selectPos;
        customDialogTitle.setText("请选择星期间隔");
        this.otherView = otherView ;
        this.agentWeb = agentWeb ;
        initLayoutItem();
    }

    /**
     * 初始化 布局条目
     */
    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.mldz_dialog_chufang_xingqi, null);
        customDialogShowitems.addView(contextView);
        mldzDialogChufangxingqi =  contextView.findViewById(R.id.mldz_dialog_chufang_xingqi_rg);

        // The button to check comes from clickView's tag, not from selectPos; a tag of "2" checks
        // the third child of the group.
        if (selectPos >= 0){
            int pos = Integer.parseInt(clickView.getTag().toString()) ;
            RadioButton childAt = (RadioButton) mldzDialogChufangxingqi.getChildAt(pos);
            childAt.setChecked(true);
        }

    }

    @Override
    protected void onEnterBtnClick(View view) {


        // Each checked child overwrites the label and tag, so if none is checked, clickView keeps
        // its old values.
        for (int i = 0; i < mldzDialogChufangxingqi.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) mldzDialogChufangxingqi.getChildAt(i);
            if(childAt.isChecked()){
                clickView.setText(childAt.getText());
                // The index is stored as a string tag so that opening the dialog again can parse
                // it back in initLayoutItem.
                clickView.setTag(i+"");
            }
        }

        // The paired view's text and tag are cleared on every confirm, even when the selection did
        // not change.
        otherView.setTag(null);
        otherView.setText("");
        agentWeb.getJsEntraceAccess().quickCallJs("arr_time");
        mDialog.dismiss();
    }


}
