/*
 * Holds a base menu or tab entry that layouts can bind to. Subclasses supply the display text, and
 * the selected state notifies bound views when it changes.
 */
package com.telrotec.ikui.widget.popup.menu;

import androidx.databinding.Bindable;

import com.telrotec.common.entity.IKEntity;
import com.telrotec.ikui.BR;

public abstract class MenuPopupBaseE extends IKEntity {

    public int count;
    public String key;
    public String value;
    /**
     * 1 means selected; isSelected compares with 1, so any other value, such as 2, reads as not
     * selected.
     */
    public int selected;
    public String name;
    public String field;
    public String order;
    public String sort;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    public void setSelected(boolean selected) {
        this.selected = selected ? 1 : 0;
        notifyPropertyChanged(BR.selected);
    }

    /**
     * Setting this sends no change notification, so bound views only see it on the next full
     * rebind.
     */
    private boolean showRedDot = false;

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    @Bindable
    public boolean isSelected() {
        return selected == 1;
    }

    /**
     * For name "All" and count 3 this gives "All 3"; a null name gives "null 3".
     */
    public String getTabName() {
        return name + " " + count;
    }

    abstract public String getText();
}
