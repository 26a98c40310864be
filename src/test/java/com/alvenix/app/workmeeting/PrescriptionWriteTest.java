package com.alvenix.app.workmeeting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.statistics.WmSteps;
import com.alvenix.app.workmeeting.mldz.activity.MldzChoiceUserActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzMeiliwenzhenActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzShopActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzUserinfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W11 (native part): from the workbench's 开处方 to the prescription screen with the customer's
 * chosen project. Dates and submit run in the H5 calendar page (pitch_time), which does not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionWriteTest {
    @Before
    public void setUp() {
        AppHost.begin();
    }

    @Test
    public void customerWishAndProjectLeadToThePrescriptionScreen() {
        Activity main = AppHost.login("gu", "888888");
        AppHost.settle(500);
        main.findViewById(R.id.fl_workmeeting_more).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.idle(100);
        WmSteps.layout(pop.getContentView());
        pop.getContentView().findViewById(R.id.workmeeting_dialog_log2).performClick();
        MldzChoiceUserActivity choice = AppHost.next();
        RecyclerView users = (RecyclerView) choice.findViewById(R.id.mldz_choice_user_recyclerview);
        assertTrue(WmSteps.screen(choice), AppHost.waitFor(() -> WmSteps.screen(choice).contains("孙燕")));
        users.getChildAt(0).performClick();

        MldzUserinfoActivity user = AppHost.next();
        user.findViewById(R.id.mldz_userinfo_enter).performClick();
        MldzMeiliwenzhenActivity wish = AppHost.next();
        ((TextView) wish.findViewById(R.id.mldz_meiliwenzhen_suqiuEditText)).setText("改善暗沉");
        ((TextView) wish.findViewById(R.id.mldz_meiliwenzhen_linianEditText)).setText("先补水后美白");
        wish.findViewById(R.id.mldz_meiliwenzhen_enter).performClick();

        MldzShopActivity shop = AppHost.next();
        shop.findViewById(R.id.mldz_shop_main_next).performClick();
        assertEquals("请选择项目", AppHost.toast().trim());
        RecyclerView items = (RecyclerView) shop.findViewById(R.id.mldz_shop_showitem_recyclerview);
        assertTrue(WmSteps.screen(shop), AppHost.waitFor(() -> WmSteps.screen(shop).contains("面部护理")));
        items.getChildAt(0).findViewById(R.id.mldz_shop_list_showitem_item_jiahao).performClick();
        shop.findViewById(R.id.mldz_shop_main_next).performClick();

        MldzChufangActivity chufang = AppHost.next();
        assertTrue(WmSteps.screen(chufang).contains("规划总金额：200元"));
    }
}
