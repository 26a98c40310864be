/*
 * Reads the signed-in user's data back out of the local SnappyDB store and answers small questions
 * about it. Two keys are used: "user_password" holds the full login record as JSON, and
 * "join_code_bean" holds the join code currently in use. Each getter re-reads and re-parses its
 * key on every call, so nothing is cached. switchJoinCode rewrites "join_code_bean" from the login
 * record's join code list, which changes what the join-code getters return afterwards.
 * refreshToken logs in again with the stored account and password and stores the new record
 * through LoginUtil.
 */
package com.alvenix.utils;

import com.alvenix.R;
import com.alvenix.app.homepage.bean.FunctionBean;
import com.alvenix.app.homepage.bean.LoginBean;
import com.snappydb.SnappydbException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameUtlis {
    /**
     * Returns the token from the stored login record, or "" when the store read throws; only
     * SnappydbException is caught, so other exceptions, such as Gson parse errors, reach the
     * caller.
     */
    public static String getToken() {
        String password;
        String dataString = "";
        try {
            dataString = SnappyDBUtil.getInstance().get("user_password");
            LoginBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.class);
            password = loginBean.getToken();
        } catch (SnappydbException e) {
            e.printStackTrace();
            return "";
        }
        return password;
    }

    /**
     * Looks up a name by id in the active join code's frame list. Ids are compared as text, so 12
     * matches "12" but not "012"; the result is "" when no entry matches or the read fails.
     */
    public static String getFramName(String fram_name_id) {
        String temp = "";
        try {
            temp = SnappyDBUtil.getInstance().get("join_code_bean");
            LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(temp, LoginBean.JoinCodeBean.class);
            List<LoginBean.JoinCodeBean.FramListBean> fram_list = joinCodeBean.getFram_list();
            for (LoginBean.JoinCodeBean.FramListBean framListBean : fram_list) {
                if (("" + framListBean.getFram_name_id()).equals(fram_name_id)) {
                    return framListBean.getName();
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike the other helpers this is an instance method. It returns the id of the entry after
     * the given one. With ids [3, 5, 8], "5" gives index 1, then 2, returning "8"; "8" gives 3,
     * which is not below the size, so "" comes back.
     */
    public String getNextFramID(String current_fram_name_id) {
        String temp;
        LoginBean.JoinCodeBean joinCodeBean;
        try {
            temp = SnappyDBUtil.getInstance().get("join_code_bean");
            joinCodeBean = GsonFactory.getGson().fromJson(temp, LoginBean.JoinCodeBean.class);
            List<LoginBean.JoinCodeBean.FramListBean> fram_list = joinCodeBean.getFram_list();
            int index = -1;
            for (LoginBean.JoinCodeBean.FramListBean framListBean : fram_list) {
                if (("" + framListBean.getFram_name_id()).equals(current_fram_name_id)) {
                    index = fram_list.indexOf(framListBean);
                    break;
                }
            }
            // An id that is not found leaves index at -1, so the increment makes it 0 and the
            // first entry's id is returned.
            index++;
            if (index < fram_list.size()) {
                return "" + fram_list.get(index).getFram_name_id();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Account and password come from the login record; refreshToken sends both as its login form.
     */
    public static String getAccount() {
        String account = "";
        try {
            String dataString = SnappyDBUtil.getInstance().get("user_password");
            LoginBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.class);
            account = loginBean.getAccount();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return account;
    }

    public static String getPassword() {
        String password = "";
        try {
            String dataString = SnappyDBUtil.getInstance().get("user_password");
            LoginBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.class);
            password = loginBean.getPassword();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return password;
    }

    /**
     * Read from the active join code rather than the login record, so it follows the last
     * switchJoinCode or saveUserData.
     */
    public static String getFram_id() {
        String fram_id = "";
        try {
            String dataString = SnappyDBUtil.getInstance().get("join_code_bean");
            LoginBean.JoinCodeBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.JoinCodeBean.class);
            fram_id = loginBean.getFram_id() + "";
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return fram_id;
    }

    public static String getUserID() {
        String id = "";
        try {
            String dataString = SnappyDBUtil.getInstance().get("user_password");
            LoginBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.class);
            id = loginBean.getId() + "";
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return id;
    }

    public static String getFunctionID() {
        String function_id = "";
        try {
            String dataString = SnappyDBUtil.getInstance().get("join_code_bean");
            LoginBean.JoinCodeBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.JoinCodeBean.class);
            function_id = loginBean.getFunction_id() + "";
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return function_id;
    }

    /**
     * Checks for a null string before parsing, so it returns "" both when the key is absent and
     * when the read throws.
     */
    public static String getJoinCode() {
        String joinCode = null;
        try {
            joinCode = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        if (joinCode == null) {
            return "";
        }
        LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(joinCode, LoginBean.JoinCodeBean.class);
        return joinCodeBean.getCode();
    }

    /**
     * Joins the roles with commas and no trailing separator: ["a", "b", "c"] becomes "a,b,c", one
     * item gives just that item, and an empty list gives "".
     */
    public static String getFramework_function_role() {
        String ret = "";
        try {
            String joinCode = SnappyDBUtil.getInstance().get("join_code_bean");
            LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(joinCode, LoginBean.JoinCodeBean.class);
            List<String> role = joinCodeBean.getFramework_function_role();

            for (int i = 0; i < role.size(); i++) {
                if (i != role.size() - 1) {
                    ret += role.get(i) + ",";
                } else {
                    ret += role.get(i);
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds "A,B," from every join code name in the login record and splits it on commas; split
     * drops the trailing empty piece, giving ["A", "B"]. A name that itself holds a comma comes
     * back as several elements.
     */
    public static String[] getJoinCodeNameList() {
        String join_code_names = "";
        try {
            String dataString = SnappyDBUtil.getInstance().get("user_password");
            LoginBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.class);
            List<LoginBean.JoinCodeBean> join_code = loginBean.getJoin_code();
            for (LoginBean.JoinCodeBean joinCodeBean : join_code) {
                join_code_names += joinCodeBean.getName() + ",";
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        String[] names = join_code_names.split(",");
        return names;
    }

    /**
     * Makes the join code whose name equals the argument the active one by writing it under
     * "join_code_bean". The first match wins, and an unmatched name leaves the stored value
     * unchanged.
     */
    public static void switchJoinCode(String name) {
        try {
            String dataString = SnappyDBUtil.getInstance().get("user_password");
            LoginBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.class);
            List<LoginBean.JoinCodeBean> join_code = loginBean.getJoin_code();
            for (LoginBean.JoinCodeBean joinCodeBean : join_code) {
                if (joinCodeBean.getName().equals(name)) {
                    SnappyDBUtil.getInstance().put(
                            "join_code_bean", GsonFactory.getGson().toJson(joinCodeBean));
                    return;
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-role ids that callers pass to isRole, compared with the stored
     * framework_function_main_role value.
     */
    public final static int GUANLICENG = 1;
    public final static int CAIWURENYUAN = 2;
    public final static int DIANJINGLI = 3;
    public final static int JISHUDIANZHANG = 4;
    public final static int XIAOSHOUDIANZHANG = 5;
    public final static int SHOUQIANDIANZHANG = 6;
    public final static int QIANTAI = 7;
    public final static int SHOUHOUMEIRONGSHI = 8;
    public final static int SHOUQIANMEIRONGSHI = 9;
    public final static int SHOUZHONGMEIRONGSHI = 10;
    public final static int DAOGOU = 11;

    /**
     * Returns the active join code's main role, or 0 when the read throws; 0 equals none of the
     * constants above, so isRole is then false for each.
     */
    public static int getMainRole() {
        int id = 0;
        try {
            String dataString = SnappyDBUtil.getInstance().get("join_code_bean");
            LoginBean.JoinCodeBean loginBean = GsonFactory.getGson().fromJson(dataString, LoginBean.JoinCodeBean.class);
            id = loginBean.getFramework_function_main_role();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return id;
    }

    public static boolean isRole(int role) {
        return getMainRole() == role;
    }

    /**
     * token超时再次请求
     */
    public static void refreshToken() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("account", getAccount()).add("password", getPassword())
                .build();

        Request request = new Request
                .Builder()
                .post(formBody)
                .url("https://v5.api.backend.example/v5.login/index")
                .build();
        try {
            // execute() is synchronous, so this method blocks its calling thread until the login
            // response arrives.
            Response response = okHttpClient.newCall(request).execute();
            String str = response.body().string();
            JSONObject obj = new JSONObject(str);
            // A reply without a "data" object ends the method here and leaves the stored record
            // untouched.
            JSONObject data = obj.optJSONObject("data");
            if (data == null) {
                return;
            }
            LoginBean loginBean = GsonFactory.getGson().fromJson(data.toString(), LoginBean.class);
            // Overwrites both stored keys, and saveUserData resets the active join code to the
            // first one in the new record, so an earlier switchJoinCode choice does not survive a
            // refresh.
            LoginUtil.saveUserData(loginBean);

            MyLog.print("token超时", "已获取新的token");
            response.body().close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
