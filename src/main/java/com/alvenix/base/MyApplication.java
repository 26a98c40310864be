/*
 * activitys acts as a stack: addActivity appends, removeActivity drops one, getCurrentActivity
 * reads the last entry and exit finishes them all.
 */
package com.alvenix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the open activities and the server settings. Url and H5Url point at the
 * stand-in backend on this machine (system property "alvenix.url" overrides); they are set in
 * onCreate, before MyURL copies them.
 */
public class MyApplication extends Application {
    public static String Url;
    public static String H5Url;
    public static Context applicationContext;
    public static boolean isDebug = true;
    public static int debug_type = 0;
    public static List<Activity> activitys = new ArrayList<>();
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        Url = System.getProperty("alvenix.url", "http://127.0.0.1:18080/");
        // H5Url is Url with h5/ appended, so an override should end in a slash; an override of abc
        // would give abch5/.
        H5Url = Url + "h5/";
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activitys.add(activity);
    }

    public void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    public void exit() {
        // Loops over a copy, so a removeActivity call made during finish cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activitys)) {
            activity.finish();
        }
        activitys.clear();
    }

    public static String getVersionName() {
        try {
            // instance is set in onCreate; calling this earlier throws NullPointerException.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Activity getCurrentActivity() {
        // Returns null when no activity is registered, otherwise the one added last.
        return activitys.isEmpty() ? null : activitys.get(activitys.size() - 1);
    }
}
