/*
 * A synchronized, lazily created singleton. The first getCharsetList call fills the list, and
 * every later call returns that same mutable ArrayList, so a change any caller makes is seen by
 * all.
 */
package com.telrotec.tool.remoteconnection.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Names of the registered charsets that can encode, built once per process.
 */
public class CharsetHolder {
    private static CharsetHolder instance;
    private List<String> charsetList;

    private CharsetHolder() {
    }

    public static synchronized CharsetHolder getInstance() {
        if (instance == null) {
            instance = new CharsetHolder();
        }
        return instance;
    }

    public synchronized List<String> getCharsetList() {
        if (charsetList == null) {
            charsetList = new ArrayList<>();
            // availableCharsets is a sorted map keyed by canonical name, so the list keeps that
            // order.
            for (Map.Entry<String, Charset> entry : Charset.availableCharsets().entrySet()) {
                Charset charset = entry.getValue();
                if (charset.canEncode() && charset.isRegistered()) {
                    charsetList.add(entry.getKey());
                }
            }
        }
        return charsetList;
    }
}
