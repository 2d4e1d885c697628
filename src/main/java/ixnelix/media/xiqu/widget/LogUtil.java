/*
 * Writes error messages to logcat under one fixed tag.
 */
package ixnelix.media.xiqu.widget;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "xiqu";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
