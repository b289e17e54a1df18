/*
 * Shared constants for widget configuration: limits, speed, scale bounds, maximum duration,
 * padding, empty text and black as the default color.
 */
package com.valdavel.basiclibrary.widgets.config;

import android.graphics.Color;

public interface Defaults {
    int DEFAULT_LIMIT = 60;
    int ZERO = 0;
    int DEFAULT_SPEED = 60;
    float DEFAULT_SCALE = 1.0F;
    float MIN_SCALE = 0.0f;
    int MAX_DURATION = 800;
    String EMPTY_TEXT = "";
    int DEFAULT_PADDING = 16;
    int DEFAULT_COLOR = Color.BLACK;
}
