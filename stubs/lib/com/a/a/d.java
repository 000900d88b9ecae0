// Stands in for the obfuscated image loader's display options: the drawable resource shown in the image view.
package com.a.a;

public class d {

    final int imageRes;

    public d(int imageRes) {
        this.imageRes = imageRes;
    }
}
