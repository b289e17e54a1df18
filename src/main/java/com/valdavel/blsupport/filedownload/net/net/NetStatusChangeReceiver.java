/*
 * Receives connectivity broadcasts and hands each one to the NetStatusManager singleton, which
 * checks whether the network type changed and notifies its listeners.
 */
package com.valdavel.blsupport.filedownload.net.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdavel.blsupport.filedownload.net.NetStatusManager;

/**
 * 网络状态的广播接收者
 */
public class NetStatusChangeReceiver extends BroadcastReceiver {

    /**
     * conn的广播Action字符串
     */
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so every broadcast delivered here triggers a dispatch.
        NetStatusManager.getInstance().dispatchNetworkChange(context);
    }
}
