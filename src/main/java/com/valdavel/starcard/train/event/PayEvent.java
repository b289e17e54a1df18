/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.valdavel.starcard.train.event;

public class PayEvent {
}
