/*
 * Keeps a list of network listeners. When asked to dispatch, it reads the current network type
 * through NetworkUtils and notifies the listeners only if the type differs from the one last
 * recorded. The broadcast receiver triggers dispatchNetworkChange. addListener ignores a listener
 * that is already registered.
 */
package com.valdavel.blsupport.filedownload.net;

import android.content.Context;

import com.valdavel.blsupport.filedownload.net.net.NetStatusListener;
import com.valdavel.blsupport.filedownload.net.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络管理类
 */

public class NetStatusManager {

    /**
     * Starts at -1, so the first dispatch reporting any other type counts as a change.
     */
    private int networkType = -1;

    public static NetStatusManager instance;

    private List<NetStatusListener> listeners = new ArrayList<>();

    private NetStatusManager(){

    }

    public static NetStatusManager getInstance(){
        if (instance == null){
            // Created on the first call and then reused by later calls.
            instance = new NetStatusManager();
        }
        return instance;
    }

    public void addListener(NetStatusListener listener){
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void removeListener(NetStatusListener listener){
        listeners.remove(listener);
    }

    /**
     * 获取网络类型
     */
    public int getNetworkType(Context context){
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * 分发网络状态改变的消息，由广播接收者调用
     */
    public void dispatchNetworkChange(Context context){
        int networkType = getNetworkType(context);
        boolean available = NetworkUtils.isAvailable(networkType);
        // changed is computed once, before the loop, so every non-null listener is told about the
        // new type and its availability. The stored type is updated inside the loop.
        boolean changed = this.networkType != networkType;
        for (NetStatusListener listener : listeners){
            if (listener != null && changed){
                this.networkType = networkType;
                listener.onNetworkChanged(networkType,available);
            }
        }
    }


}
