package com.talvetor.common.util;

public class MobileUtil {

    /**
     * Display form of an 11-digit mobile number, e.g. "138 1234 5678"; other values are returned as
     * they are.
     */
    public static String format(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        // Digits are not checked; any 11-character string is split 3, 4, 4.
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }
}
