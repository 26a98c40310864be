package com.alvenix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The host's part under Robolectric: starts the stand-in backend, launches activities as Android
 * would (following the intents the app starts), runs the main looper and reads what a screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts (or resets) the stand-in backend and clears the app's singletons of an earlier test. */
    public static StandInBackend begin() {
        StandInBackend backend = StandInBackend.start(Integer.getInteger("backend.port", StandInBackend.PORT));
        reset("com.alvenix.utils.common.SnappyDBUtil", "mSnappyDB");
        reset("com.alvenix.utils.common.MyToast", "mFSNToast");
        com.alvenix.base.MyApplication.activitys.clear();
        return backend;
    }

    private static void reset(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the app's login screen against the stand-in (as a user does) and returns the
     * MainActivity it opens. Seeded users: admin/123456 (manager), mei/654321, gu/888888.
     */
    public static Activity login(String account, String password) {
        Activity login = Robolectric.buildActivity(com.alvenix.app.homepage.activity.Activity_Login.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_user)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        Activity main = waitForNext();
        if (main == null) {
            throw new AssertionError("login of " + account + " failed: " + toast());
        }
        return main;
    }

    /** The launcher activity, started from the launch intent of the package. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity the app asked for last, or returns null when it asked for none. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : AppHost.<T>start(intent);
    }

    public static void idle(long millis) {
        shadowMainLooper().idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 30000);
    }

    /** Runs the main looper for the given real time, so that pending answers arrive. */
    public static void settle(long millis) {
        waitFor(() -> false, millis);
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowMainLooper().idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper until the app starts another activity, and starts it. */
    public static <T extends Activity> T waitForNext() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    public static void clearToasts() {
        ShadowToast.reset();
    }

    /** The visible texts of the activity and of the dialog shown last, one per line. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("[dialog]\n").append(texts(dialog.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    /** The first view of the class in the tree, depth first, or null. */
    public static <V> V first(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V v = first(((ViewGroup) view).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first visible text view of the tree showing exactly text (trimmed), or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The object the H5 page of a web view of the tree reaches under the given name. */
    public static Object bridge(View root, String name) {
        Object found = root instanceof WebView ? shadowOf((WebView) root).getJavascriptInterface(name) : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; found == null && i < ((ViewGroup) root).getChildCount(); i++) {
                found = bridge(((ViewGroup) root).getChildAt(i), name);
            }
        }
        return found;
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
