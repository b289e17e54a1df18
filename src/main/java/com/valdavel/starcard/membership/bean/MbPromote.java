/*
 * Holds two boolean flags, hasPromote and hasTag, each with a getter and a setter; both are false
 * until set.
 */
package com.valdavel.starcard.membership.bean;

public class MbPromote {
    public boolean hasPromote;

    public boolean hasTag;

    public boolean isHasPromote() {
        return hasPromote;
    }

    public void setHasPromote(boolean hasPromote) {
        this.hasPromote = hasPromote;
    }

    public boolean isHasTag() {
        return hasTag;
    }

    public void setHasTag(boolean hasTag) {
        this.hasTag = hasTag;
    }
}
