/*
 * One shared instance holds the activity, app name and icon passed to setAppInfor, which must be
 * called before showVersionInfo can show anything. showVersionInfo compares the server's version
 * code with the installed one, replaces any dialog already open, and on confirm hands the download
 * link to the system. clear drops both the dialog and the activity reference.
 */
package com.fennono.sqtwin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.toast.ToastUtils;

/**
 * Offers the server's newer app version: a dialog with its description, and on confirm its
 * download link opened by the system. Nothing shows when the installed version is current.
 */
public class UpdateArtAppHelper {
    /**
     * Created lazily in getInstance, which is synchronized so that concurrent first calls get the
     * same instance.
     */
    private static UpdateArtAppHelper instance;

    private Activity activity;
    private String appName;
    private int appIcon;
    private AlertDialog dialog;

    public static synchronized UpdateArtAppHelper getInstance() {
        if (instance == null) {
            instance = new UpdateArtAppHelper();
        }
        return instance;
    }

    public UpdateArtAppHelper setAppInfor(Activity activity, String appName, int appIcon) {
        this.activity = activity;
        this.appName = appName;
        this.appIcon = appIcon;
        return this;
    }

    public void showVersionInfo(final VersionInforBean versionInfor) {
        // Only a strictly higher server code shows the dialog: server 12 against installed 12
        // returns here.
        if (activity == null || activity.isFinishing() || versionInfor.getVersionCode() <= currentVersionCode()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            // An open dialog is closed first, so repeated calls leave only one dialog on screen.
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setIcon(appIcon)
                .setTitle(appName + " 发现新版本 " + versionInfor.getVersionName())
                .setMessage(versionInfor.getDescription())
                .setPositiveButton("立即更新", (d, which) -> download(versionInfor.getDownloadUrl()))
                .setNegativeButton("以后再说", null)
                .create();
        dialog.show();
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载地址为空");
            return;
        }
        try {
            // Any exception, such as there being no app to open the link, becomes a toast instead
            // of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            ToastUtils.showShort("无法打开下载地址");
        }
    }

    private int currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.loge(e.getMessage());
            // MAX_VALUE makes the check in showVersionInfo treat the app as current, so an
            // unreadable installed version never shows the dialog.
            return Integer.MAX_VALUE;
        }
    }

    public void clear() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }
}
