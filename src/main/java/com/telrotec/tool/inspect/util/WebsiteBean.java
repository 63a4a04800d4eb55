/*
 * Holds one website to check: its URL, its display name and a result flag.
 */
package com.telrotec.tool.inspect.util;

public class WebsiteBean {

    private String url;
    private String webName;
    static final int SUCCESS = 1;
    static final int FAILED = 0;

    /**
     * Holds SUCCESS or FAILED. It starts at 0, the same value as FAILED, until setSuccess is
     * called.
     */
    private int success;

    WebsiteBean(String url, String webName) {
        this.url = url;
        this.webName = webName;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    String getUrl() {
        return url;
    }

    String getWebName() {
        return webName;
    }
}
