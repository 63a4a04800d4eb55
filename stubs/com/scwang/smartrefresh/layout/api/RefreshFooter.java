// Stand-in for SmartRefreshLayout 1.1's RefreshFooter (unserved library).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    boolean setNoMoreData(boolean noMoreData);
}
