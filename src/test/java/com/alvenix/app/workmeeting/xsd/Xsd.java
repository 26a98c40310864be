package com.alvenix.app.workmeeting.xsd;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.custom.views.DoubleDateLayout;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/** Steps of this part's tests: the ways a user reaches and works the order screens. */
final class Xsd {
    private Xsd() {
    }

    /** Applications tab, tile 订单管理, as a user taps it; returns the screen it opens. */
    static <T extends Activity> T openOrders(Activity main) {
        main.findViewById(R.id.rd_menu3).performClick();
        AppHost.idle(100);
        RecyclerView grid = fragment((FragmentActivity) main,
                com.alvenix.app.homepage.fragment.Fragment_Application.class).getView().findViewById(R.id.mRecyclerView1);
        click(grid, 4, 0);
        return AppHost.next();
    }

    /** From the orders home: 新建销售单, pick the customer through the search screen; returns the new-order screen. */
    static Activity newOrder(Activity home, String customer) {
        home.findViewById(R.id.xsd_main_xiaoshou_btn).performClick();
        Activity make = AppHost.next();
        make.findViewById(R.id.xsd_make_et_search).performClick();
        android.content.Intent asked = shadowOf(make).peekNextStartedActivityForResult().intent;
        Activity search = AppHost.next();
        android.widget.EditText et = search.findViewById(R.id.et_search);
        et.setText(customer);
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.RecyclerView_search);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() > 0 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        click(rv, 0, 0);
        shadowOf(make).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return make;
    }

    /** Lays the list out and returns the view of the row at adapter position pos (headers counted). */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            throw new AssertionError("no row " + pos + " of " + rv.getAdapter().getItemCount());
        }
        return h.itemView;
    }

    /** Taps the row at pos, or the view id inside it (0: the row itself). */
    static void click(RecyclerView rv, int pos, int id) {
        View v = row(rv, pos);
        (id == 0 ? v : v.findViewById(id)).performClick();
        AppHost.idle(50);
    }

    static String toast() {
        String t = AppHost.toast();
        return t == null ? null : t.trim();
    }

    /** Picks a date range in the shown double-date dialog and confirms it. */
    static void pickRange(String start, String end) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        DoubleDateLayout l = d.findViewById(R.id.custom_doubledate_select_item);
        try {
            l.setInitDate(start, end);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        d.findViewById(R.id.custom_doubledate_select_enter).performClick();
    }

    static Fragment fragment(FragmentActivity a, Class<?> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Calls a method of the page's JS object as the H5 page does. */
    static Object js(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no " + name);
    }
}
