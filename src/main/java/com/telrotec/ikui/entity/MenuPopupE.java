/*
 * Menu popup entry that adds its own display text to the value, selection, red-dot and key state
 * kept by MenuPopupBaseE. The constructors set that inherited state through the base setters, and
 * getText overrides the base accessor to return the local text.
 */
package com.telrotec.ikui.entity;

import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;

public class MenuPopupE extends MenuPopupBaseE {

    private String text;

    /**
     * Leaves text null until setText is called.
     */
    public MenuPopupE() {
    }

    public MenuPopupE(String text, String value) {
        this.text = text;
        setValue(value);
    }

    public MenuPopupE(String text, String value, boolean isSelected, boolean isShowRedDot, String key) {
        this.text = text;
        setValue(value);
        setSelected(isSelected);
        setShowRedDot(isShowRedDot);
        setKey(key);
    }

    public MenuPopupE(String text, String value, boolean isSelected) {
        this.text = text;
        setValue(value);
        setSelected(isSelected);
    }


    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
