package com.norsatec.common_lib.utils.baseUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norsatec.common_lib.utils.sp.PublicPreference;

/**
 * Eye protection: a translucent warm layer over every screen of the app while the saved eye mode
 * is on. The layer sits on top of each activity's decor view and takes no touches or focus.
 */
public class EyeProtectionUtil extends ActivityUtils.LifecycleCallbacks {
    private static final int WARM_FILTER_COLOR = 0x40FF9A2E;
    private static final String FILTER_TAG = "eye_protection_filter";

    private static EyeProtectionUtil instance;

    public static synchronized EyeProtectionUtil getInstance() {
        if (instance == null) {
            instance = new EyeProtectionUtil();
        }
        return instance;
    }

    public boolean getSPEyeValue() {
        return PublicPreference.getEyeMode();
    }

    /**
     * Saves the choice and applies it to the screen in front. Returns false when the layer can't
     * be laid there.
     */
    public boolean switchEyeProtection(boolean open) {
        PublicPreference.setEyeMode(open);
        Activity activity = ActivityUtils.currentActivity();
        return activity != null && apply(activity, open);
    }

    private boolean apply(Activity activity, boolean open) {
        Window window = activity.getWindow();
        if (window == null || !(window.getDecorView() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View filter = decor.findViewWithTag(FILTER_TAG);
        if (open && filter == null) {
            filter = new View(activity);
            filter.setTag(FILTER_TAG);
            filter.setBackgroundColor(WARM_FILTER_COLOR);
            filter.setFocusable(false);
            filter.setClickable(false);
            decor.addView(filter, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!open && filter != null) {
            decor.removeView(filter);
        }
        return true;
    }

    /**
     * Screens get the layer as they come to the front (BaseApp registers this).
     */
    @Override
    public void onActivityResumed(Activity activity) {
        apply(activity, getSPEyeValue());
    }
}
