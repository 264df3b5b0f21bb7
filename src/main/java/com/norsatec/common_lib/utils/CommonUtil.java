package com.norsatec.common_lib.utils;

import android.text.TextUtils;

public class CommonUtil {

    /**
     * Masks the middle of an account name: an 11-digit phone keeps its first 3 and last 4
     * digits, any other name its first and last character ("张*丰", "张*").
     */
    public static String hideAccountName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            return name;
        }
        if (name.matches("\\d{11}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        StringBuilder masked = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).toString();
    }
}
