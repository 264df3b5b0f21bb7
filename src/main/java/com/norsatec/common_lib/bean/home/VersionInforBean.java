/*
 * Read-only version reply. versionCode is a number, so it can be compared with the installed app's
 * code without parsing.
 */
package com.norsatec.common_lib.bean.home;

/**
 * The newest app version the server offers.
 */
public class VersionInforBean {
    private int versionCode;
    private String versionName;
    private String description;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
