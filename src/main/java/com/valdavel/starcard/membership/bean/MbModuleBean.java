package com.valdavel.starcard.membership.bean;

import android.support.annotation.Keep;

/**
 * One module of the membership index, as the module list returns it. No screen reads its fields
 * yet; the list is only fetched and cached.
 */
@Keep
public class MbModuleBean {
}
