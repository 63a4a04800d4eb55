package com.telrotec.ikui.widget.refresh.api;

/**
 * Handed to a header or footer when it is laid out (SmartRefreshLayout).
 */
public interface RefreshKernel {
}
