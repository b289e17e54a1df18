package com.valdavel.starcard.membership.bean;

import android.support.annotation.Keep;

/**
 * One privilege of a membership, as the privilege list returns it. No screen reads its fields yet;
 * the list is only fetched and cached.
 */
@Keep
public class MbPrivilegeBean {
}
