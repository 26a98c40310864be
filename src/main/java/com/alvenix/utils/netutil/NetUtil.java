/*
 * Checks for a live network connection and whether a string looks like a web URL.
 */
package com.alvenix.utils.netutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

public class NetUtil {
    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network both count as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isUrl(String url) {
        // matches() requires the whole string to fit the Android WEB_URL pattern, so text around a
        // URL fails; null returns false.
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }
}
