// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the 1.x API the app
// calls, over SmartRefreshLayout 2.1.0.
package com.scwang.smartrefresh.layout.internal;

/** The spinning progress drawable (start/stop); 2.x moved it to refresh-drawable-paint unchanged. */
public class ProgressDrawable extends com.scwang.smart.drawable.ProgressDrawable {
}
