/*
 * Shows the splash screen for two seconds, then picks the next screen from the stored app version
 * and the login state. A version that differs from the stored one resets three guide flags, saves
 * the new version and opens the guide. A returning user who is logged in is logged in again in the
 * background with the saved account and password, and goes to the main screen on success or the
 * login screen on error. A returning user who is not logged in goes straight to the login screen.
 * The delayed jump is posted on mHandler and dropped in onDestroy.
 */
package com.alvenix.app.homepage.activity;

import android.os.Handler;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyConstant;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.LoginUtil;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Splash extends Activity_Base {

    /**
     * Created when the activity is built, so it posts to the main thread and jump runs there.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The delay is 2000 ms; if the activity is destroyed first, onDestroy removes this
        // runnable and no next screen is opened.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jump();
            }
        }, 2000);
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message on this handler, including the
        // delayed jump.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void jump() {
        String currentVersionName = MyApplication.getVersionName();
        // Stays empty if the read throws, for example on a first launch with no stored key, so the
        // comparison fails and the guide is shown.
        String versionName = "";
        try {
            versionName = SnappyDBUtil.getInstance().get("versionName");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Equal only when this build's version was already saved by an earlier run of the else
        // branch.
        if (currentVersionName.equals(versionName)) {
            if (LoginUtil.isLogin()) {
                checkLogDate();
                login();
            } else {
                ActivityUtil.startActivity(Activity_Splash.this, Activity_Login.class, null, true);
            }
        } else {
            try {
                // Cleared so that each of these guides counts as not yet seen after the version
                // changes.
                SnappyDBUtil.getInstance().putBoolean("guide_yygl", false);
                SnappyDBUtil.getInstance().putBoolean("guide_gkgl", false);
                SnappyDBUtil.getInstance().putBoolean("guide_ddgl", false);
                // Remembered, so the guide shows once per version and a stored login is used after it.
                SnappyDBUtil.getInstance().put("versionName", currentVersionName);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
            ActivityUtil.startActivity(Activity_Splash.this, Activity_Guide.class, null, true);
        }
    }

    private void login() {
        // Kept in a final local so the success callback can write the same password back into the
        // saved user data.
        final String password = FrameUtlis.getPassword();
        HashMap<String, String> params = new HashMap<>();
        params.put("account", FrameUtlis.getAccount());
        params.put("password", password);

        new OkUtils().post("v5.login/index", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // Element 2 of the response list holds the user JSON, which is parsed into
                // LoginBean before the password is set and the data saved.
                LoginBean bean = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), LoginBean.class);
                bean.setPassword(password);
                LoginUtil.saveUserData(bean);
                ActivityUtil.startActivity(Activity_Splash.this, MainActivity.class, null, true);
            }

            @Override
            public void loadError(String error) {
                // Any failure of the stored login falls back to the manual login screen.
                ActivityUtil.startActivity(Activity_Splash.this, Activity_Login.class, null, true);
            }
        }).execute4List();
    }

    private void checkLogDate() {
        try {
            // The result is ignored; this read only tests whether the key exists. A throw is taken
            // as missing, and an empty string is stored so later reads succeed.
            SnappyDBUtil.getInstance().get(MyConstant.logSaveName);
        } catch (SnappydbException e) {
            e.printStackTrace();
            try {
                SnappyDBUtil.getInstance().put(MyConstant.logSaveName, "");
            } catch (SnappydbException e1) {
                e1.printStackTrace();
            }
        }
    }
}
