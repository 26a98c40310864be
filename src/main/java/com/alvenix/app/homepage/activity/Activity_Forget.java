/*
 * Logs a user in with a phone number and an SMS code; the same screen serves both the "forget" and
 * "shortcut" entry types, and only the title changes between them. getCode checks the number, asks
 * the server to send a code, and on success starts a one-second countdown that mHandler runs on
 * the label of the code button. The login button posts the number and code to checkCode, saves the
 * LoginBean it gets back, and opens MainActivity while closing this screen. A TextWatcher on the
 * phone field shows the clear icon only while the field has text.
 */
package com.alvenix.app.homepage.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.LoginUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.NumberUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 忘记密码
 */
public class Activity_Forget extends Activity_Base implements TextWatcher {
    private TextView btLogin;
    private EditText etUser;
    private EditText etPass;
    private MyTitleView forgetMyTitleView;
    private TextView tv_code;
    private TextView tv_title;
    private ImageView iv_del;
    /**
     * Holds the seconds left before the code can be requested again. It counts from 60 down to -1
     * and is reset to 60 when the countdown ends.
     */
    private int count_down = 60; // 验证码倒计时时间

    /**
     * Each message with what 1 shows the current count and posts itself again one second later.
     * When the count starts at 60, the label shows 60 down to 0 over 61 ticks; on the next tick
     * the count is -1, so the button text is restored, the button becomes clickable again, and the
     * count is reset.
     */
    private Handler mHandler = new Handler ( ) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count_down>-1) {
                    // The decrement comes after the value is read, so the label shows the value
                    // before it goes down: "60" first, then 59, and so on.
                    tv_code.setText( count_down--+"秒后重发" );
                    mHandler.sendMessageDelayed ( mHandler.obtainMessage ( msg.what ) ,1000 );
                }else{
                    tv_code.setText( "获取验证码" );
                    tv_code.setClickable( true );
                    count_down = 60;
                    // Clears any other tick still in the queue, so that repeated starts cannot
                    // leave two countdowns running on the same label.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView ( R.layout.activity_forget_new );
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
        forgetMyTitleView = findViewById ( R.id.forget_myTitleView );
        forgetMyTitleView.setActivity(this);
        etUser = findViewById ( R.id.et_user );
        tv_code = findViewById ( R.id.tv_code );
        tv_title = findViewById ( R.id.tv_title );
        etPass = findViewById ( R.id.et_pass );
        btLogin = findViewById ( R.id.bt_login );
        iv_del = findViewById ( R.id.iv_del );
    }

    @Override
    protected void setListener() {
        tv_code.setOnClickListener ( this );
        btLogin.setOnClickListener ( this );
        etUser.addTextChangedListener ( this );
        iv_del.setOnClickListener ( this );
    }

    @Override
    protected void processLogic() {
        // The intent's extras must contain a "type" string, or this throws. Any value other than
        // "shortcut" keeps the title set in the layout.
        if(getIntent ().getExtras ().getString ( "type" ).equals ( "shortcut" )){
            tv_title.setText ( "短信登录" );
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId ()){
            case R.id.bt_login:
                checkCodeAndSetPassWord();   //检查验证码并登录
                break;
            case R.id.tv_code:
                getCode();  //点击了"获取验证码"按钮，获取验证码
                break;
            case R.id.iv_del:
                // Emptying the field fires afterTextChanged, which then hides iv_del.
                etUser.setText ( "" );
                break;
        }
    }

    /**
     * 检查验证码，并且设置新密码（这里直接用回登录）
     */
    private void checkCodeAndSetPassWord() {
        String phoneNum = etUser.getText () + "";   //先检查手机号码
        // Unlike getCode, this path shows no toast when the number fails the check, and the button
        // is not disabled yet.
        if (!NumberUtil.checkNum ( phoneNum )) return;
        // The button is made clickable again when the code is empty or the request fails. On
        // success this screen is closed, so nothing resets it.
        btLogin.setClickable ( false );  //禁止多次点击
        String num=etPass.getText().toString();
        if(TextUtils.isEmpty(num)){
            MyToast.instance().show("请输入验证码");
            btLogin.setClickable ( true );
            return;
        }
        HashMap<String, String> params = new HashMap<> ();
        params.put("phone",phoneNum.trim());
        params.put("code",num.trim());
        params.put("fast_login","1");
        OkUtils okUtils = new OkUtils ( ).post ( "v5.login/checkCode", params );
        okUtils.setOnLoadDataListener ( new OkUtils.OnLoadDataListener ( ) {
            @Override
            public void onSuccess(ArrayList alParse) {
                // The login payload is the third item of the list that OkUtils parses; it is
                // turned into JSON text and then read back as a LoginBean.
                LoginBean bean = GsonFactory.getGson ( ).fromJson ( alParse.get ( 2 ).toString ( ), LoginBean.class );
                LoginUtil.saveUserData ( bean );  //保存相关信息
                //跳转到主页
                ActivityUtil.startActivity(Activity_Forget.this,MainActivity.class,null,true);
            }

            @Override
            public void loadError(String msg) {
                btLogin.setClickable ( true );
            }
        } ).execute4List ( );
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phoneNum = checkPhoneNum();   //先检查手机号码
        // checkPhoneNum has already shown its toast and returned null when the number is invalid,
        // so the method just stops here.
        if (TextUtils.isEmpty ( phoneNum )) return;
        // The button stays disabled until the request fails or the countdown ends.
        tv_code.setClickable ( false );
        HashMap<String, String> params = new HashMap<> ();
        params.put("phone",phoneNum.trim());
        OkUtils okUtils = new OkUtils ( ).post ( "v5.login/sendCode", params );
        okUtils.setOnLoadDataListener ( new OkUtils.OnLoadDataListener ( ) {
            @Override
            public void onSuccess(ArrayList alParse) {
                MyToast.instance().show(alParse.get ( 2 ).toString ());
                //开始倒计时
                startCountDown();
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                tv_code.setClickable ( true );
            }
        } ).execute4List ( );
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        Message message = Message.obtain();
        message.what = 1;
        // One message is enough to start the countdown, because handleMessage queues every tick
        // after it.
        mHandler.sendMessage ( message );
    }

    @Override
    protected void onDestroy() {
        // Queued ticks are removed before the screen is destroyed, so none of them can update
        // tv_code afterwards.
        mHandler.removeCallbacksAndMessages ( null );
        super.onDestroy ( );
    }

    /**
     * 检查手机号码
     * @return 返回手机号码
     */
    private String checkPhoneNum() {
        String phone = etUser.getText () + "";
        if (!NumberUtil.checkNum ( phone )) {
            MyToast.instance().show("请输入正确的手机号码");
            return null;
        }
        return phone;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear icon follows whether the phone field has text, including when iv_del itself
        // empties the field.
        if (TextUtils.isEmpty ( editable.toString () )) {
            iv_del.setVisibility ( View.GONE );
        }else{
            iv_del.setVisibility ( View.VISIBLE );
        }
    }

}
