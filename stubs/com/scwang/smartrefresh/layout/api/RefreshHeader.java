// Stand-in for SmartRefreshLayout 1.1's RefreshHeader (unserved library).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
