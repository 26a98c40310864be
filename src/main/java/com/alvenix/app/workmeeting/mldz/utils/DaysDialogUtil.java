/*
 * Shows a dialog of radio buttons for picking a time interval, built from a layout added into the
 * base dialog's item container. When opened with a non-negative selectPos, it checks the button
 * whose index is stored as clickView's tag. On confirm, it writes the chosen button's text and
 * index back to clickView, clears otherView's text and tag, calls the page's arr_time JavaScript
 * function through AgentWeb, and closes. The index written as a tag on confirm is the same value
 * read back as the preselection the next time the dialog opens.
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

public class DaysDialogUtil extends BaseDiadog {

    private View contextView;
    private RadioGroup mldzDialogChufangJiangeRg;
    private int selectPos = -1;
    private TextView clickView;
    private TextView otherView;
    private AgentWeb agentWeb;

    /**
     * The fields are assigned before initLayoutItem runs, because that method reads selectPos and
     * clickView. customDialogTitle is used only after super(context).
     */
    public DaysDialogUtil(Context context, TextView clickView, int selectPos, TextView otherView, AgentWeb agentWeb) {
        super(context);
        this.clickView = clickView;
        this.selectPos = selectPos;
        customDialogTitle.setText("请选择时间间隔");
        this.otherView = otherView;
        this.agentWeb = agentWeb;
        initLayoutItem();
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.mldz_dialog_chufang_jiange, null);
        customDialogShowitems.addView(contextView);
        mldzDialogChufangJiangeRg = (RadioGroup) contextView.findViewById(R.id.mldz_dialog_chufang_jiange_rg);
        // selectPos only decides whether to preselect; the button index comes from clickView's
        // tag. When selectPos is 0 or greater, that tag must hold a decimal index of an existing
        // child, for example "2" checks the third button.
        if (selectPos >= 0) {
            int posi = Integer.parseInt(clickView.getTag().toString());
            RadioButton v = (RadioButton) mldzDialogChufangJiangeRg.getChildAt(posi);
            v.setChecked(true);
        }
    }

    @Override
    protected void onEnterBtnClick(View v) {
        // Every child is scanned. If none is checked, clickView keeps its old text and tag. The
        // tag is stored as a string index, for example "1", so initLayoutItem can parse it back.
        for (int i = 0; i < mldzDialogChufangJiangeRg.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) mldzDialogChufangJiangeRg.getChildAt(i);
            if (radioButton.isChecked()) {
                clickView.setText(radioButton.getText());
                clickView.setTag("" + i);
            }
        }
        // otherView is reset whenever a choice is confirmed, even if no button was checked.
        otherView.setTag(null);
        otherView.setText("");
        agentWeb.getJsEntraceAccess().quickCallJs("arr_time");
        mDialog.dismiss();
    }

    @Override
    protected void onEscBtnClick(View v) {
        super.onEscBtnClick(v);
    }
}
