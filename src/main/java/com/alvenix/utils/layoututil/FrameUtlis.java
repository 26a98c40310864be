/*
 * Reads the signed-in user and the selected organization entry back out of SnappyDB as JSON, and
 * answers questions about them: token, account, frame ids and levels, and roles. Two keys are
 * shared. "user_password" holds the whole LoginBean, with every join code in it. "join_code_bean"
 * holds the one join code currently chosen; switchJoinCode overwrites it, so each getter reading
 * that key follows the latest switch. Every call parses the stored JSON again, and no result is
 * kept in a field. Role checks compare the stored main role with the int constants below, and
 * refreshToken logs in again with the stored account and password, then hands the new LoginBean to
 * LoginUtil.saveUserData.
 */
package com.alvenix.utils.layoututil;

import android.text.TextUtils;

import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.LoginUtil;
import com.alvenix.utils.common.MyLog;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.snappydb.SnappydbException;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:框架结构
 */
public class FrameUtlis {
    /**
     * Fallback value: getMainRole returns it when the store read throws, and getSelectLevel
     * returns it when no frame matches or the read throws. It differs from every other constant
     * here, so isRole only matches it if it is passed in explicitly.
     */
    public static final int NOLEVEL = -66535;//没有角色
    public static final int SHANGPIN = -2;//争对商品;
    public static final int GUKE = -1;//争对顾客;
    /**
     * Main-role values from 1 to 11, which isRole and isNotRole compare with
     * getFramework_function_main_role of the selected join code.
     */
    public static final int GUANLICENG = 1;//管理层
    public static final int CAIWURENYUAN = 2;//财务人员
    public static final int DIANJINGLI = 3;//点经理
    public static final int JISHUDIANZHANG = 4;//技术店长
    public static final int XIAOSHOUDIANZHANG = 5;//销售店长
    public static final int SHOUQIANDIANZHANG = 6;//收银
    public static final int QIANTAI = 7;//前台
    public static final int SHOUHOUMEIRONGSHI = 8;//后台美容师
    public static final int SHOUQIANMEIRONGSHI = 9;//收案美容师
    public static final int SHOUZHONGMEIRONGSHI = 10;//首钟美容师
    public static final int DAOGOU = 11;//导购
    public static final int SHANGPINERJI = -3;//争对商品二级;


