/*
 * Growable array list of ListItem compared by identity. add doubles the array plus 10 slots when
 * it is full. remove deletes every occurrence of an item by shifting later items down, then sets
 * the vacated slots to emptySlot.
 */
package com.valritor.sweets2;

class ObjectList2 {
    static ListItem emptySlot;
    ListItem[] items;
    int size;

    static {
        emptySlot = null;
    }

    ObjectList2() {
        super();
        this.items = new ListItem[0];
        this.size = 0;
    }

    public final ObjectList2 asSelf() {
        return this;
    }

    /**
     * Compares through sameObject, which tests identity, not equals.
     */
    public final boolean contains(ListItem obj) {
        int i = 0;
        while (i < this.size) {
            if (sameObject(this.items[i], obj)) {
                return true;
            }
            i++;
        }
        return false;
    }

    public final boolean sameObject(ListItem a, ListItem b) {
        return a == b;
    }

    public final ListItem get(int index) {
        return this.items[index];
    }

    public final int count() {
        return this.size;
    }

    public final void add(ListItem obj) {
        if (this.size == AppConstants.length(this.items)) {
            // Grows to twice the size plus 10: 0 slots become 10, and 10 become 30.
            this.items = (ListItem[]) AppConstants.resize(this.items, ((this.size * 2) + 10), ListItem.class);
        }
        ListItem[] array = this.items;
        int i = this.size;
        this.size = i + 1;
        array[i] = obj;
    }

    /**
     * Removes every slot holding obj. Example: removing X from [A,X,X,B,X,C], the first pass
     * shifts B,X,C over the X run for size 4. The second pass removes the remaining X, leaving
     * [A,B,C] with size 3.
     */
    public final void remove(ListItem obj) {
        int i = 0;
        int oldSize = this.size;
        int index = 0;
        while (index < this.size) {
            if (sameObject(this.items[index], obj)) {
                int target = index;
                index += 1;
                // scanning resumes right after the first removed slot
                int resume = index;
                // Skips the whole run of matches after the first, so one shift closes the run.
                while (index < this.size) {
                    if (!sameObject(this.items[index], obj)) {
                        break;
                    }
                    index += 1;
                }
                while (index < this.size) {
                    int nextTarget = target + 1;
                    this.items[target] = this.items[index];
                    index += 1;
                    target = nextTarget;
                }
                // Shrinks by the number of freed slots, index - target.
                this.size -= index - target;
                // Scanning restarts just past the first removed slot, which now holds an item
                // already known not to match.
                index = resume;
                continue;
            }
            index += 1;
        }
        // Slots from the new size up to the old size are set to emptySlot so no stale references
        // remain.
        i = this.size;
        while (i < oldSize) {
            this.items[i] = emptySlot;
            i += 1;
        }
    }
}
