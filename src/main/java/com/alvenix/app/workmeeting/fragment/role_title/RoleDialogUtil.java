/*
 * Shows the names from the given join list in a DateScrollView. On confirm it writes the chosen
 * entry's name and bean onto the clicked TextView, notifies the listener and closes. The wheel
 * position is used as an index into joinList, so nameList is built in the same order before the
 * view is set up. A bean left in clickView's tag by an earlier choice sets the starting position
 * by name.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

/**
 * 角色切换util
 */

public class RoleDialogUtil extends BaseDiadog {
    private View contextView;
    private DateScrollView selectView;
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<LoginBean.JoinCodeBean> joinList;

    private TextView clickView;

    private onStoreClickListener onStoreClickListener;

    public void setOnStoreClickListener(RoleDialogUtil.onStoreClickListener onStoreClickListener) {
        this.onStoreClickListener = onStoreClickListener;
    }

    public RoleDialogUtil(Context mContext, TextView clickView, ArrayList<LoginBean.JoinCodeBean> joinList) {
        super(mContext);
        this.joinList = joinList;
        this.clickView = clickView;

        // Must run before initLayoutItem, which passes nameList to the wheel.
        covertList();
        initLayoutItem();
    }

    private void covertList() {
        for (int i = 0; i < joinList.size(); i++) {
            nameList.add(joinList.get(i).getName());
        }
    }

    private void initLayoutItem() {
        contextView = View.inflate(context, R.layout.gkgl_choice_util_page, null);
        customDialogShowitems.addView(contextView);
        selectView = (DateScrollView) contextView.findViewById(R.id.gkgl_choice_view);
        selectView.setData(nameList);

        // The first name equal to the tagged bean's name wins; if none matches, position 0 stays.
        if (clickView.getTag() != null) {
            int index = 0;
            LoginBean.JoinCodeBean joinCodeBean = (LoginBean.JoinCodeBean) clickView.getTag();
            for (int i = 0; i < nameList.size(); i++) {
                if (nameList.get(i).equals(joinCodeBean.getName())) {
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
    protected void onEnterBtnClick(View view) {
        // getSelected indexes joinList directly, which works because nameList mirrors joinList in
        // order.
        int chose = selectView.getSelected();
        LoginBean.JoinCodeBean codeBean = joinList.get(chose);
        clickView.setText(codeBean.getName());
        clickView.setTag(codeBean);
        if (onStoreClickListener != null) {
            onStoreClickListener.onClick(codeBean);
        }
        mDialog.dismiss();
    }

    public interface onStoreClickListener {
        void onClick(LoginBean.JoinCodeBean codeBean);
    }
}
