/*
 * Holds the vendor name and logo index looked up for a BSSID prefix, with a fixed placeholder name
 * and index 30 as defaults.
 */
package com.obvadex.ecloud.view.tool.apLocation;

public class MacBean {

    private String factory = "未知厂商";
    private int drawable = 30;

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
