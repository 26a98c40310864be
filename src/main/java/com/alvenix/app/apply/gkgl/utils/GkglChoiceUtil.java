/*
 * Picker dialog over ShopCartBean items. Their names go on a DateScrollView wheel, and the bean
 * stored as the opening TextView's tag chooses the starting row. Confirming copies the selected
 * bean's name into the TextView and the bean into its tag, then dismisses.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.ShopCartBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

public class GkglChoiceUtil extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    private ArrayList<ShopCartBean> dataList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private TextView clickView;

    public GkglChoiceUtil(Context context, TextView clickView, ArrayList<ShopCartBean> dataList) {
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
        // Empty input gives one full-width-space row. Since dataList stays empty, confirming then
        // changes nothing on clickView.
        if (nameList.size() == 0) {
            nameList.add("　");
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);

        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);

        // Reading the tag lets a reopened dialog start at the last choice. A tag of another type
        // makes the cast throw, and an unmatched name starts at row 0.
        Object tag = clickView.getTag();

        if(tag != null){
            ShopCartBean shopCartBean = (ShopCartBean) tag;
            int select = 0;
            for (int i =0; i<nameList.size(); i++) {
                if (nameList.get(i).equals(shopCartBean.getName())) {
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

        // select indexes dataList directly, which works because nameList was built from dataList
        // in the same order.
        if (select >= 0 && dataList.size() > 0) {
            ShopCartBean shopCartBean = dataList.get(select);
            clickView.setText(shopCartBean.getName());
            clickView.setTag(shopCartBean);
        }
        mDialog.dismiss();
    }
}
