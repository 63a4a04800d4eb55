/*
 * Callbacks a switch list row uses to report rename, delete and item taps, passing the entry and
 * its position.
 */
package com.obvadex.ecloud.view.network.list.listener;

import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;

public interface OnSwitchClickListener {
    void onSwitchEditName(SwitchEntity data, int position);
    void onSwitchDelete(SwitchEntity data, int position);
    void onSwitchItemClick(SwitchEntity data, int position);
}
