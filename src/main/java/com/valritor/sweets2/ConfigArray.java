/*
 * Collects ints in a ValueList; init starts a fresh empty list, returning this.
 */
package com.valritor.sweets2;

/**
 * A JSON array.
 */
class ConfigArray {
    ValueList items = new ValueList();

    public final ConfigArray init() {
        this.items = new ValueList();
        return this;
    }

    public final void add(int value) {
        this.items.add(value);
    }
}
