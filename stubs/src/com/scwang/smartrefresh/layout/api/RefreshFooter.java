// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the 1.x API the app
// calls, over SmartRefreshLayout 2.1.0.
package com.scwang.smartrefresh.layout.api;

/** A 1.x pull-up footer; the only one the app uses, ClassicsFooter, is the 2.x classics footer itself. */
public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
