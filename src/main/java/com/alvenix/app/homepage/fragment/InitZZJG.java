/*
 * Fills a request parameter map with the organisation and time-range filters for a statistics
 * query, and labels a text view with the chosen organisation path. It reads the saved login JSON
 * and member-code JSON from SnappyDB and parses both with the shared Gson. The start and end times
 * come from the time picker's tag.
 */
package com.alvenix.app.homepage.fragment;

import android.widget.TextView;

import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.utils.GsonFactory;
import com.alvenix.utils.SnappyDBUtil;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;

public class InitZZJG {
    public static void init(HashMap<String, String> map, TextView timePicker, TextView zuzhijiagou) {
        String user_password_data = "";
        String join_code_data = "";
        // A failed read is logged, and nothing is filled in.
        try {
            user_password_data = SnappyDBUtil.getInstance().get("user_password");
            join_code_data = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
            return;
        }
        LoginBean loginBean = GsonFactory.getGson().fromJson(user_password_data, LoginBean.class);
        String userName = loginBean.getAccount();
        LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(join_code_data, LoginBean.JoinCodeBean.class);
        ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list = (ArrayList) joinCodeBean.getFram_list();
        // The second entry of the organisation list is the level used here, so the list needs at
        // least two entries.
        LoginBean.JoinCodeBean.FramListBean framListBean = fram_list.get(1);

        // The tag text is split on commas; part 0 becomes sTime and part 1 becomes eTime, so it
        // needs at least one comma.
        String str[] = timePicker.getTag().toString().split(",");
        //一级
        map.put("one", joinCodeBean.getFram_id() + "");
        //二级状态
        map.put("two", "all");
        //第三级状态
        if (framListBean.getFram_name_id() == -1) {
            // When the second entry's id is -1, the first entry's id is sent instead.
            map.put("twoFloor", fram_list.get(0).getFram_name_id() + "");
        } else {
            map.put("twoFloor", framListBean.getFram_name_id() + "");
        }
        map.put("inId", userName);
        //统计开始时间
        map.put("sTime", str[0]);
        //统计结束时间
        map.put("eTime", str[1]);
        //用户成员代码
        map.put("join_code", joinCodeBean.getCode());

        // Same -1 test: the label then shows only the top name, otherwise "top name > second entry
        // name".
        if (framListBean.getFram_name_id() == -1) {
            zuzhijiagou.setText(joinCodeBean.getFram_id_name());
        } else {
            zuzhijiagou.setText(joinCodeBean.getFram_id_name() + " > " + framListBean.getName());
        }
    }
}
