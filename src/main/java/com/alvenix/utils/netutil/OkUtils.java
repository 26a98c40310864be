/*
 * Builds form-encoded POST requests against a base URL, sends them asynchronously and delivers the
 * parsed result or an error to listener callbacks on the main thread; it also downloads files
 * through the same HTTP library. Calls are chained: set a listener, call post to build the pending
 * Call, then execute4List to send it. post stores the Call in an instance field, so execute4List
 * must follow post on the same object. NetJsonUtils splits each response into code, message and
 * data, and only a code of 1 reaches onSuccess.
 */
package com.alvenix.utils.netutil;

import android.os.Handler;
import android.os.Looper;

import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MapRemoveNullUtil;
import com.alvenix.utils.common.MyLog;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义Okhttp实现类
 * 封装了发送Post请求及下载功能
 * 使用链式思想
 */
public class OkUtils {
    private Call call;
    /**
     * A single main-looper Handler shared by all instances; listener callbacks are posted through
     * it so they run on the main thread rather than on the thread that delivered the network
     * result.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private OnLoadDataListener onLoadDataListener;
    private OnDownLoadDataListener onDownLoadDataListener;

    public OkHttpUtils getUtils() {
        return OkHttpUtils.getInstance();
    }

    /**
     * Parses the code as an integer: "1" succeeds, while "0", "-1", the empty string from a
     * missing code, or text such as "ok" all give false.
     */
    private static boolean isStateOk(String state) {
        try {
            return Integer.parseInt(state) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public OkUtils setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
        return this;
    }

    /**
     * null params post only the common keys below.
     */
    public OkUtils post(String url, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (params != null) {

            MapRemoveNullUtil.removeNullValue(params);
            // The common keys are put after the caller's entries, so they overwrite any caller
            // value under version_name, cnmtp, join_code or token, and a non-null map passed in is
            // modified in place.
            params.put("version_name", MyApplication.getVersionName());
            params.put("cnmtp", "0");
            params.put("join_code", FrameUtlis.getJoinCode());
            params.put("token", FrameUtlis.getToken());
            Request request;
            FormBody.Builder builder = new FormBody.Builder();
            MyLog.print("url", MyURL.BASEURL+url);
            MyLog.printJson("PostData", GsonFactory.getGson().toJson(params));
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            FormBody body = builder.build();
            //构建请求
            request = new Request.Builder()
                    .url(MyURL.BASEURL + url)
                    .post(body)
                    .build();
            // The Call is only created here; nothing is sent until execute4List enqueues it, and a
            // second post on the same object replaces the pending Call.
            call = getUtils().getOkHttpClient().newCall(request);
        }
        return this;
    }

    public void execute4List() {
        // Without a network connection it reports loadError on the main thread and returns without
        // enqueuing, so the pending Call is never sent.
        if (!NetUtil.isHasNet(MyApplication.applicationContext)) {
            if (onLoadDataListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadDataListener.loadError( "网络连接错误");
                    }
                });
            }
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures pass the exception message to loadError and also show it as a
                // toast.
                MyLog.print("onError", e.getMessage());
                if (onLoadDataListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadDataListener.loadError( e.getMessage());
                            MyToast.instance().show(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response with any HTTP status reaches here, and only the JSON body decides
                // success or failure; the list is final so the posted runnables can read it.
                final String json = response.body().string();
                MyLog.printJson("onResponse", json);
                final ArrayList list = NetJsonUtils.covertJson4List(json);
                // A body that is not a JSON object reaches loadError with a fixed message.
                if (list == null || list.size() == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onLoadDataListener != null) {
                                onLoadDataListener.loadError("数据解析错误");
                            }
                        }
                    });
                    return;
                }
                // Only a code of 1 counts as success. Any other code, numeric or not, passes msg
                // to loadError and shows it as a toast.
                if (!isStateOk(list.get(0).toString())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onLoadDataListener != null) {
                                // Index 1 is msg, so a response without msg reports and toasts an
                                // empty string.
                                onLoadDataListener.loadError( list.get(1).toString());
                            }
                            MyToast.instance().show(list.get(1).toString());
                        }
                    });
                } else {
                    if (onLoadDataListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The whole list, including the code, is handed over, so callers
                                // read the data string at index 2.
                                onLoadDataListener.onSuccess(list);
                            }
                        });
                    }
                }
            }
        });
    }

    //设置下载监听器
    public OkUtils setOnDownLoadDataListener(OnDownLoadDataListener onDownLoadDataListener) {
        this.onDownLoadDataListener = onDownLoadDataListener;
        return this;
    }
    //下载文件
    public void download(String url, String destFileDir, String destFileName ){
        // A GET through OkHttpUtils that saves the body into destFileDir under destFileName;
        // unlike execute4List it checks no connectivity and adds none of the common form keys.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(destFileDir,destFileName) {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        MyLog.print("onError", e.getMessage());
                        if (onDownLoadDataListener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Each download outcome, success or error, is posted to the
                                    // shared main-thread handler, and is dropped when no listener
                                    // is set.
                                    onDownLoadDataListener.loadError(e.getMessage());
                                }
                            });
                        }
                    }
                    @Override
                    public void onResponse(final File response, final int id) {
                        MyLog.printJson("onResponse", "OK");
                        if (onDownLoadDataListener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // id is the request id supplied to the FileCallBack, passed on
                                    // unchanged.
                                    onDownLoadDataListener.onSuccess(response,  id);
                                }
                            });
                        }
                    }
                });
    }

    //加载监听接口
    public interface OnLoadDataListener {
        /**
         * Receives the [code, msg, data] strings produced by NetJsonUtils.covertJson4List, only
         * when code parses to 1.
         */
        void onSuccess(ArrayList list);
        void loadError( String msg);
    }
    //下载监听接口
    public interface OnDownLoadDataListener {
        void onSuccess(File file,int id);
        void loadError( String msg);

    }
}
