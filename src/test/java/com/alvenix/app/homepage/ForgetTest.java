/*
 * Robolectric test of SMS-code login from the login screen's 短信登录 entry. It checks that a short
 * phone number is refused, that a valid one gets a code and a 60-second countdown, and that
 * logging in without a code is refused. It then reads the code the backend stored for that phone
 * and checks that the login opens MainActivity and closes this screen.
 */
package com.alvenix.app.homepage;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.Activity_Forget;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.utils.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C4: log in with an SMS code (Activity_Forget from the login screen's 短信登录). */
@RunWith(RobolectricTestRunner.class)
public class ForgetTest {
    @Test
    public void smsCodeFromTheStandInLogsIn() {
        StandInBackend backend = AppHost.begin();
        Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.ll_shortcut).performClick();
        Activity forget = AppHost.next();
        assertTrue(forget instanceof Activity_Forget);
        assertEquals("短信登录", ((TextView) forget.findViewById(R.id.tv_title)).getText().toString());
        EditText phone = forget.findViewById(R.id.et_user);
        TextView code = forget.findViewById(R.id.tv_code);

        // Seven digits are refused before any code is requested.
        phone.setText("1380000");
        code.performClick();
        assertEquals("请输入正确的手机号码", AppHost.toast().trim());

        phone.setText("13800000001");
        code.performClick();
        assertTrue(AppHost.waitFor(() -> String.valueOf(AppHost.toast()).contains("验证码已发送")));
        // The countdown starts at 60 seconds and drops by one per second of idle time; after
        // another 61 seconds the button shows its label again.
        assertEquals("60秒后重发", code.getText().toString());
        AppHost.idle(1000);
        assertEquals("59秒后重发", code.getText().toString());
        AppHost.idle(61000);
        assertEquals("获取验证码", code.getText().toString());

        forget.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入验证码", AppHost.toast().trim());
        ((EditText) forget.findViewById(R.id.et_pass))
                .setText(backend.data().getAsJsonObject("sms").get("13800000001").getAsString());
        forget.findViewById(R.id.bt_login).performClick();
        // A correct code opens MainActivity, finishes the SMS screen and leaves LoginUtil
        // reporting a login.
        assertTrue(AppHost.waitForNext() instanceof MainActivity);
        assertTrue(forget.isFinishing());
        assertTrue(LoginUtil.isLogin());
    }
}
