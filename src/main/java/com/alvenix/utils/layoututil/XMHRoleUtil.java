/*
 * Bottom-anchored role-switch dialog built on BaseDiadog. The constructor first loads the
 * join-code list from the SnappyDB entry "user_password", parsed with Gson as a LoginBean, then
 * builds the dialog with a tab strip and a vertical RecyclerView. No adapter or tab is added here,
 * and the enter button has no action.
 */
package com.alvenix.utils.layoututil;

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
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

public class XMHRoleUtil extends BaseDiadog{
    private  TabLayout roleHead;
    private  RecyclerView roleList;

    private ArrayList <LoginBean.JoinCodeBean> joincodeList;

    public XMHRoleUtil(Context context) {
        super(context);
        InitData();
        initParam();
    }

    private void initParam() {
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        View root_view = LayoutInflater.from(context).inflate(R.layout.xmh_role_main, null);
        mDialog.setContentView(root_view);
        // Anchored to the bottom edge and animated with the bottom-to-top style.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);//从底部弹出
        mDialog.getWindow().setWindowAnimations(R.style.dialogstyle_bottom2top);
        //顶部切换身份
        roleHead = (TabLayout) mDialog.findViewById(R.id.role_head);
        //显示可切换的身份
        roleList = (RecyclerView) mDialog.findViewById(R.id.role_list);
        //设置角色列表的格式
        roleList.setLayoutManager(new LinearLayoutManager(context));

    }

    private void InitData() {
        //获取多少个客户，职位，厂商，部门
        try {
            // The stored string must be LoginBean JSON; on a SnappyDB error a toast is shown and
            // joincodeList stays null.
            String string = SnappyDBUtil.getInstance().get("user_password");
            joincodeList = (ArrayList<LoginBean.JoinCodeBean>) new Gson().fromJson(string, LoginBean.class).getJoin_code();

        } catch (SnappydbException e) {
            MyToast.instance().show("错误数据");
        }
    }

    /**
     * Pressing enter does nothing in this class.
     */
    @Override
    protected void onEnterBtnClick(View v) {

    }
}
