// Stand-in for SmartRefreshLayout 1.1's RefreshKernel (unserved library): the handle a header or footer gets at start-up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
