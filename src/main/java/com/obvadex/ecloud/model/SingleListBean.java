/*
 * Pairs a text label with a selected flag; the no-argument constructor leaves select false and
 * text null until the setters run.
 */
package com.obvadex.ecloud.model;

public class SingleListBean {

    private boolean select;
    private String text;

    public SingleListBean() {
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
