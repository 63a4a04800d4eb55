/*
 * Pairs an int point count with an int drawable value. Both start at 0, and each has a getter and
 * a setter.
 */
package com.obvadex.ecloud.model;

public class SignGoldBean {
    private int point;
    private int drawable;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
