/*
 * Class with no fields or methods; its instances carry no state.
 */
package com.valdavel.basiclibrary.base;

public class EmptyHolder {
}
