/*
 * An empty marker type with no fields, so only its class tells it apart.
 */
package com.valdavel.basiclibrary.event;

public class BindCardEvent {
}
