/*
 * Carries title-bar colours to whatever listens on RxBusHelper for ChangeNavigationBarEvent.class.
 * Fill the fields before postEvent, because the bus receives this very instance and reads it from
 * there.
 */
package com.valdavel.starcard.common.event;

import com.valdavel.basiclibrary.base.RxBusHelper;

/**
 * A page's request to recolour the web container's title bar: background (navColor) and title
 * colour (textColor) as colour strings, and isWhite for the light status-bar style.
 */
public class ChangeNavigationBarEvent {
    private String navColor;
    private String textColor;
    public boolean isWhite;

    public String getNavColor() {
        return navColor;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Posts under the class key, so listeners must subscribe with ChangeNavigationBarEvent.class
     * to receive it.
     */
    public void postEvent() {
        RxBusHelper.postEvent(this, ChangeNavigationBarEvent.class);
    }
}
