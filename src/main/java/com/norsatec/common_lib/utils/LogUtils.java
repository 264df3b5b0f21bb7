/*
 * Writes to logcat at info, debug or error level, always under the same tag.
 */
package com.norsatec.common_lib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "sqtwin";

    public static void logi(String message) {
        // String.valueOf logs a null message as "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void loge(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
