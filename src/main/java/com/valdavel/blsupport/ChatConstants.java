/*
 * Holds the web chat page address as a shared constant for implementing classes.
 */
package com.valdavel.blsupport;

public interface ChatConstants {
    String chatUrl = "https://app.example/m/chat.html";
}
