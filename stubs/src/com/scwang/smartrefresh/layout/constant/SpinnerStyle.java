// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the 1.x API the app
// calls, over SmartRefreshLayout 2.1.0.
package com.scwang.smartrefresh.layout.constant;

/** The 1.x spinner styles (an enum in 1.x), each naming the 2.x style the kernel understands. */
public enum SpinnerStyle {
    Translate(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate),
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale),
    FixedBehind(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind),
    FixedFront(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront),
    MatchLayout(com.scwang.smart.refresh.layout.constant.SpinnerStyle.MatchLayout);

    /** The 2.x style (compared by identity in the 2.x kernel). */
    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle style;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        this.style = style;
    }
}
