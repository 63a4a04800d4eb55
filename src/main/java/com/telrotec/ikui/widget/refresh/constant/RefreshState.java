/*
 * States a refresh layout moves through while pulling, releasing and loading.
 */
package com.telrotec.ikui.widget.refresh.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
