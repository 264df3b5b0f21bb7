package com.fennono.sqtwin.app;

import com.norsatec.common_lib.base.BaseApp;
import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.norsatec.common_lib.utils.sp.UserPreference;

public class BaseApplication extends BaseApp {
    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // A user still logged in from an earlier start resumes uploading play records.
        if (UserPreference.isLogin()) {
            startDtoScheduled();
        }
    }

    public static BaseApplication getAppContext() {
        return application;
    }

    /**
     * Starts the periodic upload of local play records.
     */
    public void startDtoScheduled() {
        EndPlayDtoScheduled.start();
    }
}
