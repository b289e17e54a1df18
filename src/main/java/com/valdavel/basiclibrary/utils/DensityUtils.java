package com.valdavel.basiclibrary.utils;

/**
 * The same conversions as DisplayUtils, under the name some callers use.
 */
public class DensityUtils extends DisplayUtils {
}
