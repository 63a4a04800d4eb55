/*
 * Pairs a label with a selection flag and an optional payload object; each constructor sets text
 * and at most one of the other two.
 */
package com.obvadex.ecloud.model;

public class CheckBean {
    private String text;
    private boolean select;
    private Object object;

    public CheckBean(String text) {
        this.text = text;
    }

    /**
     * The int is autoboxed into an Integer, so getObject returns an Integer after this constructor
     * and null after all others.
     */
    public CheckBean(String text, int object) {
        this.text = text;
        this.object = object;
    }

    public CheckBean(String text, boolean select) {
        this.text = text;
        this.select = select;
    }

    public CheckBean() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Object getObject() {
        return object;
    }
}
