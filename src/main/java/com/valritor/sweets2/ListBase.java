/*
 * Backs FloatList with a growable Object array whose first size slots hold FloatValue entries,
 * read back by get with a cast.
 */
package com.valritor.sweets2;

/**
 * The store of FloatList: boxed floats in data[0..size).
 */
abstract class ListBase extends AbstractCollection {
    Object[] data = new Object[0];
    int size = 0;
    int count = 0;

    public final void clear() {
        initList();
        this.data = new Object[10];
        this.size = 0;
        this.count = 0;
    }

    public final void ensureCapacity(int capacity) {
        if (capacity > this.data.length) {
            // Grows by about half plus one at least: with length 10 and capacity 11, the new
            // length is max(11, 16) = 16.
            this.data = AppConstants.copyOf(this.data, Math.max(capacity, this.data.length * 3 / 2 + 1), Object.class);
            this.modCount++;
        }
    }

    public final FloatValue get(int index) {
        return (FloatValue) this.data[index];
    }

    public final int size() {
        return this.size;
    }
}
