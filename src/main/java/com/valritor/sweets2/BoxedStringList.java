/*
 * Array-backed list of StringBox items. count marks the used slots, and structural changes bump
 * the inherited modCount.
 */
package com.valritor.sweets2;

/**
 * The store of StringList: its strings, boxed, in items[0..count).
 */
abstract class BoxedStringList extends AbstractCollection {
    Object[] items = new Object[10];
    int count = 0;

    public final int size() {
        return this.count;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.count) {
            AppConstants.error("Index out of bounds: " + index + " is not 0<=index<" + this.count);
        }
    }

    public final void ensureCapacity(int capacity) {
        if (capacity > this.items.length) {
            // Grows by about half plus one, for example from 10 to 16 slots, or straight to the
            // requested capacity when that is larger.
            this.items = AppConstants.copyOf(this.items, Math.max(capacity, this.items.length * 3 / 2 + 1), Object.class);
            this.modCount++;
        }
    }

    /**
     * Removes item index and returns it.
     */
    public final StringBox pick(int index) {
        // With rangeChecking off, a bad index only fails inside the array access or the copy.
        if (this.rangeChecking) {
            checkIndex(index);
        }
        StringBox box = (StringBox) this.items[index];
        // Shifts the later items left one slot and nulls the freed last slot so it keeps no
        // reference.
        System.arraycopy(this.items, index + 1, this.items, index, this.count - index - 1);
        this.items[--this.count] = null;
        this.modCount++;
        return box;
    }
}
