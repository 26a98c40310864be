package com.alvenix.app.apply.yygl;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.statistics.WmSteps;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: opens a module tile of a home tab the way a user taps it. */
public final class ApplyNav {
    private ApplyNav() {
    }

    /** Logs in, switches to the tab (radio id), taps the tile labelled desc and starts what it opens. */
    public static <T extends Activity> T openTile(String account, String password, int tabId, String desc) {
        Activity main = AppHost.login(account, password);
        AppHost.settle(300);
        main.findViewById(tabId).performClick();
        AppHost.idle(500);
        View tile = find(main.getWindow().getDecorView(), desc);
        if (tile == null) {
            throw new AssertionError("no tile " + desc + " in\n" + AppHost.screen(main));
        }
        tile.performClick();
        return AppHost.next();
    }

    /** The clickable ancestor of the visible text view showing exactly text, or null. */
    public static View find(View view, String text) {
        View found = AppHost.withText(view, text), v = found;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? found : v;
    }

    /** AppHost.waitFor that also lets the looper's clock run, so layout passes (frames) happen. */
    public static boolean waitFor(BooleanSupplier condition) {
        return AppHost.waitFor(() -> {
            AppHost.idle(50);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the activity shows the text. */
    public static boolean shows(Activity activity, String text) {
        return waitFor(() -> AppHost.screen(activity).contains(text));
    }

    /** Lays the screen out at a phone's width; true when the view of that id gets a height there. */
    public static boolean sized(Activity activity, int id) {
        WmSteps.layout(activity);
        return activity.findViewById(id).getHeight() > 0;
    }

    /** Lays the screen out on a phone (360 x 780 dp): whether the view gets a size and ends on the screen, or in
     *  something that scrolls to it. */
    public static boolean onPhone(Activity activity, int id) {
        return onPhone(activity.getWindow().getDecorView(), id);
    }

    /** The same for a dialog's or popup's view tree. */
    public static boolean onPhone(View root, int id) {
        layOutOnPhone(root);
        View view = root.findViewById(id);
        boolean sized = view.getWidth() > 0 && view.getHeight() > 0;
        int bottom = view.getHeight();
        for (View v = view; v != root; v = (View) v.getParent()) {
            if (v != view && (v instanceof ScrollView || v instanceof NestedScrollView || v instanceof AbsListView
                    || v instanceof RecyclerView)) {
                return sized;
            }
            bottom += v.getTop();
        }
        return sized && bottom <= root.getHeight();
    }

    private static void layOutOnPhone(View root) {
        float dp = root.getResources().getDisplayMetrics().density;
        WmSteps.layout(root, Math.round(360 * dp), Math.round(780 * dp));
    }

    /** Lays the screen out on a phone and taps the centre of the visible word, as a finger does. */
    public static void tap(Activity activity, String word) {
        View root = activity.getWindow().getDecorView();
        layOutOnPhone(root);
        View view = AppHost.withText(root, word);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(100);
    }

    /** Lays the screen out on a phone: whether the view of that id is shown and reaches the right edge of the screen's
     *  content, i.e. takes the width its row leaves. */
    public static boolean spans(Activity activity, int id) {
        return spans(activity.getWindow().getDecorView(), id);
    }

    /** The same for a dialog's (content) or popup's view tree. */
    public static boolean spans(View root, int id) {
        onPhone(root, id);
        View view = root.findViewById(id), content = root.findViewById(android.R.id.content);
        content = content == null ? root : content;
        int right = view.getWidth();
        for (View v = view; v != content; v = (View) v.getParent()) {
            right += v.getLeft();
        }
        return view.isShown() && view.getWidth() > 0 && right == content.getWidth();
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirm() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_entermess_enter) != null) {
                dialog.findViewById(R.id.dialog_entermess_enter).performClick();
                break;
            }
        }
        AppHost.idle(100);
    }

    /** Hands the result the finished child set back to the parent that started it for a result. */
    public static void deliver(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }
}
