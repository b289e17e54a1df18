/*
 * Base for work tied to a PageHost. postToUi runs a task on the host activity's UI thread,
 * dropping it when the host or activity is missing or finishing.
 */
package com.valdavel.basiclibrary.base;

import android.app.Activity;

public abstract class HostedUiTask {
    private PageHost host;
    public HostedUiTask(PageHost host) {
        this.host = host;
    }

    public PageHost getHost() {
        return host;
    }

    public void postToUi(Runnable task) {
        if (host==null||host.getActivity()==null) return;
        Activity activity = host.getActivity();
        if (!activity.isFinishing()) {
            activity.runOnUiThread(task);
        }
    }
}
