/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.valdavel.blsupport.events;

public class LoginOutEvent {
}
