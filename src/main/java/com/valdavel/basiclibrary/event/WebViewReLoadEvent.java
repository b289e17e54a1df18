/*
 * loadUrl is fixed at construction; the no-argument form leaves it null, the case for reloading
 * the current address.
 */
package com.valdavel.basiclibrary.event;

/**
 * Asks open web pages to reload, at loadUrl when given, else at their current address.
 */
public class WebViewReLoadEvent {
    private String loadUrl;

    public WebViewReLoadEvent() {
    }

    public WebViewReLoadEvent(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getLoadUrl() {
        return loadUrl;
    }
}
