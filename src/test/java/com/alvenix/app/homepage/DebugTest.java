/*
 * Opens the debug screen from the login screen's 调试 view, then presses 调试1 to 调试14 in turn. Each
 * expected class in screens is compared with the next intent the application started. Null entries
 * must start nothing. Every started screen except the customer detail is launched and must still
 * be running after 400 ms.
 */
package com.alvenix.app.homepage;

import android.app.Activity;
import android.content.Intent;

import com.alvenix.AppHost;
import com.alvenix.app.Activiti_Debug;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_Main;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Main;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Main;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.znfp.activity.ZnfpMainActivity;
import com.alvenix.app.apply.zngj.activity.Activity_ZNGJ_Main;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdMakeActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzMainChartsActivity;
import com.alvenix.app.workmeeting.mldz.activity.wocaoActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C22: the login screen's debug view opens Activiti_Debug; each debugN button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test
    public void debugButtonsOpenTheirScreens() {
        AppHost.begin();
        // The debug view and its buttons are only checked while MyApplication.isDebug is true.
        assertTrue(MyApplication.isDebug);
        Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        AppHost.withText(login.getWindow().getDecorView(), "调试").performClick();
        Activity debug = AppHost.next();
        assertTrue(debug instanceof Activiti_Debug);
        // The screens read the stored user (without one XsdMainActivity's guide has no images: see the report)
        AppHost.login("admin", "123456");
        AppHost.settle(500);
        // Entry i belongs to button 调试(i + 1); the two null entries mean 调试9 and 调试10 start no
        // activity.
        Class<?>[] screens = {MainActivity.class, Activity_ZNGJ_Main.class, wocaoActivity.class,
                Activity_SPYY_Main.class, XsdMainActivity.class, MldzMainChartsActivity.class,
                Activity_YYGL_MainUI_New.class, FwdMakeActivity.class, null, null, Activity_GKGL_Main.class,
                Activity_GKGL_GuKeXiangQing.class, Activity_XSJY_Main.class, ZnfpMainActivity.class};
        for (int i = 0; i < screens.length; i++) {
            AppHost.withText(debug.getWindow().getDecorView(), "调试" + (i + 1)).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own button.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(intent);
                continue;
            }
            // The failure message names the button, for example "debug7".
            assertEquals("debug" + (i + 1), screens[i].getName(), intent.getComponent().getClassName());
            if (screens[i] == Activity_GKGL_GuKeXiangQing.class) {
                continue; // a customer's detail needs the customer that debug12 does not pass
            }
            Activity screen = AppHost.start(intent);
            AppHost.settle(400);
            // A screen that closes itself within the 400 ms settle fails here, with its class name
            // as the message.
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }
}
