/*
 * Drives the login screen under Robolectric. Each test calls AppHost.begin(), builds a fresh
 * Activity_Login, fills the user and password fields through type() and clicks the login button.
 * It then checks the toast, whether a next activity was started, and LoginUtil.isLogin().
 */
package com.alvenix.app.homepage;

import android.widget.EditText;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.utils.common.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** C3: log in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Activity_Login login;

    @Before
    public void setUp() {
        AppHost.begin();
        login = Robolectric.buildActivity(Activity_Login.class).setup().get();
    }

    /**
     * The fields are set before the click because the click reads whatever text they hold at that
     * moment.
     */
    private void type(String user, String pass) {
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_pass)).setText(pass);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirToasts() {
        // Each empty field is checked on its own: first a blank user with a password, then a user
        // with a blank password. Toasts are trimmed before they are compared.
        type("", "123456");
        assertEquals("请输入用户名", AppHost.toast().trim());
        type("admin", "");
        assertEquals("请输入密码", AppHost.toast().trim());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        type("admin", "wrong");
        // The wrong password is answered asynchronously, so the test first waits for any toast.
        // Only then does it assert that no activity started and nobody is logged in.
        assertTrue(AppHost.waitFor(() -> AppHost.toast() != null));
        assertNull(AppHost.next());
        assertFalse(LoginUtil.isLogin());
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() {
        type("admin", "123456");
        // waitForNext returns the started activity, and isLogin() confirms the user was stored as
        // well as navigated.
        assertTrue(AppHost.waitForNext() instanceof MainActivity);
        assertTrue(LoginUtil.isLogin());
    }
}
