/*
 * Declares an empty class with no state; only its type carries meaning.
 */
package com.valdavel.basiclibrary.bean.rn;

public class UploadContentEvent {
}
