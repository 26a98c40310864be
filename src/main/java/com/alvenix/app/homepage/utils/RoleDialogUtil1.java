/*
 * Picker dialog over a join code's framework entries, with no availability check. Confirming
 * writes the chosen entry's name and bean to the TextView, calls the listener if one is set, and
 * dismisses the dialog.
 */
package com.alvenix.app.homepage.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

public class RoleDialogUtil1 extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    private TextView clickView;

    public RoleDialogUtil1(Context context, TextView clickView, ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list) {
        super(context);
        this.fram_list = fram_list;
        this.clickView = clickView;
        // Names are built before the layout because initLayoutItem passes nameList to the scroll
        // view. Their order matches fram_list, so the selected index in onEnterBtnClick picks the
        // matching bean.
        covertList();
        initLayoutItem();
    }
    public interface onStoreClickListener {
        void onClick(LoginBean.JoinCodeBean.FramListBean bean);
    }
    private onStoreClickListener onStoreClickListener;
    public void setOnStoreClickListener(RoleDialogUtil1.onStoreClickListener l) {
        this.onStoreClickListener = l;
    }

    private void covertList() {
        for (int i = 0; i < fram_list.size(); i++) {
            nameList.add(fram_list.get(i).getName());
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);
        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);
        Object tag = clickView.getTag();
        // With no tag, the first entry is preselected. With a tag, the first entry whose name
        // equals the tagged bean's name is chosen, or entry 0 if none does. For names [A, B, C]
        // and a tagged B, index becomes 1.
        if (tag != null) {
            // 未找到匹配项时默认选中第一项
            int index = 0;
            LoginBean.JoinCodeBean.FramListBean storeBean = (LoginBean.JoinCodeBean.FramListBean) tag;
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
        LoginBean.JoinCodeBean.FramListBean bean = fram_list.get(selected);
        clickView.setText(bean.getName());
        // Storing the bean as the tag lets the next dialog opened on this view start at this
        // choice.
        clickView.setTag(bean);
        if (onStoreClickListener!=null){
            onStoreClickListener.onClick(bean);
        }
        mDialog.dismiss();
    }
}
