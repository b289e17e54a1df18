// Stand-in for SmartRefreshLayout 1.x (not served): c.e = OnRefreshLoadMoreListener,
// a(l) = onLoadMore, b(l) = onRefresh.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.l;

public interface e extends d {
    void a(l refreshLayout);
}
