// Stand-in for the Shanyan one-key login SDK (not served): the auth page's UI config, built by its
// builder a_2 (a() = build()). It only holds the values set; no auth page is ever shown.
package com.chuanglan.shanyan_sdk.e;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.d.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {
    public final Drawable background;
    public final String navText;
    public final Drawable loginButtonBackground;
    public final String privacyName;
    public final String privacyUrl;
    public final int privacyBaseColor;
    public final int privacyLinkColor;
    /** Custom views with their click listeners (null when not clickable). */
    public final Map<View, g> customViews;
    /** The other layout values (sizes, offsets, colours, switches), keyed by setter name. */
    public final Map<String, Object> settings;

    private a(a_2 builder) {
        background = builder.background;
        navText = builder.navText;
        loginButtonBackground = builder.loginButtonBackground;
        privacyName = builder.privacyName;
        privacyUrl = builder.privacyUrl;
        privacyBaseColor = builder.privacyBaseColor;
        privacyLinkColor = builder.privacyLinkColor;
        customViews = new HashMap<>(builder.customViews);
        settings = new HashMap<>(builder.settings);
    }

    public static class a_2 {
        private Drawable background;
        private String navText;
        private Drawable loginButtonBackground;
        private String privacyName;
        private String privacyUrl;
        private int privacyBaseColor;
        private int privacyLinkColor;
        private final Map<View, g> customViews = new HashMap<>();
        private final Map<String, Object> settings = new HashMap<>();

        public a_2 b(Drawable drawable) {
            background = drawable;
            return this;
        }

        public a_2 d(String text) {
            navText = text;
            return this;
        }

        public a_2 d(Drawable drawable) {
            loginButtonBackground = drawable;
            return this;
        }

        public a_2 a(String name, String url) {
            privacyName = name;
            privacyUrl = url;
            return this;
        }

        public a_2 b(int baseColor, int linkColor) {
            privacyBaseColor = baseColor;
            privacyLinkColor = linkColor;
            return this;
        }

        public a_2 a(View view, boolean finishOnClick, boolean onNavBar, g listener) {
            customViews.put(view, listener);
            return this;
        }

        public a_2 w(int value) {
            return set("w", value);
        }

        public a_2 A(int value) {
            return set("A", value);
        }

        public a_2 r(int value) {
            return set("r", value);
        }

        public a_2 p(int value) {
            return set("p", value);
        }

        public a_2 t(int value) {
            return set("t", value);
        }

        public a_2 y(int value) {
            return set("y", value);
        }

        public a_2 G(int value) {
            return set("G", value);
        }

        public a_2 c(boolean value) {
            return set("c", value);
        }

        public a_2 e(boolean value) {
            return set("e", value);
        }

        private a_2 set(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public a a() {
            return new a(this);
        }
    }
}
