/*
 * Drives the mine tab of a logged-in admin through its header, its rows and the screens they open,
 * and checks what those screens show and what they write to the backend. setUp starts a fresh
 * backend, logs in and opens the fourth bottom tab. It then waits for the header name, so every
 * test starts after the profile has loaded. The row helpers click a row and take the activity the
 * host saw start next, so clicks must come in the order in which the test expects screens.
 */
package com.alvenix.app.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.homepage.fragment.Fragment_Mine;
import com.alvenix.app.homepage.fragment.Tabs;
import com.alvenix.app.mine.activity.Activity_About;
import com.alvenix.app.mine.activity.Activity_ChangePass;
import com.alvenix.app.mine.activity.Activity_Feedback;
import com.alvenix.app.mine.activity.Activity_Invitation;
import com.alvenix.app.mine.activity.Activity_MyInfo;
import com.alvenix.app.mine.activity.Activity_Setting;
import com.alvenix.app.mine.activity.Activity_Target;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.LoginUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C14, C18-C21: the mine tab, its header and rows, feedback, invitation code, targets, settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Each test gets a fresh backend, and its data() JSON is read to check what the screens stored
     * or removed.
     */
    private StandInBackend backend;
    /**
     * The activity returned by login; the settings test expects logging out to finish it.
     */
    private Activity main;
    /**
     * Root view of the mine fragment; every row click starts here.
     */
    private View tab;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        main = AppHost.login("admin", "123456");
        tab = Tabs.open(main, R.id.rd_menu4, Fragment_Mine.class).getView();
        // The header is filled after a request answers, so reading it before this wait could find
        // empty text.
        assertTrue(AppHost.waitFor(() -> "张店长".equals(text(tab, R.id.tv_name))));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * under root has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so any view in the activity's window is found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks the row of the mine tab and returns the screen it opens. */
    private <T extends Activity> T row(int id, Class<T> screen) {
        tab.findViewById(id).performClick();
        // The isInstance check turns a wrong screen into a plain assertion failure instead of a
        // ClassCastException from cast.
        Activity a = AppHost.waitForNext();
        assertTrue(screen.isInstance(a));
        return screen.cast(a);
    }

    /**
     * Sets the text directly, with no focus change and no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void headerShowsTheProfileAndEachRowOpensItsScreenOrSaysItIsComing() {
        assertEquals("店长", text(tab, R.id.tv_dianmian));
        assertEquals("管理", text(tab, R.id.tv_zhiwei));
        // Each header line is a label, a number and a unit; "顾客保有 12人" means label 顾客保有, count 12,
        // unit 人.
        assertEquals("顾客保有 12人", text(tab, R.id.tv_baoyou));
        assertEquals("工作 5年", text(tab, R.id.tv_nianxian));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_nianxian).getVisibility());
        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i, so a new row needs its screen at the same index.
        int[] rows = {R.id.rl_user, R.id.rl_mubiao, R.id.rl_feedback, R.id.rl_setting, R.id.rl_getIn};
        Class<?>[] screens = {Activity_MyInfo.class, Activity_Target.class, Activity_Feedback.class, Activity_Setting.class,
                Activity_Invitation.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own click started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // These rows must only show the toast and start no screen.
        for (int id : new int[]{R.id.rl_account, R.id.rl_shopping, R.id.rl_baodian, R.id.rl_gonglue}) {
            // Clearing first makes the toast read below belong to this click, not to the previous
            // row.
            AppHost.clearToasts();
            tab.findViewById(id).performClick();
            assertEquals("此功能正在开发", AppHost.toast().trim());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void feedbackNeedsContentAndPhoneThenIsStored() {
        // Feedback is validated in order: empty content first, then the phone number, and only
        // then is it submitted.
        Activity_Feedback fb = row(R.id.rl_feedback, Activity_Feedback.class);
        fb.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", AppHost.toast().trim());
        type(fb, R.id.et_content, "排班页面希望能按周查看");
        // Seven digits are too short, so this submit fails on the phone check.
        type(fb, R.id.et_num, "1380000");
        fb.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入正确的手机号码", AppHost.toast().trim());
        type(fb, R.id.et_num, "13800000001");
        fb.findViewById(R.id.tv_submit).performClick();
        // The submit answers later, and the screen finishes only then, so the toast and the data
        // are read after this wait.
        assertTrue(AppHost.waitFor(fb::isFinishing));
        assertEquals("提交成功", AppHost.toast().trim());
        // Index 0 is the first stored feedback, so the feedback array must start empty.
        JsonArray stored = backend.data().getAsJsonArray("feedback");
        assertEquals("排班页面希望能按周查看", stored.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("13800000001", stored.get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void invitationShowsTheStoresCode() {
        Activity_Invitation inv = row(R.id.rl_getIn, Activity_Invitation.class);
        // The code arrives after a request, so the label is polled until it shows.
        assertTrue(AppHost.waitFor(() -> "INV001".equals(text(inv, R.id.tv_code))));
    }

    @Test
    public void targetsLoadTheManagersPageAndAnswerThePagesBridgeCalls() throws Exception {
        Activity_Target target = row(R.id.rl_mubiao, Activity_Target.class);
        // The WebView is found by its type under ll_main, not by an id.
        WebView web = AppHost.first(target.findViewById(R.id.ll_main), WebView.class);
        assertEquals(MyURL.MBSZ_DIANJINGLIGUANLICENG, shadowOf(web).getLastLoadedUrl());
        // The page reaches the app through the object registered under the name "xmh".
        Object xmh = shadowOf(web).getJavascriptInterface("xmh");
        // Read before the call, because getToken is expected to hand back a different token, the
        // one FrameUtlis holds afterwards.
        String oldToken = FrameUtlis.getToken();
        // The page calls the bridge on the WebView's own thread, not on the main thread.
        AtomicReference<Object> token = new AtomicReference<>();
        Thread js = new Thread(() -> token.set(call(xmh, "getToken")));
        js.start();
        // The wait is capped at ten seconds, so a blocked bridge call fails the assertions below
        // instead of hanging the run.
        js.join(10000);
        assertNotEquals(oldToken, token.get());
        assertEquals(FrameUtlis.getToken(), token.get());
        // getData gives comma-joined fields; the first is the fresh token and the last is the
        // login name.
        assertEquals(token.get() + ",J001,1,11,1,占位参数无意义,admin", call(xmh, "getData"));
        call(xmh, "finish");
        // Checked without waiting, so finish on the bridge must finish the activity before
        // returning.
        assertTrue(target.isFinishing());
    }

    private static Object call(Object bridge, String name) {
        try {
            Method m = bridge.getClass().getMethod(name);
            assertTrue(name, m.isAnnotationPresent(android.webkit.JavascriptInterface.class));
            return m.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsShowAndClearTheCacheOpenAboutAndPasswordAndLogOut() throws IOException {
        // 2048 bytes in the cache directory before settings opens make the size label read 2.00KB
        // (2048 / 1024 = 2.00).
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        Activity_Setting set = row(R.id.rl_setting, Activity_Setting.class);
        assertEquals("2.00KB", text(set, R.id.tv_caching));
        assertTrue(ApplyNav.onPhone(set, R.id.rl_update));
        // texts joins the row's texts with newlines: the label, the version name, then a trailing
        // newline.
        assertEquals("当前版本\n" + MyApplication.getVersionName() + "\n", AppHost.texts(set.findViewById(R.id.rl_update)));
        set.findViewById(R.id.rl_caching).performClick();
        assertEquals("清空成功", AppHost.toast().trim());
        assertEquals("0B", text(set, R.id.tv_caching));

        set.findViewById(R.id.rl_about).performClick();
        Activity about = AppHost.next();
        assertTrue(about instanceof Activity_About);
        assertEquals(MyURL.ABOUT, shadowOf((WebView) about.findViewById(R.id.znfp_webView)).getLastLoadedUrl());
        set.findViewById(R.id.rl_pass).performClick();
        assertTrue(AppHost.next() instanceof Activity_ChangePass);

        // Captured before logging out, so the test can check afterwards that the backend dropped
        // it.
        String token = FrameUtlis.getToken();
        set.findViewById(R.id.tv_exit).performClick();
        assertFalse(LoginUtil.isLogin());
        // Logging out finishes both the main screen and settings, and opens login.
        assertTrue(main.isFinishing() && set.isFinishing());
        assertTrue(AppHost.next() instanceof Activity_Login);
        // The backend deletes the token after a request, so its removal is polled.
        assertTrue(AppHost.waitFor(() -> !backend.data().getAsJsonObject("tokens").has(token)));
    }
}
