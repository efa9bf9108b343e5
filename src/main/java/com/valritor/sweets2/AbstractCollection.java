package com.valritor.sweets2;

/**
 * What the lists share: a change counter and whether indices are checked.
 */
abstract class AbstractCollection {
    int modCount = 0;
    boolean rangeChecking = true;

    public final void initList() {
        this.modCount = 0;
    }
}
