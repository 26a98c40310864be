package com.alvenix.utils.common;

import android.util.Log;

import com.alvenix.base.MyApplication;

/**
 * Info-level logging that prints only while MyApplication.isDebug is true.
 */
public class MyLog {
    private static final String TAG = "alvenix";

    public static void print(String msg) {
        print(TAG, msg);
    }

    public static void print(String tag, String msg) {
        if (MyApplication.isDebug) {
            // String.valueOf turns a null message into "null" instead of passing null to Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs the JSON text unchanged, with no pretty-printing.
     */
    public static void printJson(String tag, String json) {
        print(tag, json);
    }
}
