// Stands in for the WeChat SDK's PayReq (package obfuscated; fields by their SDK names).
package com.f.a.b.e;

public class a extends com.f.a.b.d.a {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
}
