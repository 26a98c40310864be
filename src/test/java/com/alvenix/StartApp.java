package com.alvenix;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

/**
 * The start command: plays the device's part under Robolectric. Starts the stand-in backend, launches
 * the app from its launcher intent and prints what each screen shows as the app moves on: Splash,
 * Guide, Login, a login with the seeded user, MainActivity; then a second start with the stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        StandInBackend backend = AppHost.begin();
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();

        Activity splash = show(AppHost.launch());
        AppHost.idle(2000);
        Activity guide = show(AppHost.next());
        ViewPager pager = guide.findViewById(R.id.vp);
        AppHost.waitFor(() -> pager.getAdapter() != null);
        System.out.println("guide pages: " + (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()));
        if (pager.getAdapter() != null) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            pager.getChildAt(pager.getChildCount() - 1).performClick();
        }
        Activity login = show(AppHost.next());
        ((EditText) login.findViewById(R.id.et_user)).setText(user.get("account").getAsString());
        ((EditText) login.findViewById(R.id.et_pass)).setText(user.get("password_plain").getAsString());
        System.out.println("-- log in as " + user.get("account").getAsString());
        login.findViewById(R.id.bt_login).performClick();
        Activity main = AppHost.waitForNext();
        AppHost.settle(1500);
        show(main);

        System.out.println("== second start, with the stored login");
        AppHost.launch();
        AppHost.idle(2000);
        show(AppHost.waitForNext());
    }

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        // lays the screen out on a tall phone, so that lists show their rows
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        System.out.print(AppHost.screen(activity));
        return activity;
    }
}
