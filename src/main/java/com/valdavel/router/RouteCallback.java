package com.valdavel.router;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * Told by {@link Route#navigateWithCallback} whether the route was found, lost, arrived or
 * interrupted.
 */
public interface RouteCallback extends NavigationCallback {
}
