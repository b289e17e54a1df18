/*
 * Thin layer over ARouter's Postcard. RouteBuilder creates a Postcard from a path or uri and fills
 * in its extras, build() wraps that same Postcard in a Route, and the Route's methods start
 * navigation. Nothing is copied, so builder calls made after build() still change the built route.
 * Each navigate call uses the extras as they are at that moment.
 */
package com.valdavel.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A built route over ARouter. navigate() opens the page, or hands back what the route yields
 * (a Fragment, a DialogFragment, a provider service); navigateForResult opens it for a result.
 */
public class Route {

    private final Postcard postcard;

    private Route(Postcard postcard) {
        this.postcard = postcard;
    }

    /**
     * Opens the route. For a fragment or a provider route the instance is returned; for an
     * activity, or when nothing is registered under the path, null.
     */
    public Object navigate() {
        return postcard.navigation();
    }

    public void navigateForResult(Activity activity, int requestCode) {
        // Starts the target for a result on the given activity; the answer comes back through that
        // activity's onActivityResult with requestCode.
        postcard.navigation(activity, requestCode);
    }

    public Object navigateWithCallback(Context context, RouteCallback callback) {
        return postcard.navigation(context, callback);
    }

    /**
     * Collects the path and the extras of one route. A path holding "://" is taken as a whole
     * uri, which ARouter first passes through the PathReplaceService.
     */
    public static class RouteBuilder {

        private final Postcard postcard;

        public RouteBuilder(String path) {
            if (path != null && path.contains("://")) {
                postcard = ARouter.getInstance().build(Uri.parse(path));
            } else {
                postcard = ARouter.getInstance().build(path);
            }
        }

        /**
         * Puts the value under the extra type that matches its class.
         */
        public RouteBuilder with(String key, Object value) {
            // null is grouped with String and stored by withString, so a null value still lands as
            // a String extra under its key.
            if (value == null || value instanceof String) {
                postcard.withString(key, (String) value);
            } else if (value instanceof Integer) {
                // Boxed primitives pick the matching typed extra: with("count", 5) stores an int
                // and with("count", 5L) stores a long. The reader must use the matching type.
                postcard.withInt(key, (Integer) value);
            } else if (value instanceof Long) {
                postcard.withLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, (Double) value);
            } else if (value instanceof Float) {
                postcard.withFloat(key, (Float) value);
            } else if (value instanceof Short) {
                postcard.withShort(key, (Short) value);
            } else if (value instanceof Byte) {
                postcard.withByte(key, (Byte) value);
            } else if (value instanceof Character) {
                postcard.withChar(key, (Character) value);
            } else if (value instanceof CharSequence) {
                postcard.withCharSequence(key, (CharSequence) value);
            } else if (value instanceof Bundle) {
                postcard.withBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                postcard.withParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                postcard.withSerializable(key, (Serializable) value);
            } else {
                // Anything else travels as json through ARouter's SerializationService.
                postcard.withObject(key, value);
            }
            return this;
        }

        /**
         * Same as {@link #with(String, Object)}.
         */
        public RouteBuilder withParam(String key, Object value) {
            return with(key, value);
        }

        public RouteBuilder withString(String key, String value) {
            postcard.withString(key, value);
            return this;
        }

        public RouteBuilder withInt(String key, int value) {
            postcard.withInt(key, value);
            return this;
        }

        public RouteBuilder withBoolean(String key, boolean value) {
            postcard.withBoolean(key, value);
            return this;
        }

        public RouteBuilder withParcelable(String key, Parcelable value) {
            postcard.withParcelable(key, value);
            return this;
        }

        public RouteBuilder withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            postcard.withParcelableArrayList(key, value);
            return this;
        }

        public RouteBuilder withFlags(int flags) {
            postcard.withFlags(flags);
            return this;
        }

        public Route build() {
            return new Route(postcard);
        }
    }
}
