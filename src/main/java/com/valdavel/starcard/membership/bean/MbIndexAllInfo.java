/*
 * Collects the data for a membership index in one object: a list of privileges, a list of modules,
 * a network result wrapping a promotion, and a cache flag. Each constructor fills more fields than
 * the one before. Fields a constructor does not take stay null, and cache stays false.
 */
package com.valdavel.starcard.membership.bean;

import android.support.annotation.Keep;

import com.valdavel.basiclibrary.http.v2.response.NetResult;

import java.util.List;

@Keep
public class MbIndexAllInfo {

    public List<MbPrivilegeBean> privilegeBeans;
    public List<MbModuleBean> moduleBeans;
    public NetResult<MbPromote> p;
    public boolean cache = false;

    public MbIndexAllInfo() {
    }

    public MbIndexAllInfo(List<MbPrivilegeBean> privilegeBeans, List<MbModuleBean> moduleBeans) {
        this.privilegeBeans = privilegeBeans;
        this.moduleBeans = moduleBeans;
    }

    public MbIndexAllInfo(List<MbPrivilegeBean> privilegeBeans, List<MbModuleBean> moduleBeans, NetResult<MbPromote> promoteResult) {
        this.privilegeBeans = privilegeBeans;
        this.moduleBeans = moduleBeans;
        this.p = promoteResult;
    }

    public MbIndexAllInfo(List<MbPrivilegeBean> privilegeBeans, List<MbModuleBean> moduleBeans, NetResult<MbPromote> promoteResult, boolean cache) {
        this.privilegeBeans = privilegeBeans;
        this.moduleBeans = moduleBeans;
        this.p = promoteResult;
        this.cache = cache;
    }

    @Override
    public String toString() {
        // Only the cache flag is printed; the lists and the promotion result are left out of the
        // text.
        return "MbIndexAllInfo{" +
                "cache=" + cache +
                '}';
    }
}
