/*
 * Robolectric tests of two WebView screens. One test opens the admission screen from a login
 * activity built without logging in, checks that MyURL.FORMINDEX was loaded, and closes the screen
 * by calling finish on the page's "xmh" bridge. The other test logs in, goes to Settings and then
 * to About, and checks that MyURL.ABOUT was loaded.
 */
package com.alvenix.app.homepage;

import android.app.Activity;
import android.webkit.WebView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.Activity_Admission;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.mine.activity.Activity_About;
import com.alvenix.app.mine.activity.Activity_Setting;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C23: the admission H5 screen from the login screen, and the about page from Settings. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionTest {
    @Before
    public void setUp() {
        AppHost.begin();
    }

    @Test
    public void admissionShowsItsPageAndThePagesFinishClosesIt() {
        Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.tv_getIn).performClick();
        Activity admission = AppHost.next();
        assertTrue(admission instanceof Activity_Admission);
        ShadowWebView web = shadowOf((WebView) admission.findViewById(R.id.znfp_webView));
        assertEquals(MyURL.FORMINDEX, web.getLastLoadedUrl());
        ((BaseWebView2JS) web.getJavascriptInterface("xmh")).finish();
        assertTrue(admission.isFinishing());
    }

    @Test
    public void aboutFromSettingsLoadsTheAboutPage() {
        Activity main = AppHost.login("admin", "123456");
        // Gives the main screen 500 ms after login before the fourth tab, rd_menu4, is tapped.
        AppHost.settle(500);
        main.findViewById(R.id.rd_menu4).performClick();
        AppHost.idle(100);
        main.findViewById(R.id.rl_setting).performClick();
        Activity setting = AppHost.next();
        assertTrue(setting instanceof Activity_Setting);
        setting.findViewById(R.id.rl_about).performClick();
        Activity about = AppHost.next();
        assertTrue(about instanceof Activity_About);
        assertEquals(MyURL.ABOUT, shadowOf((WebView) about.findViewById(R.id.znfp_webView)).getLastLoadedUrl());
    }
}
