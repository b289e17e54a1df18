/*
 * Contract for a page that exposes its activity, context, AppEnvironment and tag.
 */
package com.valdavel.basiclibrary.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public interface PageHost {
    FragmentActivity getActivity();

    AppEnvironment application();

    Context getContext();
     String getPagetag();
}
