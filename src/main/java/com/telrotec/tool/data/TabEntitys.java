/*
 * Tab entry for the tab layout that supplies only a title.
 */
package com.telrotec.tool.data;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntitys implements CustomTabEntity {
    private final String title;

    public TabEntitys(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * Both icon getters return 0, which is not a valid resource id, so the tab names no icon
     * resource.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
