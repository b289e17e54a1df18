/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.valdavel.basiclibrary.base;

public interface PageMarker {
}
