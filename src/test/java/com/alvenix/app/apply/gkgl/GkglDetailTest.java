package com.alvenix.app.apply.gkgl;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.alvenix.AppHost;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;

import backend.StandInBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G3: one customer's detail and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class GkglDetailTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.begin();
    }

    @Test
    public void g3DetailWithBillsRecordsCoverageAndGuide() {
        // Waiting for 五千储值卡 makes sure header and first tab have loaded before the header figures
        // are checked.
        Activity_GKGL_GuKeXiangQing detail = Gkgl.openCustomer("赵丽");
        String s = Gkgl.waitScreen(detail, "五千储值卡");
        // Money on the first tab shows two decimals: 5000 appears as 5000.00.
        assertTrue(s, s.contains("赵丽\n") && s.contains("金卡") && s.contains("年龄 :36"));
        assertTrue(s, s.contains("商品金额：5000.00 元\n处方金额：0.00 元\n余额：3000.00 元\n冻结金额：0.00 元"));
        RecyclerView stored = detail.findViewById(R.id.recyclerview);
        // Tapping the stored card opens its bill history on a new screen; the 5000 purchase may be
        // shown signed or plain.
        Gkgl.click(stored, "五千储值卡");
        Activity bills = AppHost.waitForNext();
        s = Gkgl.waitScreen(bills, "购买");
        assertTrue(s, s.contains("+5000") || s.contains("5000"));
        ((TabLayout) detail.findViewById(R.id.gkzd_tablayout)).getTabAt(1).select();
        s = Gkgl.waitScreen(detail, "补水十次卡");
        assertTrue(s, s.contains("商品金额：1500.00 元") && s.contains("余额：900.00 元") && s.contains("剩余/冻结：6 / 0 次") && s.contains("处方次数：0 次"));
        ((TabLayout) detail.findViewById(R.id.gkzd_tablayout)).getTabAt(2).select();
        s = Gkgl.waitScreen(detail, "美白年卡");
        assertTrue(s, s.contains("有效期：365 天") && s.contains("消耗金额：0.00 元") && s.contains("冻结金额：0.00 元") && s.contains("商品金额：6000.00 元"));

        ((TabLayout) detail.findViewById(R.id.gkzd_tablayout)).getTabAt(3).select();
        s = Gkgl.waitScreen(detail, "剩余/ 冻结：");
        // This tab shows money without decimals (0 元, 600 元) and its remaining label has a space,
        // 剩余/ 冻结, unlike the tab-1 label.
        assertTrue(s, s.contains("面部护理\n购买时间：2024-12-05\n处方金额：0.00 元\n冻结金额：0 元\n余额：600 元\n处方次数：0 次") && s.contains("剩余/ 冻结：3 / 0 次"));
        ((TabLayout) detail.findViewById(R.id.gkzd_tablayout)).getTabAt(4).select();
        s = Gkgl.waitScreen(detail, "50元抵用券");
        assertTrue(s, s.contains("剩余次数：1 次\n冻结金额：0.00 元"));
        ((TabLayout) detail.findViewById(R.id.gkzd_tablayout)).getTabAt(5).select();
        s = Gkgl.waitScreen(detail, "账户余额");
        assertTrue(s, s.contains("50元抵用券\n购买时间：2025-01-01\n购买数量：1 盒\n商品金额：50 元\n冻结金额：0.00 元"));
        ((TabLayout) detail.findViewById(R.id.gkzd_tablayout)).getTabAt(6).select();
        s = Gkgl.waitScreen(detail, "创建时间");
        assertTrue(s, s.contains("创建时间：2024-10-01"));
        // The four record buttons swap the list on the same screen, so these waits read detail,
        // not a new activity.
        detail.findViewById(R.id.gukechufang).performClick();
        s = Gkgl.waitScreen(detail, "美白方案");
        assertTrue(s, s.contains("执行次数：1/4"));
        detail.findViewById(R.id.xiaofeijilu).performClick();
        s = Gkgl.waitScreen(detail, "金额/累计：5000元/5000元");
        assertTrue(s, s.contains("金额/累计：5000元/5000元"));
        detail.findViewById(R.id.xiaohaojilu).performClick();
        s = Gkgl.waitScreen(detail, "面部护理");
        assertTrue(s, s.contains("消耗金额:400"));
        detail.findViewById(R.id.kaxinagpuji).performClick();
        s = Gkgl.waitScreen(detail, "卡普及");
        assertTrue(s, s.contains("卡普及（3/3）"));

        detail.findViewById(R.id.gkgl_xiaofeiyindao).performClick();
        // Only the consumption guide opens a new screen, so it is fetched with waitForNext.
        Activity guide = AppHost.waitForNext();
        s = Gkgl.waitScreen(guide, "五千储值卡");
        assertTrue(s, s.contains("80%") && s.contains("面部护理"));
    }

    @Test
    public void stopAProductsServiceFromTheBill() {
        Activity_GKGL_GuKeXiangQing detail = Gkgl.openCustomer("赵丽");
        Gkgl.waitScreen(detail, "五千储值卡");
        ((TabLayout) detail.findViewById(R.id.gkzd_tablayout)).getTabAt(4).select();
        String s = Gkgl.waitScreen(detail, "保湿精华");
        assertTrue(s, s.contains("终止服务"));
        Gkgl.clickText(detail.getWindow().getDecorView(), "终止服务");
        Dialog ask = Gkgl.dialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("你确定终止服务吗？"));
        Gkgl.clickText(ask.getWindow().getDecorView(), "是");
        assertTrue(AppHost.toast(), Gkgl.toastIs("成功"));
        assertEquals(1, backend.data().getAsJsonArray("holdings").get(3).getAsJsonObject().get("is_end").getAsInt());
    }
}
