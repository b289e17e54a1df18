package com.valdavel.basiclibrary.utils;

/**
 * The string checks of StringUtils, under the name some callers use.
 */
public class ParamUtils extends StringUtils {
}
