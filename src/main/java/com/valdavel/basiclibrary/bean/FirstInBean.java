/*
 * Bundles three independent boolean flags with a list of Women entries, all as plain getter/setter
 * pairs. The flags read false and the list is null until set, so callers should null-check
 * getWomenInfo.
 */
package com.valdavel.basiclibrary.bean;

import java.util.List;

public class FirstInBean {

    private boolean firstIn;
    private boolean releaseAuth;
    private boolean outRecharge;
    private List<Women> womenInfo;

    public boolean isFirstIn() {
        return firstIn;
    }

    public void setFirstIn(boolean firstIn) {
        this.firstIn = firstIn;
    }

    public boolean isReleaseAuth() {
        return releaseAuth;
    }

    public void setReleaseAuth(boolean releaseAuth) {
        this.releaseAuth = releaseAuth;
    }

    public boolean isOutRecharge() {
        return outRecharge;
    }

    public void setOutRecharge(boolean outRecharge) {
        this.outRecharge = outRecharge;
    }

    public List<Women> getWomenInfo() {
        return womenInfo;
    }

    public void setWomenInfo(List<Women> womenInfo) {
        this.womenInfo = womenInfo;
    }
}
