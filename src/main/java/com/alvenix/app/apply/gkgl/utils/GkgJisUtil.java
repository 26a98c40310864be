/*
 * Picker dialog for JisDialogBean items. Their names fill a DateScrollView wheel, and the bean
 * kept as the TextView's tag preselects its name. Confirming stores the new bean as the tag and
 * its name as the text, then dismisses.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.JisDialogBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

public class GkgJisUtil extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    ArrayList<JisDialogBean> dataList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private TextView clickView;

    public GkgJisUtil(Context context, TextView clickView, ArrayList<JisDialogBean> dataList) {
        super(context);
        this.clickView = clickView;
        this.dataList = dataList;
        // covertList must run before initLayoutItem, because the wheel is filled from nameList.
        covertList();
        initLayoutItem();
    }

    private void covertList() {
        for (int i = 0; i < dataList.size(); i++) {
            nameList.add(dataList.get(i).getName());
        }
        // A lone full-width-space row is added when there are no items. It can be shown but is
        // never written back, since confirming requires a non-empty dataList.
        if (nameList.size() == 0) {
            nameList.add("　");
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);

        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);

        // When present, the tag must be a JisDialogBean. Matching is by name, the first match
        // wins, and no match falls back to row 0.
        Object tag = clickView.getTag();

        if(tag != null){
            JisDialogBean bean = (JisDialogBean) tag;
            int select = 0;
            for (int i =0; i<nameList.size(); i++) {
                if (nameList.get(i).equals(bean.getName())) {
                    select = i;
                    break;
                }
            }
            selectView.setDefault(select);
        }else{
            selectView.setDefault(0);
        }
    }


    @Override
    protected void onEnterBtnClick(View view) {
        int select = selectView.getSelected();

        if (select >= 0 && dataList.size() > 0) {
            JisDialogBean bean = dataList.get(select);
            clickView.setText(bean.getName());
            clickView.setTag(bean);
        }
        mDialog.dismiss();
    }
}
