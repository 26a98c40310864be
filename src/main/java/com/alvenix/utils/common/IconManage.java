/*
 * Builds the label-and-icon lists shown in the icon grids and turns a tapped label back into the
 * screen it opens. Each get…Icon method walks a fixed array of labels and gives each FunctionBean
 * an icon chosen by its index and a shown flag of true. onIconClick then matches the label text
 * against its switch cases, so each label in the arrays has to be spelled exactly as in a case, or
 * tapping it does nothing. The three sale labels all open one shared screen and are told apart by
 * an int "type" extra.
 */
package com.alvenix.utils.common;

import android.app.Activity;
import android.os.Bundle;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_Main;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Main;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Main;
import com.alvenix.app.apply.yxyy.activity.Activity_SMLL_XMYL_LKLB;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.znfp.activity.ZnfpMainActivity;
import com.alvenix.app.apply.zngj.activity.Activity_ZNGJ_Main;
import com.alvenix.app.homepage.bean.FunctionBean;
import com.alvenix.app.statistics.activity.Activity_FuZhai_TJ;
import com.alvenix.app.statistics.activity.Activity_GuKe_TJ;
import com.alvenix.app.statistics.activity.Activity_HaoKa_TJ;
import com.alvenix.app.statistics.activity.Activity_KaXiang_TJ;
import com.alvenix.app.statistics.activity.Activity_YeJi_TJ;
import com.alvenix.app.workmeeting.mldz.activity.MldzMainChartsActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.utils.layoututil.ActivityUtil;

import java.util.ArrayList;

/**
 * The icon grids of the Applications and Statistics tabs, and the screen each label opens.
 */
public class IconManage {
    /**
     * Five statistics tiles, in the order of the temp array.
     */
    public static ArrayList<FunctionBean> getStatisticsIcon() {
        ArrayList<FunctionBean> list = new ArrayList<>();

        String[] temp = new String[]{"业绩统计", "耗卡统计", "负债统计", "卡项统计", "顾客统计"};
        for (int i = 0; i < temp.length; i++) {
            FunctionBean bean = new FunctionBean();
            bean.setDesc(temp[i]);
            // Icons are matched by position, so reordering temp also requires moving these
            // branches; a label added without its own branch is left without an icon by this loop.
            if (i == 0) {
                bean.setPic_res(R.mipmap.yejitongji);
            }
            if (i == 1) {
                bean.setPic_res(R.mipmap.haokatongji);
            }
            if (i == 2) {
                bean.setPic_res(R.mipmap.fuzhaitongji);
            }
            if (i == 3) {
                bean.setPic_res(R.mipmap.kaxiangtongji);
            }
            if (i == 4) {
                bean.setPic_res(R.mipmap.guketongji);
            }
            bean.setShow(true);
            list.add(bean);
        }
        return list;
    }

    /**
     * Eight application tiles; all are marked shown, and nothing here filters them by user role.
     */
    public static ArrayList<FunctionBean> getApplicationAdminIcon() {
        ArrayList<FunctionBean> list = new ArrayList<>();
        String[] temp = new String[]{
                "智能分配", "美丽定制", "预约管理", "线上交易", "订单管理",
                "审批应用", "顾客管理", "智能管家"};
        for (int i = 0; i < temp.length; i++) {
            FunctionBean bean = new FunctionBean();
            bean.setDesc(temp[i]);
            if (i == 0) {
                bean.setPic_res(R.mipmap.ziyuanfenpei);
            }
            if (i == 1) {
                bean.setPic_res(R.mipmap.meilidingzhi);
            }
            if (i == 2) {
                bean.setPic_res(R.mipmap.yuyueguanli);
            }
            if (i == 3) {
                bean.setPic_res(R.mipmap.xianshangjiaoyi);
            }
            if (i == 4) {
                bean.setPic_res(R.mipmap.dingdanguanli);
            }
            if (i == 5) {
                bean.setPic_res(R.mipmap.shenpiyingyong);
            }
            if (i == 6) {
                bean.setPic_res(R.mipmap.gukeguanli);
            }
            if (i == 7) {
                bean.setPic_res(R.mipmap.zhinengguanjia);
            }
            bean.setShow(true);
            list.add(bean);
        }

        return list;
    }

    /**
     * Three sale tiles, all opening the same screen with a different type.
     */
    public static ArrayList<FunctionBean> getSaleIcon() {
        ArrayList<FunctionBean> list = new ArrayList<>();
        String[] temp = new String[]{
                "扫码领礼", "项目引流", "老客裂变"};
        for (int i = 0; i < temp.length; i++) {
            FunctionBean bean = new FunctionBean();
            bean.setDesc(temp[i]);
            if (i == 0) {
                bean.setPic_res(R.mipmap.saomalingli);
            }
            if (i == 1) {
                bean.setPic_res(R.mipmap.xiangmuyinliu);
            }
            if (i == 2) {
                bean.setPic_res(R.mipmap.laokeliebian);
            }
            bean.setShow(true);
            list.add(bean);
        }
        return list;
    }

    /**
     * Opens the screen for a tile label; an unknown label leaves target null and starts nothing,
     * while a null label makes the String switch throw NullPointerException.
     */
    public static void onIconClick(Activity activity, String desc) {
        Class<?> target = null;
        Bundle bundle = null;
        // Stays 0 unless one of the three sale cases sets it, which is how those labels are
        // detected below.
        int type = 0;
        switch (desc) {
            case "智能分配": target = ZnfpMainActivity.class; break;
            case "美丽定制": target = MldzMainChartsActivity.class; break;
            case "预约管理": target = Activity_YYGL_MainUI_New.class; break;
            case "线上交易": target = Activity_XSJY_Main.class; break;
            case "订单管理": target = XsdMainActivity.class; break;
            case "审批应用": target = Activity_SPYY_Main.class; break;
            case "顾客管理": target = Activity_GKGL_Main.class; break;
            case "智能管家": target = Activity_ZNGJ_Main.class; break;
            case "业绩统计": target = Activity_YeJi_TJ.class; break;
            case "耗卡统计": target = Activity_HaoKa_TJ.class; break;
            case "负债统计": target = Activity_FuZhai_TJ.class; break;
            case "卡项统计": target = Activity_KaXiang_TJ.class; break;
            case "顾客统计": target = Activity_GuKe_TJ.class; break;
            case "扫码领礼": type = Activity_SMLL_XMYL_LKLB.SMLL; break;
            case "项目引流": type = Activity_SMLL_XMYL_LKLB.XMYL; break;
            case "老客裂变": type = Activity_SMLL_XMYL_LKLB.LKLB; break;
        }
        // The sale cases set only a type, so target and its Bundle are filled in here; for "项目引流"
        // the shared screen receives "type" equal to XMYL.
        if (type != 0) {
            target = Activity_SMLL_XMYL_LKLB.class;
            bundle = new Bundle();
            bundle.putInt("type", type);
        }
        if (target != null) {
            // The current activity is not finished, so the user returns to the grid with Back.
            ActivityUtil.startActivity(activity, target, bundle, false);
        }
    }
}
