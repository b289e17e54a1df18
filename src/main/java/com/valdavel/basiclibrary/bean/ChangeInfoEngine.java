/*
 * A single global slot for the user profile, null until something assigns info.
 */
package com.valdavel.basiclibrary.bean;

/**
 * Holds the signed-in user's profile in memory once it has been loaded.
 */
public final class ChangeInfoEngine {
    public static UserInfo info;

    private ChangeInfoEngine() {
    }
}
