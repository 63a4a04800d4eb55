/*
 * Callbacks a periphery device row uses for remote, edit and delete actions; unlike the sibling
 * listeners, position comes before the entry.
 */
package com.obvadex.ecloud.view.network.list.listener;

import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;

public interface OnPeripheryDeviceClickListener {
    void onPeripheryDeviceRemote(int position, PeripheryDeviceEntity data);

    void onPeripheryDeviceEdit(int position, PeripheryDeviceEntity data);

    void onPeripheryDeviceDelete(int position, PeripheryDeviceEntity data);
}
