/*
 * Carries the active card fixed at construction, plus a mutable switchCardInManager flag that
 * starts false. The class is final, and the card reference cannot be reassigned once it is set.
 */
package com.valdavel.basiclibrary.event;

import com.valdavel.basiclibrary.bean.ActiveCardBean;

public final class SwitchCardEvent {
    public boolean isSwitchCardInManager() {
        return switchCardInManager;
    }

    public void setSwitchCardInManager(boolean switchCardInManager) {
        this.switchCardInManager = switchCardInManager;
    }

    private boolean switchCardInManager = false;
    private final ActiveCardBean mActiveCardBean;
    public SwitchCardEvent(ActiveCardBean activeCardBean) {
        mActiveCardBean = activeCardBean;
    }

    public ActiveCardBean getActiveCardBean() {
        return mActiveCardBean;
    }
}
