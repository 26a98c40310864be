/*
 * Saves, clears and checks the login data held in SnappyDB under the two keys that FrameUtlis
 * reads.
 */
package com.alvenix.utils.common;

import android.text.TextUtils;

import com.alvenix.app.homepage.bean.LoginBean;
import com.snappydb.SnappydbException;

public class LoginUtil {
    public static void saveUserData(LoginBean loginBean) {
        try {
            SnappyDBUtil.getInstance().put("user_password",
                    GsonFactory.getGson().toJson(loginBean));
            // The record needs at least one join code, since its first join code becomes the
            // active one.
            SnappyDBUtil.getInstance().put("join_code_bean",
                    GsonFactory.getGson().toJson(loginBean.getJoin_code().get(0)));
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public static void delUserData() {
        try {
            SnappyDBUtil.getInstance().del("user_password");
            SnappyDBUtil.getInstance().del("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

    }

    public static boolean isLogin() {
        try {
            String ubString = SnappyDBUtil.getInstance().get("user_password");
            String jcbString = SnappyDBUtil.getInstance().get("join_code_bean");
            // Signed in means both stored strings are non-empty; a store read that throws also
            // counts as signed out.
            if (!TextUtils.isEmpty(ubString) && !TextUtils.isEmpty(jcbString)) {
                return true;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return false;
    }
}
