/*
 * Two-argument function from A and B to a result of any type R, not only boolean.
 */
package com.valdavel.framework.component.rx.functions;

/**
 * Decides something about an item from two values, e.g. its position and view.
 *
 * @param <A> first value
 * @param <B> second value
 * @param <R> result
 */
public interface ItemPredicate<A, B, R> {
    R apply(A a, B b);
}
