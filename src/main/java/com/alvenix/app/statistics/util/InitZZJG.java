/*
 * Fills a request parameter map and a header label from data cached in SnappyDB. The stored
 * account and join-code records are parsed with Gson, the organisation level comes from the join
 * code's fram_list, and the time range comes from a TextView tag. The map is changed in place, so
 * existing keys are overwritten.
 */
package com.alvenix.app.statistics.util;

import android.widget.TextView;

import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.SnappyDBUtil;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;

public class InitZZJG {

        /**
         * tvTime's tag must be a comma-separated start and end; for example, tag S,E gives sTime S
         * and eTime E. Without a comma, reading times[1] throws.
         */
        public static void init(HashMap<String, String> map, TextView tvTime, TextView tvName) {
            String password = "", bean = "";
            try {
                password = SnappyDBUtil.getInstance().get("user_password");
                bean = SnappyDBUtil.getInstance().get("join_code_bean");
            } catch (SnappydbException e) {
                e.printStackTrace();
            }

            String account = GsonFactory.getGson().fromJson(password, LoginBean.class).getAccount();
            LoginBean.JoinCodeBean bean1 = GsonFactory.getGson().fromJson(bean, LoginBean.JoinCodeBean.class);
            ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list =
                    (ArrayList<LoginBean.JoinCodeBean.FramListBean>) bean1.getFram_list();//身份
            // fram_list must hold at least two entries. When entry 1 has fram_name_id -1, twoFloor
            // takes entry 0's id and tvName shows only fram_id_name. Otherwise twoFloor takes
            // entry 1's id and tvName shows fram_id_name > entry 1's name.
            LoginBean.JoinCodeBean.FramListBean framListBean1 = fram_list.get(1);
            //获取筛选时间
            String[] times = tvTime.getTag().toString().split(",");


            map.put("one", bean1.getFram_id()+"");

            //ALL
            map.put("two", "all");

            if (framListBean1.getFram_name_id() == -1) {
                //院区身份
                map.put("twoFloor", fram_list.get(0).getFram_name_id()+"");
            }else{
                //科室身份
                map.put("twoFloor", framListBean1.getFram_name_id()+"");
            }

            //account
            map.put("inId", account);
            //timeStart
            map.put("sTime", times[0]);
            //timeEnd
            map.put("eTime", times[1]);
            //申请码
            map.put("join_code", bean1.getCode());
            //筛选部位
            if (framListBean1.getFram_name_id() == -1) {
                //院区身份
                tvName.setText(bean1.getFram_id_name());
            }else{
                //科室身份
                tvName.setText(bean1.getFram_id_name()+" > "+framListBean1.getName());
            }
        }
}
