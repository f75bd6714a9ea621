// Stand-in for the video player's Base64 helper: hands on to android.util.Base64 (standard alphabet, no line breaks).
package com.zalnera.videoplayer.utils;

public class Base64 {
    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
