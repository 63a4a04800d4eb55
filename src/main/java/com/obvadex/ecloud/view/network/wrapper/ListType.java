/*
 * Lists the kinds of device list that can be shown; each constant holds the string resource id
 * used as its title.
 */
package com.obvadex.ecloud.view.network.wrapper;

import com.obvadex.ecloud.R;

/**
 * 列表类型
 */
public enum  ListType {

    PERIPHERY_DEVICE(R.string.periphery_device_list),
    AP(R.string.ap_list),
    SWITCH(R.string.switch_list),
    TERMINAL(R.string.terminal_list),
    NVR(R.string.nvr_list),
    CAMERA(R.string.camera_list);


    /**
     * A string resource id, not text; it is set once from the constant's argument.
     */
    private int mTitle;

    ListType(int title) {
        this.mTitle = title;
    }

    public int getTitle() {
        return mTitle;
    }
}
