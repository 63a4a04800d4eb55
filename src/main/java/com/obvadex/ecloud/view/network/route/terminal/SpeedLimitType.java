/*
 * Names the list kinds (IP, MAC) and the operations used in the speed-limit requests, and each
 * constant holds the string returned by getContent. setContent changes that string for the
 * constant everywhere in the app, because each enum constant is a single shared instance.
 */
package com.obvadex.ecloud.view.network.route.terminal;

public enum SpeedLimitType {
    /**
     * 显示
     */
    SHOW("show"),
    /**
     * 显示2
     */
    SHOW2("show2"),
    /**
     * 编辑
     */
    EDIT("edit"),
    /**
     * 添加
     */
    ADD("add"),
    /**
     * 删除
     */
    DEL("del"),
    /**
     * 启用
     */
    UP("up"),
    /**
     * 停用
     */
    DOWN("down"),

    IP("ip"),

    MAC("mac");

    private String content;

    SpeedLimitType(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
