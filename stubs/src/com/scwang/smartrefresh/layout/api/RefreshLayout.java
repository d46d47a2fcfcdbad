// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the 1.x API the app
// calls, over SmartRefreshLayout 2.1.0.
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x refresh layout interface: the 2.x one under its 1.x name, so the 1.x listeners and headers receive
 * a layout on which the usual calls (finishRefresh, finishLoadMore, ...) work.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
