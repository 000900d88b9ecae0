// Stands in for the WeChat SDK's IWXAPIEventHandler (obfuscated names): a(BaseReq) = onReq, a(BaseResp) = onResp.
package com.f.a.b.g;

public interface b {

    void a(com.f.a.b.d.a req);

    void a(com.f.a.b.d.b resp);
}
