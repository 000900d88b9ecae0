// Stands in for the WeChat SDK's BaseReq (obfuscated name).
package com.f.a.b.d;

public class a {
}
