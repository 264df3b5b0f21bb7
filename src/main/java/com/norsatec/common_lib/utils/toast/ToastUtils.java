/*
 * Shows toasts from the application context, so callers need no activity. The int overloads
 * resolve a string resource id first.
 */
package com.norsatec.common_lib.utils.toast;

import android.widget.Toast;

import com.norsatec.common_lib.base.BaseApp;

public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(BaseApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(BaseApp.getContext().getString(resId));
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApp.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        showLong(BaseApp.getContext().getString(resId));
    }
}
