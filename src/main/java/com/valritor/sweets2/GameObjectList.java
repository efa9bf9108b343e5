/*
 * Growable array list of Trail objects, held as Object slots and cast back on read. add grows the
 * backing array through ensureCapacity, and both an add and a resize bump modCount. Only the first
 * size slots are live. get checks the index against size only when rangeChecking is on, and
 * indexOf compares by identity.
 */
package com.valritor.sweets2;

class GameObjectList extends AbstractCollection {
    Object[] items;
    int size;

    GameObjectList() {
        super();
        this.items = new Object[0];
        this.size = 0;
    }

    public final GameObjectList init() {
        super.initList();
        // Starting capacity is 10. Before init the array is empty, and the first add then grows it
        // to one slot (0*3/2+1).
        this.items = new Object[10];
        return this;
    }

    public final boolean add(Trail newValue) {
        if (this.size + 1 > AppConstants.length(this.items)) {
            ensureCapacity(this.size + 1);
        }
        Object[] objArr = this.items;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = newValue;
        this.modCount++;
        return true;
    }

    public final void ensureCapacity(int minCapacity) {
        int oldCapacity = AppConstants.length(this.items);
        if (minCapacity > oldCapacity) {
            // Grows by half plus one, so 10 slots become 16; if that is still short, the requested
            // minimum is used.
            int newCapacity = oldCapacity * 3 / 2 + 1;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            this.items = (Object[])AppConstants.resize(this.items, newCapacity, Object.class);
            this.modCount++;
        }
    }

    public final Trail get(int index) {
        if (this.rangeChecking) {
            checkIndex(index);
        }
        // Without range checking, an index from size up to the array length reads a slot beyond
        // the live items instead of failing.
        return AppConstants.cast(Trail.class, this.items[index]);
    }

    public final int indexOf(Trail t) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == t) {
                return i;
            }
        }
        return -1;
    }

    public final void checkIndex(int index) {
        // Valid indices run from 0 to size-1.
        if (index < 0 || index >= this.size) {
            AppConstants.error("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(this.size));
        }
    }

    public final int count() {
        return this.size;
    }
}
