/*
 * Gets one location fix through Android's LocationManager and hands it to the caller's
 * OnLocationListener at most once. checkLocationPermission is the entry point: with either
 * location permission granted it calls startLocation, otherwise it shows the system prompt the
 * first time and the app settings dialog on later calls. startLocation stores the listener, and
 * deliver clears it before answering, so a late second fix is dropped. onDestroy cancels a pending
 * single update and drops the listener.
 */
package com.norsatec.common_lib.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.permissionUtils.PermissionDialogHelper;

/**
 * One location fix for the device on Android's LocationManager: the newest last-known location,
 * else a single update. Asks for the location permission when it is missing: first the system
 * prompt, then the app settings screen, which comes back to the caller's onActivityResult under
 * {@link #REQUEST_CODE_LOCATION}.
 */
public class AMapLocationUtil {
    /**
     * Used both for the system permission prompt and for the settings screen opened from the
     * dialog, so the caller's result handlers must expect it in both places.
     */
    public static final int REQUEST_CODE_LOCATION = 4000;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static AMapLocationUtil instance;

    private LocationManager locationManager;
    private OnLocationListener onLocationListener;
    /**
     * Never reset, so for the life of this singleton only the first refused call shows the system
     * prompt. Every later one goes to the settings dialog.
     */
    private boolean permissionAsked;

    /**
     * Held in a field so that onDestroy can pass the same object to removeUpdates.
     */
    private final LocationListener singleUpdateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static synchronized AMapLocationUtil getInstance() {
        if (instance == null) {
            instance = new AMapLocationUtil();
        }
        return instance;
    }

    public void checkLocationPermission(final Activity activity, OnLocationListener listener) {
        // Clears any stale flag so only a prompt or settings screen opened by this call can set
        // it.
        PermissionDialogHelper.getInstance().setLaunchAppSetting(false);
        // Either permission is enough. Coarse alone still lets startLocation run, with a less
        // precise fix.
        if (ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
            startLocation(activity, listener);
        } else if (!permissionAsked) {
            permissionAsked = true;
            // The prompt pauses the screen; its return to the front checks again.
            activity.getApplication().registerActivityLifecycleCallbacks(new ActivityUtils.LifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity paused) {
                    if (paused == activity) {
                        // Set when the prompt pauses the screen, so the next isLaunchAppSetting
                        // call returns true once and the caller can check again on resume. The
                        // callback then removes itself, so it fires for only one pause.
                        PermissionDialogHelper.getInstance().setLaunchAppSetting(true);
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
            // The user's answer reaches the activity's onRequestPermissionsResult, not this class.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE_LOCATION);
        } else {
            // If the user picks 取消, onLocationError runs. If the dialog is already showing,
            // nothing happens and the listener hears nothing.
            PermissionDialogHelper.getInstance().showAppSettingDialog(activity,
                    "定位权限未开启，请在设置中允许应用获取位置信息", REQUEST_CODE_LOCATION, listener::onLocationError);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startLocation(Context context, OnLocationListener listener) {
        // Replaces any earlier listener, so a request still waiting for an update answers only the
        // newest caller.
        onLocationListener = listener;
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            listener.onLocationError();
            return;
        }
        Location best = null;
        // Looks only at enabled providers and keeps the fix with the latest time. For example, a
        // network fix at time 1000 and a GPS fix at 1500 give the GPS one.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            deliver(best);
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, singleUpdateListener, Looper.getMainLooper());
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, singleUpdateListener, Looper.getMainLooper());
        } else {
            // Cleared first so no later deliver can reach this listener after the error.
            onLocationListener = null;
            listener.onLocationError();
        }
    }

    private void deliver(Location location) {
        OnLocationListener listener = onLocationListener;
        // Cleared before the callback, so each request is answered once even if the listener
        // starts another request or a second fix arrives.
        onLocationListener = null;
        if (listener == null) {
            return;
        }
        LocationBean bean = new LocationBean();
        bean.setLatitude(location.getLatitude());
        bean.setLontitude(location.getLongitude());
        listener.onLocationSuccess(bean);
    }

    /**
     * Without this, a pending single update could still deliver to a listener whose screen is
     * gone.
     */
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(singleUpdateListener);
        }
        locationManager = null;
        onLocationListener = null;
    }

    public interface OnLocationListener {
        void onLocationSuccess(LocationBean locationBean);

        void onLocationError();
    }
}
