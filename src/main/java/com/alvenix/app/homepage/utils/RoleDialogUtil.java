/*
 * Dialog that lets the user pick one join code entry from a scrolling list of names, preselecting
 * the entry stored in the tapped TextView's tag. On confirm it rejects unavailable entries.
 * Otherwise it writes the chosen name and bean back to the TextView, notifies the optional
 * listener and closes.
 */
package com.alvenix.app.homepage.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;
import com.alvenix.utils.common.MyToast;

import java.util.ArrayList;

public class RoleDialogUtil extends BaseDiadog {

    private View contextView;
    private DateScrollView selectView;

    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    private TextView clickView;

    public RoleDialogUtil(Context context, TextView clickView, ArrayList<LoginBean.JoinCodeBean> joinList) {
        super(context);
        this.joinList = joinList;
        this.clickView = clickView;
        // covertList must run first, because initLayoutItem hands nameList to the scroll view. The
        // names keep joinList's order, so a selected index maps straight back to a bean.
        covertList();
        initLayoutItem();
    }
    public interface onStoreClickListener {
        void onClick(LoginBean.JoinCodeBean bean);
    }
    private onStoreClickListener onStoreClickListener;
    public void setOnStoreClickListener(RoleDialogUtil.onStoreClickListener l) {
        this.onStoreClickListener = l;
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
        // The tag holds the bean stored by an earlier confirm on this view, so reopening the
        // dialog starts on the last choice. Matching is by name, not by bean, and a tag of another
        // type would fail the cast.
        Object tag = clickView.getTag();
        if (tag != null) {
            // 未找到匹配项时默认选中第一项
            int index = 0;
            LoginBean.JoinCodeBean storeBean = (LoginBean.JoinCodeBean) tag;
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
        LoginBean.JoinCodeBean bean = joinList.get(selected);
        // Any join_state other than 0 counts as unavailable: a toast is shown and the dialog stays
        // open for another choice.
        if (bean.getJoin_state() != 0) {
            MyToast.instance().show("该商家不可用");
            return;
        }
        clickView.setText(bean.getName());
        clickView.setTag(bean);
        if (onStoreClickListener!=null){
            onStoreClickListener.onClick(bean);
        }
        mDialog.dismiss();
    }
}
