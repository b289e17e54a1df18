// Stand-in for SmartRefreshLayout 1.x (not served): how a header moves while the content is
// pulled (this stand-in lays every header out as Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
