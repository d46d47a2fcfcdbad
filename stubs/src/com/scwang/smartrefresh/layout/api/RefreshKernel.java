// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the 1.x API the app
// calls, over SmartRefreshLayout 2.1.0.
package com.scwang.smartrefresh.layout.api;

/** What a 1.x header gets in onInitialized: a handle on the layout that drives it. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
