/*
 * Checks the messages tab: the unread badge on main, the list of the user's seven messages, and,
 * for each row, the activity its click asks for and the extras it carries. openTab() selects the
 * tab and waits for seven rows. open() clicks a row through Tabs.clickRow, waits for a started
 * intent, checks its target and then starts it through AppHost.next(). Each row's screen is
 * therefore launched before the next row is clicked.
 */
package com.alvenix.app.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GenJinKeHu;
import com.alvenix.app.apply.gkgl.bean.CustomerInfoBean;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Detail_H5;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YuYueDetail;
import com.alvenix.app.apply.yygl.ApplyNav;
import com.alvenix.app.homepage.fragment.Fragment_Message;
import com.alvenix.app.homepage.fragment.Tabs;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangInfoActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdDetailActivity;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.layoututil.FrameUtlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C8: the messages tab lists the user's messages, shows the unread count, and opens what a message refers to. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Activity main;
    /**
     * Message list set by openTab(); open() needs openTab() to have run first.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        AppHost.begin();
        main = AppHost.login("admin", "123456");
    }

    private void openTab() {
        Fragment_Message tab = Tabs.open(main, R.id.rd_menu0, Fragment_Message.class);
        list = tab.getView().findViewById(R.id.mRecyclerView);
        // The count of seven matches the rows that eachMessageTypeOpensItsScreen clicks, indexes 0
        // to 6.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 7));
    }

    /** Clicks row i, waits for the screen it asks for, checks it is the given one and starts it. */
    private Intent open(int row, Class<? extends Activity> screen) {
        Tabs.clickRow(list, row);
        // peek leaves the intent queued so its target can be compared and AppHost.next() can then
        // start it.
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNotNull(AppHost.next());
        return intent;
    }

    @Test
    public void unreadBadgeShowsWhileAwayAndTheListClearsIt() {
        TextView badge = main.findViewById(R.id.tv_readNum);
        // The badge is filled only after login, so the test waits for the count 2 while another
        // tab is shown.
        assertTrue(AppHost.waitFor(() -> "2".equals(badge.getText().toString())));
        assertEquals(View.VISIBLE, badge.getVisibility());
        openTab();
        // Opening the list hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        // a tab has nothing to go back to: its title bar shows 更多 and no 返回
        assertTrue(ApplyNav.onPhone(main, R.id.mytitle_more_word) && !ApplyNav.onPhone(main, R.id.mytitle_back_word));
        // The rows' text must begin with the first message's title, text and time, one per line.
        assertTrue(Tabs.rows(list).startsWith("审批提醒\n王顾问发起了冻结审批\n2025-01-10 10:00\n"));
    }

    @Test
    public void eachMessageTypeOpensItsScreen() {
        openTab();
        Intent i = open(0, Activity_SPYY_Detail_H5.class);
        // The approval row's data extra is the token followed by comma-separated fields from the
        // message, and its type extra must be 1.
        assertEquals(FrameUtlis.getToken() + ",J001,SP001,1,1,,1,1", i.getStringExtra("data"));
        assertEquals(1, i.getIntExtra("type", 0));

        i = open(1, Activity_YYGL_YuYueDetail.class);
        // The appointment detail receives a key of 3, the order number, and the user id as a
        // string.
        assertEquals(3, i.getIntExtra("yuyue_key", 0));
        assertEquals("YY001", i.getStringExtra("ordernum"));
        assertEquals("1", i.getStringExtra("userID"));

        i = open(2, XsdDetailActivity.class);
        // Rows 2 and 3 both open XsdDetailActivity but differ in jumptype, 2 here and 1 for row 3.
        // This row also carries the customer as a UserAllInfoModel.ListBean.
        assertEquals("1", i.getStringExtra("type"));
        assertEquals("2", i.getStringExtra("jumptype"));
        assertEquals("1", i.getStringExtra("isFrist"));
        assertEquals("NO001", i.getStringExtra("ordernum"));
        UserAllInfoModel.ListBean user = (UserAllInfoModel.ListBean) i.getSerializableExtra("userinfo");
        assertEquals(1, user.getUid());
        assertEquals("赵丽", user.getUname());
        assertEquals("13900000001", user.getMobile());

        i = open(3, XsdDetailActivity.class);
        assertEquals("1", i.getStringExtra("jumptype"));
        assertEquals("NO001", i.getStringExtra("ordernum"));

        i = open(4, FwdDetailActivity.class);
        assertEquals("1", i.getStringExtra("jumptype"));
        assertEquals("FW001", i.getStringExtra("ordernum"));

        // The follow-up screen gets a CustomerInfoBean built from the message, including the staff
        // name mei in jis.
        i = open(5, Activity_GenJinKeHu.class);
        CustomerInfoBean customer = (CustomerInfoBean) i.getSerializableExtra("customerInfoBean");
        assertEquals(1, customer.getId());
        assertEquals("赵丽", customer.getName());
        assertEquals("mei", customer.getJis());

        // The prescription row passes the order number, store code and state, plus the staff name
        // inside the user info.
        i = open(6, MldzChufangInfoActivity.class);
        assertEquals("CF001", i.getStringExtra("orderNumber"));
        assertEquals("S001", i.getStringExtra("store_code"));
        assertEquals(1, i.getIntExtra("state", 0));
        assertEquals("李美容师", ((UserAllInfoModel.ListBean) i.getSerializableExtra("userinfo")).getJis_name());
    }
}
