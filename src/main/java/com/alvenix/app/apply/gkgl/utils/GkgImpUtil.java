/*
 * Dialog that lists ImpDialogBean names on a DateScrollView wheel and preselects the entry whose
 * name matches the bean stored as the opening TextView's tag. On confirm it writes the chosen name
 * and bean back to that TextView, then dismisses.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.ImpDialogBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

public class GkgImpUtil extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    private ArrayList<ImpDialogBean> dataList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private TextView clickView;

    public GkgImpUtil(Context context, TextView clickView, ArrayList<ImpDialogBean> dataList) {
        super(context);
        this.clickView = clickView;
        this.dataList = dataList;
        covertList();
        initLayoutItem();
    }

    /**
     * No placeholder row is added here, so an empty dataList gives the wheel an empty name list.
     */
    private void covertList() {
        for (int i = 0; i < dataList.size(); i++) {
            nameList.add(dataList.get(i).getName());
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);

        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);

        // A tag of any type other than ImpDialogBean makes the cast throw. With duplicate names
        // the first match is selected.
        Object tag = clickView.getTag();
        if(tag != null){
            ImpDialogBean selectBean = (ImpDialogBean) tag;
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

        // Requiring select to be below dataList.size() means an empty or out-of-range selection
        // writes nothing. The dialog still closes.
        if (select >= 0 && select < dataList.size()) {
            ImpDialogBean bean = dataList.get(select);
            clickView.setText(bean.getName());
            clickView.setTag(bean);
        }
        mDialog.dismiss();
    }
}
