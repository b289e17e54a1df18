package com.valdavel.basiclibrary.utils;

/**
 * The same helpers as ViewUtils, under the name some callers use.
 */
public class UiUtils extends ViewUtils {
}
