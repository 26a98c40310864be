package com.alvenix.app.statistics;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.custom.views.DoubleDateLayout;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the statistics and workmeeting tests: open a tile, pick a date range. */
public final class WmSteps {
    private WmSteps() {
    }

    /** Logs in as admin, opens the Applications tab and taps the tile with this label. */
    public static <T extends Activity> T openTile(String desc) {
        Activity main = AppHost.login("admin", "123456");
        main.findViewById(R.id.rd_menu3).performClick();
        AppHost.idle(100);
        int grid = desc.endsWith("统计") ? R.id.mRecyclerView2 : R.id.mRecyclerView1;
        RecyclerView rv = (RecyclerView) main.findViewById(grid);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (AppHost.texts(item).contains(desc)) {
                item.performClick();
                return AppHost.next();
            }
        }
        throw new AssertionError("no tile " + desc);
    }

    /** Lays the activity out on a tall screen, so that list rows and headers exist. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Lays a view tree (a popup's content, ...) out on a tall screen. */
    public static void layout(View decor) {
        layout(decor, 1080, 4000);
    }

    /** Lays a view tree out at this size in pixels. */
    public static void layout(View decor, int width, int height) {
        forceLayout(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                forceLayout(group.getChildAt(i));
            }
        }
    }

    /** The visible texts of the laid-out activity (and of its last dialog). */
    public static String screen(Activity activity) {
        layout(activity);
        return AppHost.screen(activity);
    }

    /** The text of a TextView of the laid-out activity ("" while it is not there). */
    public static String text(Activity activity, int id) {
        layout(activity);
        android.widget.TextView view = (android.widget.TextView) activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Taps the date label, sets the two wheels to the given days and confirms. */
    public static void pickDates(Activity activity, int labelId, String start, String end) throws Exception {
        activity.findViewById(labelId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DoubleDateLayout) dialog.findViewById(R.id.custom_doubledate_select_item)).setInitDate(start, end);
        dialog.findViewById(R.id.custom_doubledate_select_enter).performClick();
    }
}
