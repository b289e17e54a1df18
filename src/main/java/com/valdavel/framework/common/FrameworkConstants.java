/*
 * A final class with no members; it declares no constants.
 */
package com.valdavel.framework.common;

public final class FrameworkConstants {
}
