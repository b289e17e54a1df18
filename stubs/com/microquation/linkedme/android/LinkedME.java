// Stand-in for the LinkedME deep-link SDK (not served): no deep links are ever delivered.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();

    private boolean immediate;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Whether a deep link would be handed over at once; there are none to hand over. */
    public LinkedME setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }
}
