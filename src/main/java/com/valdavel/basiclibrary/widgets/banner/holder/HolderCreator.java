/*
 * Gives out a new page holder each time a banner page needs one.
 */
package com.valdavel.basiclibrary.widgets.banner.holder;

/**
 * Makes the page holder (a banner ImageLoader) for each banner page.
 */
public interface HolderCreator<Holder> {
    Holder createHolder();
}
