/*
 * Holds a menu entry's two int values, fixed by the constructor, plus select and update flags that
 * callers toggle. Both flags start false because the constructor never sets them.
 */
package com.obvadex.ecloud.model;

public class MenuBean {
    private boolean select;
    private boolean update;
    private int text;
    private int drawable;

    public MenuBean(int text, int drawable) {
        this.text = text;
        this.drawable = drawable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public int getText() {
        return text;
    }

    public int getDrawable() {
        return drawable;
    }
}
