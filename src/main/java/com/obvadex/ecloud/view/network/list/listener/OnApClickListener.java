/*
 * Callbacks an AP list row uses to report rename, delete, tap and location actions, with the entry
 * and its position.
 */
package com.obvadex.ecloud.view.network.list.listener;

import com.obvadex.ecloud.entity.router.network.list.APListEntity;

public interface OnApClickListener {
    void onApEditName(APListEntity data, int position);
    void onApDelete(APListEntity data, int position);
    void onApItemClick(APListEntity data, int position);
    void onApLocation(APListEntity data, int position);
}
