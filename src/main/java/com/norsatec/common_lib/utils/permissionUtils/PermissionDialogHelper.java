package com.norsatec.common_lib.utils.permissionUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user to the app's settings screen to grant a permission that was refused, and
 * remembers that it did so until the screen that asked comes back to the front.
 */
public class PermissionDialogHelper {
    private static PermissionDialogHelper instance;

    private boolean launchAppSetting;
    private AlertDialog dialog;

    public static synchronized PermissionDialogHelper getInstance() {
        if (instance == null) {
            instance = new PermissionDialogHelper();
        }
        return instance;
    }

    /**
     * True once after the app settings screen (or the system's permission prompt) was opened.
     */
    public boolean isLaunchAppSetting() {
        boolean launched = launchAppSetting;
        launchAppSetting = false;
        return launched;
    }

    public void setLaunchAppSetting(boolean launchAppSetting) {
        this.launchAppSetting = launchAppSetting;
    }

    /**
     * Explains why the permission is needed; "去设置" opens the app settings screen for a result
     * under requestCode, "取消" runs onCancel.
     */
    public void showAppSettingDialog(final Activity activity, String message, final int requestCode, final Runnable onCancel) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去设置", (d, which) -> {
                    launchAppSetting = true;
                    activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
                })
                .setNegativeButton("取消", (d, which) -> onCancel.run())
                .create();
        dialog.show();
    }
}
