package com.norsatec.common_lib.utils.login;

import android.content.Context;

import com.norsatec.common_lib.utils.sp.SpBaseConfig;

/**
 * Records in the login file whether the user has been granted access.
 */
public class LoginFileUtils {
    private static final String FILE_NAME = "login_file_sp";

    public static void accessLogin(Context context, boolean access) {
        SpBaseConfig.saveData(FILE_NAME, "access", access);
    }
}
