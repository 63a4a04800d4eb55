/*
 * One selectable mode entry: a String text, an int drawable value and an open flag, each with a
 * getter and a setter.
 */
package com.obvadex.ecloud.model;

public class SelectRouteModeBean {
    private String text;
    private int drawable;
    /**
     * open starts false, so a new entry reads closed until setOpen(true) runs.
     */
    private boolean open;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
