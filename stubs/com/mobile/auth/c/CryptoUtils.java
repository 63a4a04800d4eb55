// Stand-in for a helper of the Aliyun number-auth SDK (vendor AAR, not served): a repeating-key XOR over the
// text's chars, so the same call both scrambles and restores.
package com.mobile.auth.c;

public class CryptoUtils {
    public static String crypt(String text, char[] key) {
        if (text == null || key.length == 0) return text;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key[i % key.length];
        }
        return new String(chars);
    }
}
