package com.dorbetra.album.entity;

/**
 * The picker's options, shared by every album screen of one pick.
 */
public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    /**
     * Whether the "all" album starts with a camera entry.
     */
    public boolean capture;
    public int maxSelectable = 9;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public boolean onlySelectOne() {
        return maxSelectable == 1;
    }
}
