/*
 * Offers a radio-button choice inside the shared BaseDiadog frame and writes the chosen label into
 * the TextView that opened it. The constructor inflates the options and, when selectPos is not
 * negative, pre-checks the option whose index is stored in that view's tag. onEnterBtnClick copies
 * the checked label back, notifies the optional listener and closes.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.BaseDiadog;

public class YGChaJiaTypeUtil extends BaseDiadog {
    private RadioGroup mldzDialogChufangxingqi;
    private View contextView;
    private int selectPos=-1;
    private onStoreClickListener onStoreClickListener;
    private TextView clickView;

    /**
     * Dialog构造初始化函数
     *
     * @param context 上下文
     */
    public YGChaJiaTypeUtil(Context context, TextView clickView, int selectPos) {
        super(context);
        this.clickView=clickView;
        this.selectPos=selectPos;
        customDialogTitle.setText("请选择业绩归属");
        initLayoutItem();
    }

    public void setOnStoreClickListener(onStoreClickListener onStoreClickListener){
        this.onStoreClickListener=onStoreClickListener;
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.xsd_dialog_chajialeixing, null);
        customDialogShowitems.addView(contextView);

        mldzDialogChufangxingqi = (RadioGroup)contextView.findViewById(R.id.xsd_dialog_yeji_rg);
        if(selectPos>=0){
            // The tag must hold an integer string within the group's child range, e.g. "1" checks
            // the second option.
            int  tagPos=Integer.parseInt(clickView.getTag().toString());
            RadioButton childAt = (RadioButton) mldzDialogChufangxingqi.getChildAt(tagPos);
            childAt.setChecked(true);
        }
    }

    @Override
    protected void onEnterBtnClick(View view) {
        // With no option checked, the view keeps its text and the listener is not called, but the
        // dialog still closes.
        for(int i=0;i<mldzDialogChufangxingqi.getChildCount();i++){
            RadioButton childAt = (RadioButton) mldzDialogChufangxingqi.getChildAt(i);
            if(childAt.isChecked()){
                clickView.setText(childAt.getText());
                if(onStoreClickListener!=null){
                    onStoreClickListener.onClick();
                }
            }
        }
        mDialog.dismiss();
    }

    /**
     * Takes no arguments; the caller reads the new value from clickView.
     */
    public interface  onStoreClickListener{
        public void onClick();
    }
}
