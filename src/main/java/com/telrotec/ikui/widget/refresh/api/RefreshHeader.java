package com.telrotec.ikui.widget.refresh.api;

/**
 * The view shown above the content while pulling down to refresh.
 */
public interface RefreshHeader extends RefreshInternal {
}
