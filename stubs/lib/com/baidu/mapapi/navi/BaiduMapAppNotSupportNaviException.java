// Stands in for the Baidu map SDK's BaiduMapAppNotSupportNaviException (unchecked, as in the SDK).
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
