/*
 * Gallery view contract with a NULL instance that ignores onFailed.
 */
package com.obvadex.ecloud.gallery.view;

import com.obvadex.ecloud.base.MvpView;

/**
 * @Description : 图库界面View
 */
public interface GalleryView extends MvpView {

    GalleryView NULL = new GalleryView() {
        @Override
        public void onFailed(String s) {

        }
    };
}
