/*
 * Null-tolerant collection helpers: null counts as empty with size 0, and clear skips null or
 * already empty collections.
 */
package com.valdavel.basiclibrary.utils;

import java.util.Collection;

public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static int size(Collection<?> collection) {
		return (collection != null) ? collection.size() : 0;
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	/**
	 * clear all data
	 */
	public static void clear(Collection<?> collection) {
		if(!isEmpty(collection)) {
			collection.clear();
		}
	}
}
