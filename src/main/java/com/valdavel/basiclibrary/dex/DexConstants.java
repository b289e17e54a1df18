/*
 * Holds the intent extra key for the reply Messenger and the shared log tag.
 */
package com.valdavel.basiclibrary.dex;

interface DexConstants {

    String messengerKey = "MESSENGER";

    String logTag = "DexAssistant";

}
