/*
 * Builds a dialog anchored to the bottom of the window, holding a tab header and a vertical
 * RecyclerView. The constructor first reads the stored "user_password" value through SnappyDBUtil
 * and parses it with Gson into the login bean's join-code list, then builds the views.
 */
package com.alvenix.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.BaseDiadog;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

public class XMHRoleUtil extends BaseDiadog{
    private TabLayout roleHead;
    private RecyclerView roleList;
    private ArrayList<LoginBean.JoinCodeBean> joincodeList;

    public XMHRoleUtil(Context con) {
        super(con);
        // Data loads before the views exist. A database read failure only shows a toast and leaves
        // joincodeList null.
        InitData();
        initParam();
    }

    private void initParam() {
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.xmh_role_main, null);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.dialogstyle_bottom2top);
        // The views are looked up on the dialog after setContentView, since they exist only once
        // the content is set.
        roleHead = (TabLayout) mDialog.findViewById(R.id.role_head);
        roleList = (RecyclerView)mDialog.findViewById(R.id.role_list);
        roleList.setLayoutManager(new LinearLayoutManager(context));
    }

    private void InitData(){
        try {
            String json = SnappyDBUtil.getInstance().get("user_password");
            joincodeList = (ArrayList<LoginBean.JoinCodeBean>) new Gson().fromJson(json, LoginBean.class).getJoin_code();
        } catch (SnappydbException e) {
            MyToast.instance().show("错误数据");
        }
    }

    @Override
    protected void onEnterBtnClick(View v) {

    }
}
