/*
 * Logs a user in with an account and password. It also handles the back key (press twice to exit)
 * and opens the forget-password, SMS-login and sign-up screens. Saved user data is cleared as soon
 * as the layout loads, so every visit starts logged out. login checks both fields, sends the
 * account and an MD5 hash of the password, then saves the returned LoginBean with that same hash
 * and opens MainActivity while closing this screen. processLogic picks a build-type message once,
 * and tapping the logo eight times shows it.
 */
package com.alvenix.app.homepage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.Activiti_Debug;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.LoginUtil;
import com.alvenix.utils.common.MD5;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Login extends Activity_Base {

    private EditText etUser;
    private EditText etPass;
    private TextView btLogin;
    private TextView tvForget;
    private TextView tv_getIn;
    private LinearLayout llShortcut;
    /**
     * Holds the time of the last back press that showed the exit hint; 0 means the first press
     * always shows the hint.
     */
    private long preTime = 0;
    private Bundle bundle;
    private ImageView logoImg;
    /**
     * Counts taps on the logo and goes back to 0 each time the message is shown.
     */
    private int clickCount;
    private String egg;

    @Override
    protected void loadViewLayout() {
        // This runs before the layout is set, so any user data saved from earlier is gone before
        // the user can log in again.
        LoginUtil.delUserData();  //登录时必走登录界面，先清楚保存本地的用户信息
        setContentView ( R.layout.activity_login_new );
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with ( this );
        mImmersionBar.statusBarColor ( R.color.linshi )       //状态栏颜色，不写默认透明色
                .fitsSystemWindows ( true )
                .flymeOSStatusBarFontColor ( R.color.white )
                .keyboardEnable ( false );   //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
        mImmersionBar.init (); // 初始化，全部参数需要在此之前初始化

    }

    @Override
    protected void findViewById() {
        etUser = findViewById ( R.id.et_user );
        etPass = findViewById ( R.id.et_pass );
        btLogin = findViewById ( R.id.bt_login );
        tvForget = findViewById ( R.id.tv_forget );
        tv_getIn = findViewById ( R.id.tv_getIn );
        llShortcut = findViewById ( R.id.ll_shortcut );
        logoImg = findViewById ( R.id.login_logo );
    }

    @Override
    protected void setListener() {
        btLogin.setOnClickListener ( this );
        tvForget.setOnClickListener ( this );
        llShortcut.setOnClickListener ( this );
        tv_getIn.setOnClickListener ( this );
        logoImg.setOnClickListener ( this );
    }

    @Override
    protected void processLogic() {
        // If isDebug is set, debug_type 0 picks the test-build message and any other value picks
        // the acceptance-build message; otherwise the release-build message is used.
        if (MyApplication.isDebug){
            if(MyApplication.debug_type==0){
                egg = "此版为测试包";
            }else{
                egg = "此版为验收包";
            }
        }else{
            egg = "此版为正式包";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId ()){
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_forget:  //点击了“忘记密码”
                // One Bundle is shared by both links; putString overwrites "type" each time, so
                // Activity_Forget always gets the value for the link just tapped.
                if(bundle == null){
                    bundle = new Bundle ();
                }
                bundle.putString ( "type","forget" );
                ActivityUtil.startActivity(this,Activity_Forget.class,bundle,false);
                break;
            case R.id.ll_shortcut:  //点击了“短信登录”
                if(bundle == null){
                    bundle = new Bundle ();
                }
                bundle.putString ( "type","shortcut" );
                ActivityUtil.startActivity(this,Activity_Forget.class,bundle,false);
                break;
            case R.id.tv_getIn:   //跳转到入驻界面
                ActivityUtil.startActivity ( this, Activity_Admission.class, null, false );

                break;
            case R.id.login_logo:
                clickCount++;
                // On the eighth tap the message is shown and the count starts again, so the
                // sixteenth tap shows it again.
                if(clickCount>=8){
                    MyToast.instance().show(egg);
                    clickCount = 0;
                }
                break;

        }

    }

    /**
     * 登录
     */
    private void login() {
        String[] strings = checkData ();  //检查数据完整性
        if (strings == null) return;
        btLogin.setClickable ( false );  //禁止多次点击
        HashMap<String, String> params = new HashMap<> ();
        params.put("account",strings[0].trim());
        // The raw password is hashed with MD5 before trimming, so spaces around it change the
        // hash; the result is lowercased and then trimmed.
        params.put("password", MD5.getMD5ofStr ( strings[1] ).toLowerCase ().trim () );
        OkUtils okUtils = new OkUtils ( ).post ( "v5.login/index", params );
        okUtils.setOnLoadDataListener ( new OkUtils.OnLoadDataListener ( ) {
            @Override
            public void onSuccess(ArrayList alParse) {
                LoginBean bean = GsonFactory.getGson ( ).fromJson ( alParse.get ( 2 ).toString ( ), LoginBean.class );
                // The saved password is the same lowercase MD5 hash that was sent, not the plain
                // text.
                bean.setPassword ( MD5.getMD5ofStr ( strings[1] ).toLowerCase () );
                LoginUtil.saveUserData ( bean );  //保存相关信息
                //跳转到主页
                ActivityUtil.startActivity(Activity_Login.this,MainActivity.class,null,true);
            }

            @Override
            public void loadError(String msg) {
                btLogin.setClickable ( true );
            }
        } ).execute4List ( );
    }

    /**
     * 检查数据完整性
     * @return 返回检查后的数据（若为空，代表数据不完整）
     */
    private String[] checkData() {
        String user = etUser.getText () + "";
        if (TextUtils.isEmpty ( user )) {
            MyToast.instance().show("请输入用户名");
            return null;
        }
        String pass = etPass.getText () + "";
        if (TextUtils.isEmpty ( pass )) {
            MyToast.instance().show("请输入密码");
            return null;
        }
        return new String[]{user,pass};
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. Only the first down event without repeats calls
        // exitApp, so holding the key down counts as a single press.
        if (event.getKeyCode () == KeyEvent.KEYCODE_BACK) {
            if (event.getAction () == KeyEvent.ACTION_DOWN && event.getRepeatCount () == 0) {
                exitApp ();
            }
            return true;
        }else {
            return super.onKeyDown ( keyCode, event );
        }
    }



    /**
     * 退出app
     */
    private void exitApp() {
        // Two presses less than 2000 ms apart exit the app. For example, a press at t=0 shows the
        // hint; one at t=1500 exits; but a second press at t=2500 would show the hint again and
        // reset preTime.
        if(System.currentTimeMillis ()-preTime>2000){
            MyToast.instance().show("再按一次返回键退出");
            preTime = System.currentTimeMillis ();
        }else{
            MyApplication.getInstance ().exit ();
            finish ();
        }

    }

    public void debug(View view) {
        // Opens Activiti_Debug only when MyApplication.isDebug is true; otherwise the tap does
        // nothing.
        if(MyApplication.isDebug){
            ActivityUtil.startActivity ( this, Activiti_Debug.class, null, false );
        }
    }


}
