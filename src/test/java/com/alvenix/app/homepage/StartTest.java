/*
 * Follows the start sequence from the launcher activity. The first test goes through the splash,
 * the guide and login, then launches again and expects the stored user to reach MainActivity
 * directly. The second test removes the first pages entry from the backend data and expects each
 * launch to end on the login screen.
 */
package com.alvenix.app.homepage;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.Activity_Guide;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.homepage.activity.Activity_Splash;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.utils.common.LoginUtil;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1 start (Splash -> Guide -> Login, auto-login of a stored user) and C2 the feature guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    @Test
    public void firstStartShowsTheGuideThenLoginAndTheNextStartLogsInByItself() {
        assertTrue(AppHost.launch() instanceof Activity_Splash);
        // Idles for 2 seconds to get past the splash delay before taking the guide it started.
        AppHost.idle(2000);
        Activity_Guide guide = AppHost.next();
        ViewPager pager = guide.findViewById(R.id.vp);
        // The guide's adapter is set only after the pages arrive, so the test waits for it.
        // Exactly one guide page is expected.
        assertTrue(AppHost.waitFor(() -> pager.getAdapter() != null));
        assertEquals(1, pager.getAdapter().getCount());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.idle(500);
        // Only page views that carry a click listener are clicked. This moves on to login and
        // finishes the guide.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        Activity login = AppHost.next();
        assertTrue(login instanceof Activity_Login);
        assertTrue(guide.isFinishing());
        ((EditText) login.findViewById(R.id.et_user)).setText("admin");
        ((EditText) login.findViewById(R.id.et_pass)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(AppHost.waitForNext() instanceof MainActivity);

        // The second launch keeps the login from above: the splash must hand over to MainActivity
        // and finish itself.
        Activity splash = AppHost.launch();
        AppHost.idle(2000);
        assertTrue(AppHost.waitForNext() instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertTrue(LoginUtil.isLogin());
    }

    @Test
    public void withoutGuidePagesOrStoredUserEachStartEndsOnLogin() {
        JsonArray pages = backend.data().getAsJsonArray("pages");
        // After index 0 is removed, the first remaining entry must be of kind "start".
        pages.remove(0);
        assertEquals("start", pages.get(0).getAsJsonObject().get("kind").getAsString());
        AppHost.launch();
        AppHost.idle(2000);
        // The first activity started after the splash is taken and set aside; the one after it
        // must be the login screen.
        AppHost.next();
        assertTrue(AppHost.waitForNext() instanceof Activity_Login);

        // The first run stored no user, so the second launch leads to login again.
        AppHost.launch();
        AppHost.idle(2000);
        assertTrue(AppHost.next() instanceof Activity_Login);
    }
}
