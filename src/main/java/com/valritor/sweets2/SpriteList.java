/*
 * An ordered, growable list of Letter objects with stack-style removal from the end; init empties
 * the list and returns this, so a call can follow construction.
 */
package com.valritor.sweets2;

import java.util.ArrayList;

class SpriteList {
    ArrayList<Letter> items = new ArrayList<>();

    public final SpriteList init() {
        this.items.clear();
        return this;
    }

    public final void add(Letter item) {
        this.items.add(item);
    }

    public final Letter get(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }

    public final void addAll(SpriteList other) {
        this.items.addAll(other.items);
    }

    public final void clear() {
        this.items.clear();
    }

    public final boolean contains(Letter letter) {
        return this.items.contains(letter);
    }

    /**
     * Removes only the first occurrence matched by equals; a letter not in the list leaves it
     * unchanged.
     */
    public final void remove(Letter letter) {
        this.items.remove(letter);
    }

    public final Letter removeAt(int index) {
        return this.items.remove(index);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, since the index becomes -1.
     */
    public final Letter removeLast() {
        return this.items.remove(this.items.size() - 1);
    }

    /**
     * Same as removeLast, so the list works as a stack whose top is the last item added.
     */
    public final Letter pop() {
        return removeLast();
    }
}
