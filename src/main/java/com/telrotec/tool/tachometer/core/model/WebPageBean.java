/*
 * Holds a page URL and a name; only the URL has a getter.
 */
package com.telrotec.tool.tachometer.core.model;

public class WebPageBean {
    private final String url;
    private final String name;

    public WebPageBean(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
