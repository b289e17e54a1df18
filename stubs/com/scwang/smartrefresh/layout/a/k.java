// Stand-in for SmartRefreshLayout 1.x (not served): a.k = RefreshKernel, the handle a header gets
// in onInitialized. No caller uses its members.
package com.scwang.smartrefresh.layout.a;

/**
 * No members here; the library's RefreshKernel declares methods such as getRefreshLayout.
 */
public interface k {
}
