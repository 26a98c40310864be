/*
 * Sends three POST requests, each carrying the user token from FrameUtlis, through OkUtils. On
 * success, each one passes the third element of the returned list, as text, to the single
 * registered listener, tagged with STORE, GOODS or QRCODE. The loadError bodies are empty, so a
 * failed request produces no callback at all.
 */
package com.alvenix.app.apply.yxyy.request;

import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class YXYY_RequsetManager {
    /**
     * These request codes tell OnRequestListening.onSuccess which call a result belongs to.
     */
    public static final int STORE = 666;
    public static final int GOODS = 777;
    public static final int QRCODE = 888;
    /**
     * Holds one listener only. Setting a new one replaces the previous one.
     */
    public OnRequestListening onRequestListening;

    public void setOnRequestListening(OnRequestListening onRequestListening) {
        this.onRequestListening = onRequestListening;
    }

    public void getStore() { // 获取门店
        HashMap<String, String> map = new HashMap<>();
        // The store list request sends the token and fram_id.
        map.put("token", FrameUtlis.getToken());
        map.put("fram_id", FrameUtlis.getFram_id());
        new OkUtils().post("v5.Bdframe/getStore", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList al) {
                // With no listener registered the result is simply dropped.
                if (onRequestListening != null) {
                    onRequestListening.onSuccess(STORE, al.get(2).toString());
                }
            }

            @Override
            public void loadError(String error_str) {

            }
        }).execute4List();
    }

    public void getGoods(int type, String store_code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // The map holds strings, so the mode is turned into text, for example 2 becomes "2".
        map.put("type", type + "");
        map.put("store_code", store_code);
        new OkUtils().post("v5.Bdframe/ware", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList al) {
                if (onRequestListening != null) {
                    onRequestListening.onSuccess(GOODS, al.get(2).toString());
                }
            }

            @Override
            public void loadError(String error_str) {

            }
        }).execute4List();
    }

    /**
     * The argument order is store code, type, item code, which differs from getGoods(type,
     * store_code).
     */
    public void getQRCode(String store_code, int type, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("type", type + "");
        map.put("store_code", store_code);
        // The item code picked from the goods list tells the server which image to build.
        map.put("code", code);
        new OkUtils().post("v5.Bdframe/img_make", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList al) {
                if (onRequestListening != null) {
                    onRequestListening.onSuccess(QRCODE, al.get(2).toString());
                }
            }

            @Override
            public void loadError(String error_str) {

            }
        }).execute4List();
    }

    /**
     * Receives the request code and the raw response text. Parsing is left to the implementer.
     */
    public interface OnRequestListening {
        void onSuccess(int request, String result);
    }
}
