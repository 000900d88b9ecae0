// Stands in for an obfuscated library's 2-D point: a = x, b = y.
package com.e.a;

public class b {

    public int a;
    public int b;

    public b(int x, int y) {
        this.a = x;
        this.b = y;
    }
}
