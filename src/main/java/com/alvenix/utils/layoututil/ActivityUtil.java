/*
 * Builds an explicit Intent for the target activity, copies in the optional extras and starts it,
 * either directly or for a result.
 */
package com.alvenix.utils.layoututil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen with optional extras, and closes the current one when asked.
 */
public class ActivityUtil {
    public static void startActivity(Activity from, Class<?> target, Bundle extras, boolean finishCurrent) {
        from.startActivity(intent(from, target, extras));
        // finish is called after the start, so the new screen opens and the current one leaves the
        // back stack.
        if (finishCurrent) {
            from.finish();
        }
    }

    public static void startActivityForResult(Activity from, Class<?> target, int requestCode, Bundle extras, boolean finishCurrent) {
        from.startActivityForResult(intent(from, target, extras), requestCode);
        // When finishCurrent is true, the caller finishes at once, so it is no longer around to
        // receive this result.
        if (finishCurrent) {
            from.finish();
        }
    }

    private static Intent intent(Activity from, Class<?> target, Bundle extras) {
        Intent intent = new Intent(from, target);
        // A null Bundle simply means no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
