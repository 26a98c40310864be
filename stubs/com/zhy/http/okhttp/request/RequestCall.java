// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp), written for this app: runs the GET on
// the shared OkHttpClient off the main thread and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String url;

    public RequestCall(String url) {
        this.url = url;
    }

    /**
     * Unlike okhttputils, this stub never calls the callback's onBefore or onAfter hooks.
     */
    public <T> void execute(final Callback<T> callback) {
        // The id passed to every callback is fixed at 0 in this stub, whereas okhttputils passes
        // the id set on the request.
        final int id = 0;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request request = new Request.Builder().url(url).get().build();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (final Exception e) {
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }
}
