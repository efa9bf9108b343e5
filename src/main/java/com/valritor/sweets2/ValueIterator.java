/*
 * Wraps a java.util.Iterator over objects, exposing only hasNext and next; next throws
 * NoSuchElementException past the end.
 */
package com.valritor.sweets2;

import java.util.Iterator;

class ValueIterator {
    final Iterator<Object> values;

    ValueIterator(Iterator<Object> values) {
        this.values = values;
    }

    public final boolean hasNext() {
        return this.values.hasNext();
    }

    public final Object next() {
        return this.values.next();
    }
}
