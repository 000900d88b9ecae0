package com.talvetor.common.util;

import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import java.io.IOException;

/**
 * Text shown to the user for a failed call: the server's own message for OperationFailedException, a
 * network or data message for IOException/JSONException. Never null.
 */
public class ExceptionUtil {

    public static String getMessage(Exception e) {
        String message = e.getMessage();
        // Checked first; an empty server message falls through to the type checks.
        if (e instanceof OperationFailedException && message != null && message.length() > 0) {
            return message;
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络后重试";
        }
        if (e instanceof JSONException) {
            return "服务器返回的数据有误";
        }
        // Other types show their own message, or the generic text when it is null or empty.
        return (message != null && message.length() > 0) ? message : "操作失败，请稍后重试";
    }
}
