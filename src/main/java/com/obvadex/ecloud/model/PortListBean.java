/*
 * Pairs two PortBean objects, top and down, with plain accessors; either stays null until its
 * setter runs.
 */
package com.obvadex.ecloud.model;

public class PortListBean {

    private PortBean top;
    private PortBean down;

    public PortBean getTop() {
        return top;
    }

    public void setTop(PortBean top) {
        this.top = top;
    }

    public PortBean getDown() {
        return down;
    }

    public void setDown(PortBean down) {
        this.down = down;
    }
}
