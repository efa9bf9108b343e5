package com.valritor.sweets2;

/**
 * Walks an ObjectList3 from its first product.
 */
class ObjectIterator {
    ObjectList3 list = null;
    int index = 0;

    public final ObjectIterator init(ObjectList3 list) {
        this.list = list;
        this.index = 0;
        return this;
    }
}
