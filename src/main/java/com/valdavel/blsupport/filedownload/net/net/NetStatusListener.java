package com.valdavel.blsupport.filedownload.net.net;

/**
 * 网络状态改变的监听接口
 */
public interface NetStatusListener {

    /**
     * 网络改变
     * @param networkType 网络类型
     * @param isAvailable 网络是否可用
     */
    void onNetworkChanged(int networkType,boolean isAvailable);
}
