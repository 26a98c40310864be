package com.alvenix.utils;

import com.alvenix.AppHost;
import com.alvenix.utils.common.LoginUtil;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules every job rests on: netutil.OkUtils against the stand-in, and LoginUtil's stored login. */
@RunWith(RobolectricTestRunner.class)
public class OkUtilsTest {
    private StandInBackend backend;
    private ArrayList success;
    private String error;

    @Before
    public void setUp() {
        backend = AppHost.begin();
        AppHost.login("admin", "123456");
        AppHost.settle(300);
    }

    private void post(String path, HashMap<String, String> params) {
        // Both are reset so the wait below reacts only to this request; the second test posts
        // twice.
        success = null;
        error = null;
        new OkUtils().post(path, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                success = list;
            }

            @Override
            public void loadError(String msg) {
                error = msg;
            }
        }).execute4List();
        // Fails the test when neither callback fires within waitFor's limit.
        assertTrue(AppHost.waitFor(() -> success != null || error != null));
    }

    @Test
    public void commonParamsPassTheTokenCheckAndCodeOneReachesOnSuccess() {
        post("v5.Messlist/Unread_num", new HashMap<>());
        assertNull(error);
        // The first element carries code "1"; the third holds the data with the route's num
        // aggregate.
        assertEquals("1", success.get(0).toString());
        assertTrue(success.get(2).toString().contains("num"));
    }

    @Test
    public void otherCodesReachLoadErrorWithTheirMessageAndAToast() {
        AppHost.clearToasts();
        // This route requires user_id, so sending no params makes it answer code 0 with that
        // message.
        post("v5.user/userInfo", new HashMap<>());
        assertEquals("缺少参数 user_id", error);
        assertEquals(error, AppHost.toast().trim());

        // Deleting the current token from the backend's tokens object makes the next request fail
        // the token check.
        backend.data().getAsJsonObject("tokens").remove(FrameUtlis.getToken());
        post("v5.Messlist/Unread_num", new HashMap<>());
        assertEquals("登录已失效，请重新登录", error);
    }

    @Test
    public void loginUtilStoresTheUserAndItsFirstStoreAndDeletesThem() throws Exception {
        assertTrue(LoginUtil.isLogin());
        assertEquals("J001", FrameUtlis.getJoinCode());
        assertTrue(SnappyDBUtil.getInstance().get("user_password").contains(FrameUtlis.getToken()));
        LoginUtil.delUserData();
        assertFalse(LoginUtil.isLogin());
        // After deletion the token reads as an empty string, not null.
        assertEquals("", FrameUtlis.getToken());
    }
}
