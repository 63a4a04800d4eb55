// Stand-in for SmartRefreshLayout 1.1's RefreshLayout (unserved library).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void closeHeaderOrFooter();
}
