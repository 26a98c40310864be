/*
 * Sends form POST requests through the OkHttpUtils client and delivers the parsed reply to a
 * listener on the main thread. post builds the request and stores it in the call field, and
 * execute4List must come after it to enqueue that call. NetJsonUtils splits each reply into code,
 * message and data. A code of 1 reaches onSuccess; anything else reaches loadError with the
 * message and is also shown as a toast.
 */
package com.alvenix.utils;

import android.os.Handler;
import android.os.Looper;

import com.alvenix.base.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class OkUtils {
    private Call call;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread even though
     * OkHttp calls back on its own threads.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public OkHttpUtils getUtils() {
        return OkHttpUtils.getInstance();
    }

    /**
     * 数据返回接口
     */
    public interface OnLoadDataListener {
        /**
         * Receives the server message, the network exception message, or a fixed text when there
         * is no network or the data cannot be parsed.
         */
        void loadError(String message);

        /**
         * Gets the list from NetJsonUtils: code, message and data as strings, in that order.
         */
        void onSuccess(ArrayList result);
    }

    private OnLoadDataListener onLoadDataListener = null;

    /**
     * Returns this so it can be chained with post and execute4List.
     */
    public OkUtils setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
        return this;
    }

    private void postError(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onLoadDataListener != null) {
                    onLoadDataListener.loadError(message);//错误回调
                }
            }
        });
    }

    /**
     * The reply code counts as success only when it parses as the integer 1: "1" and "01" pass,
     * while "1.0", "" and "0" fail.
     */
    private static boolean isStateOk(String state) {
        try {
            return Integer.parseInt(state) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Adds a version entry to the caller's map, overwriting any existing key named version, and
     * appends url to a fixed base address. Returns this; nothing is sent until execute4List.
     */
    public OkUtils post(String url, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (params != null) {
            params.put("version", MyApplication.getVersionName());
            FormBody.Builder formBuilder = new FormBody.Builder();
            MyLog.print("url", "http://v5.api.backend.example/" + url);

            MyLog.printJson("PostData", GsonFactory.getGson().toJson(params));
            Set<Map.Entry<String, String>> set = params.entrySet();
            for (Map.Entry<String, String> str : set
                    ) {
                formBuilder.add(str.getKey(), str.getValue());
            }
            FormBody formBody = formBuilder.build();

            Request request = new Request
                    .Builder()
                    .url("http://v5.api.backend.example/" + url)
                    .post(formBody)
                    .build();

            call = getUtils().getOkHttpClient().newCall(request);
        }

        return this;
    }

    public void execute4List() {
        // Without a network connection no request is made, and the listener gets the failure on
        // the main thread.
        if (!NetUtil.isHasNet(MyApplication.applicationContext)) {
            if (onLoadDataListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadDataListener.loadError("网络连接错误");
                    }
                });
            }
            return;
        }
        // Enqueues the call built by the latest post on this instance, so post must run first.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                MyLog.print("onError", e.getMessage());
                // The toast for a transport failure is shown only when a listener is set, unlike
                // the server-error branch below.
                if (onLoadDataListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadDataListener.loadError(e.getMessage());//错误回调
                            MyToast.instance().show(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                MyLog.printJson("onResponse", json);
                final ArrayList<String> list = NetJsonUtils.covertJson4List(json);
                // A null list means the body was not a parseable JSON object.
                if (list == null) {
                    postError("数据解析错误");
                    return;
                }
                if (list.size() == 0) {
                    postError("数据解析错误");
                    return;
                }
                if (isStateOk(list.get(0))) {
                    if (onLoadDataListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onLoadDataListener.onSuccess(list);//返回成功回调
                            }
                        });
                    }
                } else {
                    // The server message is shown as a toast even when no listener is set.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onLoadDataListener != null) {
                                onLoadDataListener.loadError(list.get(1).toString());//错误回调
                            }
                            MyToast.instance().show(list.get(1).toString());
                        }
                    });
                }
            }
        });
    }
}
