/*
 * Empty class with no fields, methods or state.
 */
package com.valdavel.blsupport.common;

public class Placeholder {}
