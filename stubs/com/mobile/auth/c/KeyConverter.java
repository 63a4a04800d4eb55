// Stand-in for a helper of the Aliyun number-auth SDK (vendor AAR, not served): a byte key as the char key
// CryptoUtils works with.
package com.mobile.auth.c;

public class KeyConverter {
    public static char[] convert(byte[] key) {
        char[] chars = new char[key.length];
        for (int i = 0; i < key.length; i++) {
            chars[i] = (char) (key[i] & 0xff);
        }
        return chars;
    }
}
