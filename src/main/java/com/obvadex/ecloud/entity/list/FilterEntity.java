package com.obvadex.ecloud.entity.list;

import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;

/**
 * A tab, filter or sort option of a device list, as the server's meta lists them.
 */
public class FilterEntity extends MenuPopupBaseE {

    public int getCount() {
        return count;
    }

    @Override
    public String getText() {
        return name;
    }
}
