/*
 * Checks user input against fixed patterns; null text is rejected rather than throwing.
 */
package com.talvetor.common.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    /**
     * 11 digits starting with 1, for example "13812345678".
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 2 to 15 characters from the common CJK range or the middle dot.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");

    /**
     * Either 15 digits, or 17 digits followed by a digit or an X in either case.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /** 6 to 16 letters or digits (string password_regex_hint). */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isChineseName(String text) {
        return text != null && CHINESE_NAME.matcher(text).matches();
    }

    public static boolean isIdCardNo(String text) {
        return text != null && ID_CARD.matcher(text).matches();
    }

    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
