/*
 * Mutable int coordinate pair; set overwrites both and returns this point for chaining.
 */
package com.valritor.sweets2;

class IntPoint {
    int x = 0;
    int y = 0;

    public final IntPoint set(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
