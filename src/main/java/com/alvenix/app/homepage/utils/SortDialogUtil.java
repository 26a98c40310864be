/*
 * Picker dialog over a list of SortBean names that preselects the bean tagged on the tapped
 * TextView. On confirm it writes the chosen name and bean back to that view and reports both the
 * bean and its index to an optional listener.
 */
package com.alvenix.app.homepage.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.SortBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;
import java.util.List;

public class SortDialogUtil extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    private ArrayList<String> nameList = new ArrayList<>();
    private List<SortBean> sortBeans;
    private TextView clickView;

    public SortDialogUtil(Context context, TextView clickView, List<SortBean> sortBeans) {
        super(context);
        this.sortBeans = sortBeans;
        this.clickView = clickView;
        // covertList fills nameList in sortBeans order before the view receives it, which keeps
        // each list position equal to an index into sortBeans.
        covertList();
        initLayoutItem();
    }
    public interface onStoreClickListener {
        void onClick(SortBean bean,int selected);
    }
    private onStoreClickListener onStoreClickListener;
    public void setOnStoreClickListener(SortDialogUtil.onStoreClickListener l) {
        this.onStoreClickListener = l;
    }

    private void covertList() {
        for (int i = 0; i < sortBeans.size(); i++) {
            nameList.add(sortBeans.get(i).getName());
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);
        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);
        Object tag = clickView.getTag();
        if (tag != null) {
            // 未找到匹配项时默认选中第一项
            int index = 0;
            SortBean storeBean = (SortBean) tag;
            for (int i = 0; i < nameList.size(); i++) {
                if (nameList.get(i).equals(storeBean.getName())) {
                    index = i;
                    break;
                }
            }
            selectView.setDefault(index);
        } else {
            selectView.setDefault(0);
        }
    }

    @Override
    protected void onEnterBtnClick(View v) {
        int selected = selectView.getSelected();
        SortBean bean = sortBeans.get(selected);
        clickView.setText(bean.getName());
        clickView.setTag(bean);
        if (onStoreClickListener!=null){
            // The listener also receives the index, which equals the bean's position in sortBeans
            // because both lists share one order.
            onStoreClickListener.onClick(bean,selected);
        }
        mDialog.dismiss();
    }
}
