// Stand-in for SmartRefreshLayout 1.x (not served): c.d = OnRefreshListener, b(l) = onRefresh.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.l;

public interface d {
    void b(l refreshLayout);
}
