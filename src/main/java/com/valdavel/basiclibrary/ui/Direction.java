/*
 * Three fixed values; code comparing ordinals depends on this order.
 */
package com.valdavel.basiclibrary.ui;

/**
 * Which side of the chat a message is drawn on: LEFT received, RIGHT sent, NONE centred.
 */
public enum Direction {
    LEFT,
    RIGHT,
    NONE
}
