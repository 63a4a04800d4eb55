/*
 * Callbacks a camera row uses to report rename and delete requests, with its entry and position.
 */
package com.obvadex.ecloud.view.network.list.listener;

import com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity;

public interface OnNvrCameraClickListener {
    void onNvrCameraEditName(NvrCameraEntity data, int position);
    void onNvrCameraDelete(NvrCameraEntity data, int position);
}
