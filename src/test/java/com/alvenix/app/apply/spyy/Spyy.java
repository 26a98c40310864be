package com.alvenix.app.apply.spyy;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paths into the approval screens as the app joins them, and what a user does on them. */
final class Spyy {
    private Spyy() {
    }

    /** Logs in, opens the Applications tab and taps its 审批应用 tile: Activity_SPYY_Main. */
    static Activity hub(String account, String password) {
        return ApplyNav.openTile(account, password, R.id.rd_menu3, "审批应用");
    }

    /** Clicks the view (or list row) showing the text and starts the activity it asks for. */
    static <T extends Activity> T tap(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
        return AppHost.waitForNext();
    }

    /** Clicks the view and starts the activity it asks for (after the stand-in answered). */
    static <T extends Activity> T open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return AppHost.waitForNext();
    }

    static void click(View root, String text) {
        assertTrue("no view shows " + text + " in " + root.getContext() + "\n" + AppHost.texts(root), until(() -> AppHost.withText(root, text) != null));
        View v = AppHost.withText(root, text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)
                && !(v.getParent() instanceof AdapterView) && !v.isClickable()) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, pos);
        } else {
            v.performClick();
        }
        AppHost.idle(50);
    }

    /** Runs the looper, with frames (layout of lists), until the condition holds. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        return AppHost.waitFor(() -> {
            AppHost.idle(20);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) {
        if (!until(() -> AppHost.screen(activity).contains(text))) {
            throw new AssertionError(activity.getClass().getSimpleName() + " does not show " + text + " but\n" + AppHost.screen(activity));
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the toast it leads to (after the stand-in answered). */
    static String toastOf(Activity activity, int id) {
        AppHost.clearToasts();
        activity.findViewById(id).performClick();
        until(() -> AppHost.toast() != null);
        return AppHost.toast().trim();
    }

    /** Hands the result the finished child set back to the caller that started it for a result. */
    static void back(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle(50);
    }

    /** Opens the approver list (LaunchFreeze3), picks the named approver, confirms and returns. */
    static void pickApprover(Activity form, String name) {
        Activity pick = open(form, R.id.iv_shenpi);
        click(pick.getWindow().getDecorView(), name);
        pick.findViewById(R.id.tv_enter).performClick();
        back(form, pick);
    }

    /** Opens the store list (StoresList) from rl_1, picks the store and returns. */
    static void pickStore(Activity form, String store) {
        Activity stores = open(form, R.id.rl_1);
        click(stores.getWindow().getDecorView(), store);
        stores.findViewById(R.id.tv_enter).performClick();
        back(form, stores);
    }

    /** Opens the transfer type screen from rl_2, chooses a permanent transfer starting now and returns. */
    static void pickPermanent(Activity form) {
        Activity type = open(form, R.id.rl_2);
        type.findViewById(R.id.iv2).performClick();
        assertFalse("a permanent transfer has no end time", type.findViewById(R.id.tv_end).isShown());
        type.findViewById(R.id.rl_1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.getWindow().getDecorView(), "确定");
        type.findViewById(R.id.tv_submit).performClick();
        back(form, type);
    }

    /** The pages of the workbench "more" popup (opened by MainActivity's fl_workmeeting_more), as its pager shows them. */
    static View[] morePopup(Activity main) {
        main.findViewById(R.id.fl_workmeeting_more).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.support.v4.view.ViewPager pager = content.findViewById(R.id.work_work_main_pop_viewpager);
        return new View[]{(View) pager.getAdapter().instantiateItem(pager, 0), (View) pager.getAdapter().instantiateItem(pager, 1)};
    }

    /** The JS object "xmh" the page of an H5 screen calls. */
    static Object bridge(Activity activity) {
        return AppHost.bridge(activity.getWindow().getDecorView(), "xmh");
    }

    /** Sends an SMS code on Transfershop5 and types the code the stand-in sent to the phone. */
    static Activity verify(StandInBackend backend, Activity sms, String phone) {
        type(sms, R.id.et1, phone);
        assertEquals("短信发送成功", toastOf(sms, R.id.tv1));
        type(sms, R.id.et2, backend.data().getAsJsonObject("sms").get(phone).getAsString());
        Activity next = open(sms, R.id.tv2);
        assertEquals("验证码正确", AppHost.toast().trim());
        return next;
    }

    /** The approval whose data.cause is the given text (the last one). */
    static JsonObject approval(StandInBackend backend, String cause) {
        JsonObject found = null;
        for (JsonElement e : backend.data().getAsJsonArray("approvals")) {
            JsonElement v = e.getAsJsonObject().getAsJsonObject("data").get("cause");
            if (v != null && v.getAsString().equals(cause)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    static JsonObject approval(StandInBackend backend, String field, String value) {
        JsonObject found = null;
        for (JsonElement e : backend.data().getAsJsonArray("approvals")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }
}
