/*
 * Stores app-wide settings that are not tied to a user, the local play source and the eye
 * protection flag, in the pub_file_sp store.
 */
package com.norsatec.common_lib.utils.sp;

public class PublicPreference extends SpBaseConfig
{
    private static final String FILE_NAME = "pub_file_sp";
    private static final String EYE_KEY = "EyeProtectionMode";

    public static void setLocalPlaySource(int status)
    {
        saveData(FILE_NAME, "key_localPlaySource", status);
    }
    public static int getLocalPlaySource()
    {
        // When no value has been saved yet, this returns 1.
        return (int) getData(FILE_NAME, "key_localPlaySource", 1);
    }

    /** 用户设置的护眼模式 */
    public static void setEyeMode(boolean value) {
        PublicPreference.saveData(FILE_NAME, EYE_KEY, value);
    }

    public static boolean getEyeMode() {
        return (boolean) PublicPreference.getData(FILE_NAME, EYE_KEY, false);
    }

}
