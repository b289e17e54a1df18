/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.valdavel.tlcontact;

public class TlContactMarker {}
