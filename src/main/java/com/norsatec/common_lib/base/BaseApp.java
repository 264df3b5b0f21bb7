package com.norsatec.common_lib.base;

import android.app.Application;
import android.content.Context;

import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.EyeProtectionUtil;

/**
 * Application base of the common library: holds the application context for the library's
 * helpers, keeps the activity stack and lays the eye-protection filter on each screen.
 */
public class BaseApp extends Application {
    private static BaseApp baseApp;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApp = this;
        registerActivityLifecycleCallbacks(ActivityUtils.getLifecycleCallbacks());
        registerActivityLifecycleCallbacks(EyeProtectionUtil.getInstance());
    }

    public static Context getContext() {
        return baseApp;
    }
}
