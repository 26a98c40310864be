/*
 * Checks the main screen after a login: switching tabs, the two-press Back exit, the start
 * promotion dialog that appears after the backend answers and a delay, and the version check that
 * offers and downloads an update. Each test starts from AppHost.begin(). The tests edit the
 * returned backend's data() before logging in, so the app reads the changed values. shown() polls
 * for a dialog holding a given view, and Ui.dialogWith then fetches that dialog.
 */
package com.alvenix.app.homepage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.Activity_SalesPage;
import com.alvenix.app.homepage.fragment.Fragment_Application;
import com.alvenix.app.homepage.fragment.Fragment_Message;
import com.alvenix.app.homepage.fragment.Fragment_Mine;
import com.alvenix.app.homepage.fragment.Fragment_Statistics_New;
import com.alvenix.app.homepage.fragment.Fragment_Workmeeting;
import com.alvenix.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C5 start-up promotion pages, C6 version check / update, C7 tabs and Back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Backend whose JSON data the tests change to alter what the app receives.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    /** Waits for the stand-in's answer and the app's delay until a dialog with that view shows. */
    private static boolean shown(int id) {
        // idle(50) before each check advances the clock, so posts the app delayed can run between
        // polls.
        return AppHost.waitFor(() -> {
            AppHost.idle(50);
            return Ui.dialogWith(id) != null;
        });
    }

    @Test
    public void tabsShowTheirFragmentAndBackTwiceExits() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.login("admin", "123456");
        AppHost.settle(500);
        // tabs and shown are parallel arrays: the radio button at index i must reveal the fragment
        // class at index i.
        int[] tabs = {R.id.rd_menu0, R.id.rd_menu1, R.id.rd_menu2, R.id.rd_menu3, R.id.rd_menu4};
        Class<?>[] shown = {Fragment_Message.class, Fragment_Statistics_New.class, Fragment_Workmeeting.class,
                Fragment_Application.class, Fragment_Mine.class};
        // The visit order starts and ends on index 2 and covers every tab, so each switch must
        // hide the previous fragment. For example, after clicking tabs[0], only a Fragment_Message
        // may be visible in fl_fragment.
        for (int i : new int[]{2, 0, 1, 3, 4, 2}) {
            main.findViewById(tabs[i]).performClick();
            AppHost.idle(100);
            int visible = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only fragments in the fl_fragment container that are not hidden are counted, and
                // exactly one of them must match.
                if (f.getId() == R.id.fl_fragment && !f.isHidden()) {
                    assertEquals(shown[i], f.getClass());
                    visible++;
                }
            }
            assertEquals(1, visible);
            // The workbench "more" controls are visible only while tab 2 is selected.
            assertEquals(i == 2, main.findViewById(R.id.ll_workmeeting_more).getVisibility() == View.VISIBLE);
            assertEquals(i == 2, main.findViewById(R.id.fl_workmeeting_more).isShown());
        }
        // A second activity is started so the exit check can show that Back twice finishes every
        // open activity, not just main.
        Activity other = AppHost.start(new Intent(main, Activity_SalesPage.class).putExtra("url", "about:blank"));
        // The first Back only shows a toast and keeps main alive. The second, sent without idling
        // in between, finishes main and the other screen and empties MyApplication.activitys.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", AppHost.toast().trim());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        assertTrue(MyApplication.activitys.isEmpty());
    }

    @Test
    public void startPromotionPageOpensItsUrl() {
        AppHost.login("admin", "123456");
        // The promotion dialog is recognised by its iv_white_point view.
        assertTrue(shown(R.id.iv_white_point));
        ViewPager pager = Ui.dialogWith(R.id.iv_white_point).findViewById(R.id.viewpager);
        // The dialog holds a single page, which matches pages[1] in the backend data. The WebView
        // of the opened Activity_SalesPage must have loaded that entry's url.
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Activity page = AppHost.next();
        assertTrue(page instanceof Activity_SalesPage);
        String url = backend.data().getAsJsonArray("pages").get(1).getAsJsonObject().get("url").getAsString();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.znfp_webView)).getLastLoadedUrl());
    }

    @Test
    public void startPromotionPageIsNotShownOnceTheMainScreenIsLeft() {
        Activity main = AppHost.login("admin", "123456");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two Back presses leave the main screen before the promotion delay runs out. After
        // settling and idling past that delay, no promotion dialog may appear.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppHost.settle(1000);
        AppHost.idle(600);
        assertTrue(Ui.dialogWith(R.id.iv_white_point) == null);
    }

    @Test
    public void newerVersionShowsItsContentAndAnApkNotSignedLikeTheAppIsRefused() throws Exception {
        AppHost.login("admin", "123456");
        assertTrue(shown(R.id.iv_white_point));
        // With the backend's original version data, no update dialog appears alongside the
        // promotion.
        assertTrue(Ui.dialogWith(R.id.tv_update) == null);

        // Raising version_name to 9.9 and logging in again makes the version check find a newer
        // release.
        backend.data().getAsJsonObject("version").addProperty("version_name", "9.9");
        AppHost.login("admin", "123456");
        assertTrue(shown(R.id.tv_update));
        Dialog update = Ui.dialogWith(R.id.tv_update);
        assertTrue(AppHost.texts(update.getWindow().getDecorView()).contains("stand-in update"));
        // Storage permission is granted before the update is tapped, so the download may write to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.tv_update).performClick();
        assertFalse(update.isShowing());
        assertTrue(shown(R.id.tv_know));
        // The download finishes with its toast, yet the follow-up tv_know dialog reports that the
        // update failed.
        assertTrue(AppHost.texts(Ui.dialogWith(R.id.tv_know).getWindow().getDecorView()).contains("更新失败"));
        assertEquals("下载更新包完成", AppHost.toast().trim());
        // The file name is built from the version name, giving smartADL_9.9.apk. Its bytes must
        // equal the package body the backend returned.
        File apk = new File(Environment.getExternalStorageDirectory(), "smartADL_9.9.apk");
        assertEquals("stand-in update package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
