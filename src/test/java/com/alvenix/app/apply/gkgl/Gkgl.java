package com.alvenix.app.apply.gkgl;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_Main;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.StandInBackend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the customer-management tests. */
final class Gkgl {
    private Gkgl() {
    }

    /** Logs in and opens 顾客管理 from the Applications tab, dismissing the one-time guide. */
    static Activity_GKGL_Main open(String account, String password) {
        Activity_GKGL_Main gkgl = ApplyNav.openTile(account, password, R.id.rd_menu3, "顾客管理");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View img = d.isShowing() ? d.findViewById(R.id.guide_helper_img) : null;
            if (img != null) {
                img.performClick();
            }
        }
        return gkgl;
    }

    /** Waits until the list shows the text (laying it out as the screen would). */
    static boolean shows(RecyclerView list, String text) {
        return showing(list, text, true);
    }

    /** Waits until the laid-out list no longer shows the text. */
    static boolean hides(RecyclerView list, String text) {
        return showing(list, text, false);
    }

    private static boolean showing(RecyclerView list, String text, boolean shown) {
        return AppHost.waitFor(() -> {
            layout(list);
            return AppHost.texts(list).contains(text) == shown;
        });
    }

    /** As a beautician (customer mode at once), opens the named customer's detail from the list. */
    static Activity_GKGL_GuKeXiangQing openCustomer(String name) {
        Activity_GKGL_Main gkgl = open("mei", "654321");
        RecyclerView list = gkgl.findViewById(R.id.gkgl_main_recycler);
        shows(list, name);
        click(list, name);
        return AppHost.waitForNext();
    }

    /** Lays the screen out and waits until it shows the text; returns what it shows. */
    static String waitScreen(Activity activity, String text) {
        AppHost.waitFor(() -> {
            AppHost.idle(20);
            return AppHost.screen(activity).contains(text);
        });
        return AppHost.screen(activity);
    }

    /** Clicks what shows the text (or its nearest clickable parent) inside root. */
    static void clickText(View root, String text) {
        View v = AppHost.withText(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + AppHost.texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The dialog shown last that is still showing, the progress dialog of a request aside. */
    static Dialog dialog() {
        Dialog[] found = new Dialog[1];
        AppHost.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                found[0] = d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a field that opens a wheel or date picker and confirms the picker's first/current value. */
    static void pick(Activity activity, int fieldId) {
        activity.findViewById(fieldId).performClick();
        View[] enter = new View[1];
        assertTrue("no picker: " + AppHost.toast(), AppHost.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && enter[0] == null; i--) {
                enter[0] = shown.get(i).isShowing() ? shown.get(i).findViewById(R.id.custom_dialog_enter) : null;
            }
            return enter[0] != null;
        }));
        enter[0].performClick();
    }

    /** Hands the result the finished callee set back to its caller, as Android does. */
    static void returnResult(Activity caller, Activity callee) {
        assertTrue(AppHost.waitFor(callee::isFinishing));
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The object an H5 page of the screen reaches as "xmh". */
    static Object bridge(Activity activity) {
        return AppHost.bridge(activity.getWindow().getDecorView(), "xmh");
    }

    /** 添加顾客 as a beautician: the add screen, before anything is entered. */
    static Activity addScreen() {
        Activity_GKGL_Main gkgl = open("mei", "654321");
        gkgl.findViewById(R.id.gkgl_tianjiaguke).performClick();
        return AppHost.waitForNext();
    }

    /** Fills 基本资料 of a new customer (store 一号店, technician from the store) and returns to the caller. */
    static void basics(Activity caller, String name, String phone) {
        Activity info = fillBasics(caller, name, phone);
        info.findViewById(R.id.gkgl_tijiao).performClick();
        returnResult(caller, info);
    }

    /** Opens 基本资料 from the caller and fills it in, without submitting. */
    static Activity fillBasics(Activity caller, String name, String phone) {
        caller.findViewById(R.id.tjgk_jbzl).performClick();
        Activity info = AppHost.waitForNext();
        AppHost.settle(500);
        ((EditText) info.findViewById(R.id.jibenxinxi_xming)).setText(name);
        ((EditText) info.findViewById(R.id.jibenxinxi_sjhao)).setText(phone);
        pick(info, R.id.jibenxinxi_sxing);
        pick(info, R.id.jibenxinxi_gsmdian);
        AppHost.settle(500);
        pick(info, R.id.jibenxinxi_gsjshi);
        pick(info, R.id.jibenxinxi_zhddian);
        return info;
    }

    /** Waits until the app's toast shows the text. */
    static boolean toastIs(String text) {
        return AppHost.waitFor(() -> AppHost.toast() != null && text.equals(AppHost.toast().trim()));
    }

    /** The stand-in's customer row with the name, or null. */
    static JsonObject customer(StandInBackend backend, String name) {
        for (JsonElement e : backend.data().getAsJsonArray("customers")) {
            JsonElement n = e.getAsJsonObject().get("uname");
            if (n != null && name.equals(n.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Clicks the row of a RecyclerView that shows the text. */
    static void click(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + AppHost.texts(list));
    }
}
