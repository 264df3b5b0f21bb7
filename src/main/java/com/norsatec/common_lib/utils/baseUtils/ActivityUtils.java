/*
 * Tracks the app's open activities in creation order so code without an activity at hand can find
 * the one in front, start screens from it and finish screens in bulk. The list fills only once the
 * callbacks from getLifecycleCallbacks are registered with the application: creation appends,
 * destruction removes. The start and finish methods all read this list, so before registration or
 * after every screen is destroyed they find nothing.
 */
package com.norsatec.common_lib.utils.baseUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.norsatec.common_lib.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities, filled by the application's lifecycle callbacks.
 */
public class ActivityUtils {
    /**
     * Oldest first, newest last. An activity stays here from creation to destruction, including
     * while it is finishing.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Each call returns a new object. Registering two of them adds every activity twice, so it
     * should be registered once.
     */
    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new LifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        };
    }

    /**
     * Lifecycle callbacks that do nothing, for callers to override what they need.
     */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * The activity opened last that is not finishing, or null.
     */
    public static Activity currentActivity() {
        // Walks from the newest entry down, so a screen that is closing is skipped in favour of
        // the one beneath it.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(BaseApp.getContext(), cls));
    }

    public static void startActivity(Intent intent) {
        Activity current = currentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            // With no activity to start from, the application context is used, which Android only
            // allows with FLAG_ACTIVITY_NEW_TASK.
            BaseApp.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Finishes every open activity except those of the given class.
     */
    public static void finishOtherActivities(Class<?> cls) {
        // Iterates over a copy so removals by onActivityDestroyed during the loop cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Only finishes activities, as finishAllActivities does.
     */
    public static void AppExit() {
        finishAllActivities();
    }
}