    /***
     * 获取TOKEN值
     *
     * @return
     */
    public static String getToken() {
        String userBean = "";
        String token = "";
        try {
            // The token is read from the full login record, not from the selected join code; if
            // the read throws, the empty string is returned.
            userBean = SnappyDBUtil.getInstance().get("user_password");
            token = GsonFactory.getGson().fromJson(userBean, LoginBean.class).getToken();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 获取框架名称
     *
     * @param framNameId 框架结构名称ID
     * @return
     */
    public static String getFramName(String framNameId) {
        String jsonString = "";
        String jionCodeName = "";
        try {
            jsonString = SnappyDBUtil.getInstance().get("join_code_bean");
            LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(jsonString, LoginBean.JoinCodeBean.class);
            List<LoginBean.JoinCodeBean.FramListBean> framList = joinCodeBean.getFram_list();
            for (LoginBean.JoinCodeBean.FramListBean framListBean : framList) {
                // The numeric id is turned into a string by concatenation so it can be compared
                // with the string argument; a null or unmatched argument leaves the result as "".
                if (("" + framListBean.getFram_name_id()).equals(framNameId)) {
                    jionCodeName = framListBean.getName();
                    break;
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return jionCodeName;
    }

    /**
     * 根据框架结构名称ID 获取上一级
     *
     * @param framNameId
     * @return
     */
    public static String getNextFramID(String framNameId) {
        String jsonString = "";
        String jionCodeName = "";
        try {
            jsonString = SnappyDBUtil.getInstance().get("join_code_bean");
            LoginBean.JoinCodeBean joinCodeBean = GsonFactory.getGson().fromJson(jsonString, LoginBean.JoinCodeBean.class);
            List<LoginBean.JoinCodeBean.FramListBean> framList = joinCodeBean.getFram_list();
            int indexPosition = -1;
            for (LoginBean.JoinCodeBean.FramListBean framListBean : framList) {
                if (("" + framListBean.getFram_name_id()).equals(framNameId)) {
                    indexPosition = framList.indexOf(framListBean);
                    break;
                }
            }
            // The pre-increment moves to the entry after the match, so list order decides the
            // answer. For example, a match at index 2 of 4 entries gives 3 and that entry's id. A
            // match at the last index gives 4, which is not below the size, so "" is returned. No
            // match leaves -1, which becomes 0 and returns the first entry's id.
            if (++indexPosition < framList.size()) {
                jionCodeName = framList.get(indexPosition).getFram_name_id() + "";
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return jionCodeName;
    }

    /***
     * 获取加入码实体
     *
     * @return
     */
    public static LoginBean.JoinCodeBean getJoinCodeBean() {
        String jsonString = null;
        try {
            jsonString = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Parsing sits outside the try, so when the read throws it still runs, with jsonString
        // left null.
        return GsonFactory.getGson().fromJson(jsonString, LoginBean.JoinCodeBean.class);
    }

    /***
     * 获取选择的加入码
     *
     * @return
     */
    public static String getJoinCode() {
        String code = "";
        String jsonString = "";
        try {
            jsonString = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
        }
        // This guard returns an empty code when nothing was read, instead of parsing an empty or
        // null string.
        if (jsonString != null && !jsonString.equals("")) {
            code = GsonFactory.getGson().fromJson(jsonString, LoginBean.JoinCodeBean.class).getCode();
        }
        return code;
    }


    /**
     * 获取角色列表，以逗号拼接
     *
     * @return
     */
    public static String getFramework_function_role() {
        String userBean = "";
        String getFramework_function_role = "";
        try {
            userBean = SnappyDBUtil.getInstance().get("join_code_bean");
            List<String> framework_function_role = GsonFactory.getGson().fromJson(userBean, LoginBean.JoinCodeBean.class).getFramework_function_role();
            // Joins the entries with commas and no trailing comma: ["3","5"] becomes "3,5", one
            // entry gives "3", and an empty list gives "".
            for (int i = 0; i < framework_function_role.size(); i++) {
                if (i != framework_function_role.size() - 1) {
                    getFramework_function_role += framework_function_role.get(i) + ",";
                } else {
                    getFramework_function_role += framework_function_role.get(i);
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return getFramework_function_role;
    }

    /**
     * 获取账号
     *
     * @return
     */
    public static String getAccount() {
        String userBean = "";
        String account = "";
        try {
            userBean = SnappyDBUtil.getInstance().get("user_password");
            account = GsonFactory.getGson().fromJson(userBean, LoginBean.class).getAccount();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public static String getName() {
        String userBean = "";
        String name = "";
        try {
            userBean = SnappyDBUtil.getInstance().get("user_password");
            name = GsonFactory.getGson().fromJson(userBean, LoginBean.class).getName();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取密码
     *
     * @return
     */
    public static String getPassword() {
        String userBean = "";
        String name = "";
        try {
            userBean = SnappyDBUtil.getInstance().get("user_password");
            name = GsonFactory.getGson().fromJson(userBean, LoginBean.class).getPassword();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取单位
     *
     * @return
     */
    public static String getFram_id() {
        String joinCodeBean = "";
        String fram_id = "";
        try {
            joinCodeBean = SnappyDBUtil.getInstance().get("join_code_bean");
            // Appending "" turns the numeric frame id into a string; the same is done for the user
            // id and function id below.
            fram_id = GsonFactory.getGson().fromJson(joinCodeBean, LoginBean.JoinCodeBean.class).getFram_id() + "";
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return fram_id;
    }

    /**
     * 获取加入名字
     *
     * @return
     */
    public static String getJoinCodeName() {
        String userBean = "";
        String name = "";
        try {
            userBean = SnappyDBUtil.getInstance().get("join_code_bean");
            name = GsonFactory.getGson().fromJson(userBean, LoginBean.JoinCodeBean.class).getName();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getUserID() {
        String userBean = "";
        String id = "";
        try {
            userBean = SnappyDBUtil.getInstance().get("user_password");
            id = GsonFactory.getGson().fromJson(userBean, LoginBean.class).getId() + "";
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 获取function_id字段
     *
     * @return
     */
    public static String getFunctionID() {
        String joinCodeBean = "";
        String function_id = "";
        try {
            joinCodeBean = SnappyDBUtil.getInstance().get("join_code_bean");
            function_id = GsonFactory.getGson().fromJson(joinCodeBean, LoginBean.JoinCodeBean.class).getFunction_id() + "";
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return function_id;
    }

    /**
     * 获取加入编码名字的集合，用于切换组织架构
     *
     * @return
     */
    public static String[] getJoinCodeNameList() {
        String userJASON = "";
        String nameList = "";
        try {
            userJASON = SnappyDBUtil.getInstance().get("user_password");
            // The names come from every join code in the full login record, not only the selected
            // one; switchJoinCode later matches one of these names.
            List<LoginBean.JoinCodeBean> joinCode = GsonFactory.getGson().fromJson(userJASON, LoginBean.class).getJoin_code();

            for (LoginBean.JoinCodeBean joinCodeBean : joinCode) {
                nameList += joinCodeBean.getName() + ",";
            }

        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Each name gets a trailing comma, and split drops the final empty piece: names A and B
        // give "A,B," and then [A, B]. With no join codes, the result is an array holding one
        // empty string.
        return nameList.split(",");
    }

    /**
     * 选择并切换加入编码
     *
     * @param joinCodeName
     */
    public static void switchJoinCode(String joinCodeName) {
        String userJASON = "";
        try {
            userJASON = SnappyDBUtil.getInstance().get("user_password");
            List<LoginBean.JoinCodeBean> joinCode = GsonFactory.getGson().fromJson(userJASON, LoginBean.class).getJoin_code();

            for (LoginBean.JoinCodeBean joinCodeBean : joinCode) {
                // The first join code whose name equals the argument becomes the selected one;
                // with no match, the stored selection stays as it was.
                if (joinCodeBean.getName().equals(joinCodeName)) {
                    // Overwriting this key changes what every join_code_bean reader in this class
                    // returns from now on.
                    SnappyDBUtil.getInstance().put("join_code_bean", GsonFactory.getGson().toJson(joinCodeBean));

                    break;
                }
            }

        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /***
     * 根据层级筛选出对应的框架ID
     * @param leave 层级
     * @return ID
     */
    public static String getSetFloor(int leave) {
        String id = "";
        String userJASON = "";
        try {
            userJASON = SnappyDBUtil.getInstance().get("join_code_bean");
            List<LoginBean.JoinCodeBean.FramListBean> framListBean = GsonFactory.getGson().fromJson(userJASON, LoginBean.JoinCodeBean.class).getFram_list();
            // Picks the first frame whose level equals the argument, so list order decides between
            // equal levels; no match returns "".
            for (LoginBean.JoinCodeBean.FramListBean frameL : framListBean) {
                if (frameL.getLevel() == leave) {
                    id = frameL.getFram_name_id() + "";
                    break;
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return id;
    }


    /***
     * 获取主角色，互斥角色
     * @return
     */
    public static int getMainRole() {
        String userJASON = "";
        // Starts at NOLEVEL, so a failed read yields a value that no role constant matches.
        int roles = NOLEVEL;
        try {
            userJASON = SnappyDBUtil.getInstance().get("join_code_bean");
            roles = GsonFactory.getGson().fromJson(userJASON, LoginBean.JoinCodeBean.class).getFramework_function_main_role();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return roles;
    }

    /**
     * 角色判断
     *
     * @param role 角色数组
     * @return
     */
    public static boolean isRole(String toastDesc, int... role) {
        // Reads the stored main role once, then passes if any given role equals it. For example,
        // main role 5 with roles 4, 5, 6 gives true, and an empty role list gives false. Only a
        // failing check shows toastDesc, and a null or empty toastDesc shows nothing.
        int mainRole = getMainRole();
        boolean isContain = false;
        for (int cRole : role) {
            if (cRole == mainRole) {
                isContain = true;
                break;
            }
        }
        if (!isContain && !TextUtils.isEmpty(toastDesc)) MyToast.instance().show(toastDesc);
        return isContain;
    }

    /***
     * 不是包含此角色
     * @return
     */
    public static boolean isNotRole(String toastDesc, int... role) {
        int mainRole = getMainRole();
        boolean isContain = false;
        for (int cRole : role) {
            if (cRole == mainRole) {
                isContain = true;
                break;
            }
        }
        // The inverse of isRole: here the toast fires when the main role is in the list, which is
        // when false is returned; otherwise the result is true with no toast.
        if (isContain) {
            if (!TextUtils.isEmpty(toastDesc)) MyToast.instance().show(toastDesc);
            return !isContain;
        } else {
            return true;//此时未包含此角色
        }
    }

    /**
     * 返回token过期时刷新token值
     */
    public static void refreshToken() {
        // execute() below blocks until the network reply arrives, so this method has to run off
        // the Android main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        // The credentials are read back from the stored login record through getAccount and
        // getPassword.
        FormBody.Builder builder = new FormBody.Builder()
                .add("account", getAccount())
                .add("password", getPassword());
        Request request = new Request.Builder()
                .post(builder.build())
                .url(MyURL.BASEURL + "v5." + "login" + "/" + "index")
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            String responseData = response.body().string();
            JSONObject jsonObject = new JSONObject(responseData);
            // Only the "data" object of the reply is mapped to a LoginBean and saved. A reply
            // without that object throws JSONException, which is caught and logged, so nothing is
            // saved.
            LoginBean loginBean = GsonFactory.getGson().fromJson(jsonObject.getJSONObject("data").toString(), LoginBean.class);
            LoginUtil.saveUserData(loginBean);
            MyLog.print("token超时", "token已刷新");
            response.body().close();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /***
     * 是否是观察员
     * @return true:观察员
     */
    public static boolean isObserver() {
        String userJASON = "";
        int framIdIsObserver = 0;
        try {
            userJASON = SnappyDBUtil.getInstance().get("join_code_bean");
            framIdIsObserver = GsonFactory.getGson().fromJson(userJASON, LoginBean.JoinCodeBean.class).getFram_id_is_observer();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Only the stored value 1 marks an observer; a failed read keeps 0 and gives false.
        return 1 == framIdIsObserver;
    }

    //-----------------------------------------------------------------下面为组合角色-------------------------------------------------------------------------

    /***
     * 判断角色，4、技术店长、5销售店长、6收银、8、后台美容师、9、收案美容师、10、首钟美容师
     *
     * @return true：有权限
     */
    public static boolean dzAndJisRoleCheck() {
        // Checks the same six roles as the overload below, with a fixed toast saying the user has
        // no prescription rights.
        return isRole("您没有开处方权限，若有疑问可联系管理员！", JISHUDIANZHANG, XIAOSHOUDIANZHANG, SHOUQIANDIANZHANG, SHOUHOUMEIRONGSHI, SHOUQIANMEIRONGSHI, SHOUZHONGMEIRONGSHI);
    }

    /***
     * 判断角色，4、技术店长、5销售店长、6收银、8、后台美容师、9、收案美容师、10、首钟美容师
     *
     * @param toastDesc
     * @return true：有权限
     */
    public static boolean dzAndJisRoleCheck(String toastDesc) {
        return isRole(toastDesc, JISHUDIANZHANG, XIAOSHOUDIANZHANG, SHOUQIANDIANZHANG, SHOUHOUMEIRONGSHI, SHOUQIANMEIRONGSHI, SHOUZHONGMEIRONGSHI);
    }


    /***
     * 入驻角色的层级
     * @param id
     * @return
     */
    public static int getSelectLevel(int id) {
        int currentLevel = NOLEVEL;
        String framJson = "";
        try {
            framJson = SnappyDBUtil.getInstance().get("join_code_bean");
            List<LoginBean.JoinCodeBean.FramListBean> frameList = GsonFactory.getGson().fromJson(framJson, LoginBean.JoinCodeBean.class).getFram_list();
            for (LoginBean.JoinCodeBean.FramListBean frameL : frameList) {
                // Matches by numeric id, unlike getFramName, which compares strings.
                if (id == frameL.getFram_name_id()) {
                    currentLevel = frameL.getLevel();
                    break;
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return currentLevel;
    }

    /***
     * 返回角色ID值
     * @return
     */
    public static List<String> getFunctionRole() {
        String framJson = "";
        // Stays null if the store read throws, so callers get null rather than an empty list.
        List<String> roleList = null;
        try {
            framJson = SnappyDBUtil.getInstance().get("join_code_bean");
            roleList = GsonFactory.getGson().fromJson(framJson, LoginBean.JoinCodeBean.class).getFramework_function_role();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return roleList;
    }
}
