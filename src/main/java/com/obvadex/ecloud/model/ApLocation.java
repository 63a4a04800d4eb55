/*
 * Extends ApLocationBean with a nested list of further ApLocationBean entries and an isIdentical
 * flag.
 */
package com.obvadex.ecloud.model;

import java.util.ArrayList;
import java.util.List;

public class ApLocation extends ApLocationBean{

    /**
     * Starts as an empty list, so getList returns null only after setList(null).
     */
    private List<ApLocationBean> list = new ArrayList<>();
    private boolean isIdentical;

    public List<ApLocationBean> getList() {
        return list;
    }

    public void setList(List<ApLocationBean> list) {
        this.list = list;
    }

    public boolean isIdentical() {
        return isIdentical;
    }

    public void setIdentical(boolean identical) {
        isIdentical = identical;
    }
}
