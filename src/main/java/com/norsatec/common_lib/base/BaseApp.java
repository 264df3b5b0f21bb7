package com.norsatec.common_lib.base;

import android.app.Application;
import android.content.Context;

import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;

/**
 * Application base of the common library: holds the application context for the library's
 * helpers and keeps the activity stack.
 */
public class BaseApp extends Application {
    private static BaseApp baseApp;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApp = this;
        registerActivityLifecycleCallbacks(ActivityUtils.getLifecycleCallbacks());
    }

    public static Context getContext() {
        return baseApp;
    }
}
