package com.obvadex.ecloud.gallery.utils;

/**
 * Settings of the picker that is open: how many pictures may be picked, and whether the "all"
 * album counts a camera cell.
 */
public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public int maxSelectable = 1;
    public boolean capture;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
