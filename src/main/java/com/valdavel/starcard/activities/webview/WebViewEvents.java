/*
 * Static helpers over the shared Rx2Bus for passing URLs. post2 wraps a URL in a private event
 * type and posts it, and observe takes that event type from the bus and maps each event back to
 * its URL.
 */
package com.valdavel.starcard.activities.webview;

import com.valdavel.basiclibrary.utils.rx.Rx2Bus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class WebViewEvents {
    private WebViewEvents() {
    }

    private static class UrlEvent {
        private final String url;

        UrlEvent(String url) {
            this.url = url;
        }
    }

    public static Observable<String> observe() {
        return Rx2Bus.getInstance().toObservable(UrlEvent.class).map(new Function<UrlEvent, String>() {
            @Override
            public String apply(UrlEvent urlEvent) throws Exception {
                return urlEvent.url;
            }
        });
    }

    public static void post2(String url) {
        Rx2Bus.getInstance().post(new UrlEvent(url));
    }
}
