/*
 * Abstract base for comparisons of two objects that return an int, with self() returning the same
 * instance.
 */
package com.valritor.sweets2;

abstract class ComparatorBase {
    public abstract int compare(Object a, Object b);

    public final ComparatorBase self() {
        return this;
    }
}
