package com.norsatec.common_lib.utils.permissionUtils;

import android.app.Activity;

import com.norsatec.common_lib.utils.location.AMapLocationUtil;

/**
 * The permissions the app can't do without; network access needs none at run time, so only
 * location is checked.
 */
public class PermissionUtils {

    public static void checkNecessaryPermissions(Activity activity, AMapLocationUtil.OnLocationListener listener) {
        AMapLocationUtil.getInstance().checkLocationPermission(activity, listener);
    }
}
