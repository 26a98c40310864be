/*
 * Dialog that shows the names of GradeDialogBean items on a DateScrollView wheel and writes the
 * confirmed choice back to the TextView that opened it. The chosen bean is stored as that view's
 * tag. The next dialog for the same view reads the tag to preselect the entry with the same name.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.GradeDialogBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

public class GkgGradeUtil extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    private ArrayList<GradeDialogBean> dataList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private TextView clickView;

    public GkgGradeUtil(Context context, TextView clickView, ArrayList<GradeDialogBean> dataList) {
        super(context);
        this.clickView = clickView;
        this.dataList = dataList;
        covertList();
        initLayoutItem();
    }

    private void covertList() {
        for (int i = 0; i < dataList.size(); i++) {
            nameList.add(dataList.get(i).getName());
        }
        // An empty dataList yields one full-width-space row so the wheel has an entry.
        // onEnterBtnClick then skips the write because dataList is empty.
        if (nameList.size() == 0) {
            nameList.add("　");
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);

        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);

        // The tag must be null or a GradeDialogBean, otherwise the cast throws. With duplicate
        // names the first match wins, and a name that is not found selects row 0.
        Object tag = clickView.getTag();
        if(tag != null){
            GradeDialogBean selectBean = (GradeDialogBean) tag;
            int select = 0;
            for(int i =0;i< nameList.size(); i++){
                if(nameList.get(i).equals(selectBean.getName())){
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
            GradeDialogBean bean = dataList.get(select);
            clickView.setText(bean.getName());
            clickView.setTag(bean);
        }
        mDialog.dismiss();
    }
}
