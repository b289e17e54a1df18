/*
 * DNSManager.getHost calls it only after a fully successful fetch, on OkHttp's callback thread.
 */
package com.valdavel.basiclibrary.callback;

import com.valdavel.basiclibrary.bean.Host;

/**
 * Receives the host list once it has been fetched.
 */
public interface HostCallback {
    void host(Host host);
}
