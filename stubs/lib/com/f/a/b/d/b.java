// Stands in for the WeChat SDK's BaseResp (obfuscated names): field a = errCode (0 paid, -1 failed, -2 cancelled), a() = getType (5 = pay).
package com.f.a.b.d;

public class b {

    public int a;

    private final int type;

    public b(int type, int errCode) {
        this.type = type;
        this.a = errCode;
    }

    /** getType */
    public int a() {
        return type;
    }
}
