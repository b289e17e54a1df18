/*
 * Owns the single OkHttpClient and groups the calls it creates by their request tag, so that all
 * calls under one tag can be cancelled together. newCall creates a call and registers it through
 * trackCall; cancelRequests cancels that tag's calls and forgets the tag. Both mutating paths lock
 * the instance. Finished calls stay listed until cancelRequests is called for their tag.
 */
package com.valdavel.basiclibrary.http.v2;

import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CallManager {
    private Map<String, List<Call>> callsByTag = new HashMap();
    /**
     * Points at the same map that callsByTag holds strongly, so cancelRequests sees every entry
     * trackCall adds.
     */
    private SoftReference<Map<String, List<Call>>> callsByTagRef;
    private final OkHttpClient client;

    /**
     * Package-private; NetClient.getInstance creates it.
     */
    CallManager(OkHttpClient client) {
        this.callsByTagRef = new SoftReference(this.callsByTag);
        this.client = client;
    }

    public Call newCall(Request request) {
        Call call = this.client.newCall(request);
        Object tag = request.tag();
        // Skips null tags, empty tag strings and a request reported as its own tag (the untagged
        // case in OkHttp 3). The call is still returned, just not tracked.
        if (tag != null && !(tag instanceof Request) && !TextUtils.isEmpty(tag.toString())) {
            this.trackCall(tag.toString(), call);
        }

        return call;
    }

    public OkHttpClient getClient() {
        return this.client;
    }

    public void cancelRequests(String tag) {
        synchronized(this) {
            Map<String, List<Call>> callsByTag1 = this.callsByTagRef.get();
            if (callsByTag1 != null) {
                List<Call> calls = (List)callsByTag1.get(tag);
                if (calls != null) {
                    Iterator<Call> iterator = calls.iterator();

                    while(iterator.hasNext()) {
                        Call call = (Call)iterator.next();
                        // Calls already cancelled are left alone.
                        if (call != null && !call.isCanceled()) {
                            call.cancel();
                        }
                    }
                }

                // The tag is removed even when it had no list, so a later call with the same tag
                // starts a fresh list.
                callsByTag1.remove(tag);
            }

        }
    }

    synchronized void trackCall(String tag, Call call) {
        List<Call> calls = null;
        if (this.callsByTag.containsKey(tag)) {
            calls = (List)this.callsByTag.get(tag);
        }

        if (calls == null) {
            calls = new ArrayList();
            this.callsByTag.put(tag, calls);
        }

        // Each newCall produces a new Call object, so this mainly guards against registering the
        // same call twice.
        if (!((List)calls).contains(call)) {
            ((List)calls).add(call);
        }

    }
}
