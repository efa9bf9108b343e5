/*
 * A growable list of arbitrary objects, read by index or walked with a ValueIterator over the same
 * backing list.
 */
package com.valritor.sweets2;

import java.util.ArrayList;

/**
 * The items of a JSON array.
 */
class ValueList {
    ArrayList<Object> values = new ArrayList<>();

    public final void add(Object value) {
        this.values.add(value);
    }

    public final Object get(int index) {
        return this.values.get(index);
    }

    public final int size() {
        return this.values.size();
    }

    /**
     * Adding to the list while walking it makes the iterator's next throw
     * ConcurrentModificationException.
     */
    public final ValueIterator iterator() {
        return new ValueIterator(this.values.iterator());
    }
}
