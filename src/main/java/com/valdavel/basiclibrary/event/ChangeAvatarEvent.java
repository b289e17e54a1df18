/*
 * Records which profile fields changed as five separate boolean flags, each false by default and
 * read or written through a getter and setter. The one-argument constructor sets only the avatar
 * flag, so marking any other field needs the matching setter.
 */
package com.valdavel.basiclibrary.event;

import com.valdavel.basiclibrary.base.EmptyHolder;

public class ChangeAvatarEvent extends EmptyHolder {

    /**
     * These fields are package-private, so other classes in this package can also read and write
     * them directly.
     */
    boolean changeAvatar;
    boolean changeName;
    boolean changeNickName;
    boolean changeSex;
    boolean changeSignature;

    public ChangeAvatarEvent() {
    }

    public ChangeAvatarEvent(boolean changeAvatar) {
        this.changeAvatar = changeAvatar;
    }

    public boolean isChangeSignature() {
        return changeSignature;
    }

    public void setChangeSignature(boolean changeSignature) {
        this.changeSignature = changeSignature;
    }

    public boolean isChangeNickName() {
        return changeNickName;
    }

    public void setChangeNickName(boolean changeNickName) {
        this.changeNickName = changeNickName;
    }

    public boolean isChangeAvatar() {
        return changeAvatar;
    }

    public void setChangeAvatar(boolean changeAvatar) {
        this.changeAvatar = changeAvatar;
    }

    public boolean isChangeName() {
        return changeName;
    }

    public void setChangeName(boolean changeName) {
        this.changeName = changeName;
    }

    public boolean isChangeSex() {
        return changeSex;
    }

    public void setChangeSex(boolean changeSex) {
        this.changeSex = changeSex;
    }

}
