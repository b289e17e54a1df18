/*
 * Holds one long, lazyRefresh. The no-argument constructor leaves it at 0, and the other
 * constructor sets it.
 */
package com.valdavel.blsupport.events;

public final class RefreshCardManagerEvent{
    private long mLazyRefresh;

    public RefreshCardManagerEvent(){
    }

    public RefreshCardManagerEvent(long lazyRefresh){
        mLazyRefresh = lazyRefresh;
    }

    public long getLazyRefresh(){
        return mLazyRefresh;
    }


}
