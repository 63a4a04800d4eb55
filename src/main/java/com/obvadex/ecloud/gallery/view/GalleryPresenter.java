/*
 * Gallery presenter whose null object is GalleryView.NULL.
 */
package com.obvadex.ecloud.gallery.view;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;

/**
 * @Description : 图库界面Presenter
 */
public class GalleryPresenter extends MvpPresenter<GalleryView> {

    @NonNull
    @Override
    protected GalleryView getNullObject() {
        return GalleryView.NULL;
    }

}
