/*
 * Lazily builds, once, the charsets this runtime can encode and has registered, both as CheckBean
 * entries and as a map from display name to canonical name. Either getter triggers the
 * synchronized initialize(), which fills both together.
 */
package com.obvadex.ecloud.util;

import com.obvadex.ecloud.model.CheckBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharsetHolder {

    private static CharsetHolder instance;

    private Map<String, String> mData;

    private List<CheckBean> list;

    private boolean mInitialized = false;

    private CharsetHolder() {
    }

    public static CharsetHolder getInstance() {
        if (instance == null) {
            instance = new CharsetHolder();
        }
        return instance;
    }

    public List<CheckBean> getCharsetList() {
        if (list == null)
            initialize();
        return list;
    }

    public Map<String, String> getCharsetData() {
        if (mData == null) {
            initialize();
        }
        return mData;
    }

    /**
     * The mInitialized guard makes any later call return at once and keep the existing list and
     * map.
     */
    private synchronized void initialize() {
        if (mInitialized)
            return;
        mData = new HashMap<>();
        list = new ArrayList<>();
        /**
         * A map of the available charassets on the current system
         */
        for (Map.Entry<String, Charset> entry : Charset.availableCharsets().entrySet()) {
            // availableCharsets() is sorted by canonical name, so the list keeps that order, with
            // one CP437 entry inserted just ahead of the first key that starts with "cp".
            final Charset value = entry.getValue();
            // only display the charsets this system can handle
            if (value.canEncode() && value.isRegistered()) {
                // if its name starts with "cp" it is a "codepage"
                if (entry.getKey().startsWith("cp") && !mData.containsKey("CP437")) {
                    // codepage
                    mData.put("CP437", "CP437");
                    list.add(new CheckBean("CP437"));
                }
                // Keys are display names and values are canonical names, so two charsets with the
                // same display name would keep only the later one.
                mData.put(value.displayName(), entry.getKey());
                list.add(new CheckBean(entry.getKey()));
            }
        }
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }
}
