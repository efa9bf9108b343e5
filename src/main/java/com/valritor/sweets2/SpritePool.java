/*
 * A growable list of AnimSprite objects read by position; init empties it and returns this.
 */
package com.valritor.sweets2;

import java.util.ArrayList;

class SpritePool {
    ArrayList<AnimSprite> items = new ArrayList<>();

    public final SpritePool init() {
        this.items.clear();
        return this;
    }

    public final void add(AnimSprite item) {
        this.items.add(item);
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0..size()-1.
     */
    public final AnimSprite get(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }
}
