/*
 * Holds one site to check: its URL, its display name and a result flag that stays FAILED (0) until
 * setSuccess stores SUCCESS (1) or FAILED.
 */
package com.obvadex.ecloud.view.tool.testing.util;

/**
 * 网址访问检测/网页体检 实体类
 */
public class WebsiteBean {
    static final int SUCCESS = 1;
    static final int FAILED = 0;
    private String url;
    private String webName;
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
