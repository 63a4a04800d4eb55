/*
 * Called when a refresh starts; the layout stays open until finishRefresh.
 */
package com.telrotec.ikui.widget.refresh.listener;

import com.telrotec.ikui.widget.refresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
