package com.telrotec.ikui.widget.refresh.api;

/**
 * The layout as its header, footer and listeners see it (SmartRefreshLayout).
 */
public interface RefreshLayout {
}
