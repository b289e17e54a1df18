/*
 * Being Parcelable lets an item travel in an Intent or Bundle; implementations must also provide
 * the static CREATOR.
 */
package com.valdavel.basiclibrary.dbBeans;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * What the photo viewer needs of an album item: the path to show, its on-screen bounds for the
 * opening animation, and whether it is backed up and selected.
 */
public interface IThumbViewInfo extends Parcelable {

    String getShowPath();

    Rect getBounds();

    boolean backedUp();

    boolean selected();
}
