/*
 * An ordered list of Tile objects, read by position, searched by identity and sorted in place.
 */
package com.valritor.sweets2;

import java.util.ArrayList;

class TileList {
    ArrayList<Tile> items = new ArrayList<>();

    public final TileList init() {
        this.items.clear();
        return this;
    }

    public final void add(Tile item) {
        this.items.add(item);
    }

    public final Tile get(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }

    /**
     * Tile does not override equals, so this matches the same object only; gives -1 for a tile not
     * in the list.
     */
    public final int indexOf(Tile tile) {
        return this.items.indexOf(tile);
    }

    /**
     * Orders the tiles by word length, then alphabetically; descending reverses it. A comparator
     * given instead decides alone.
     */
    public final void sort(boolean descending, java.util.Comparator<Tile> comparator) {
        // Example with no comparator: "cat" comes before "dog" (same length, then alphabetical),
        // and both come before "melon"; with descending the order is melon, dog, cat.
        java.util.Comparator<Tile> order = comparator != null ? comparator
                : java.util.Comparator.comparingInt((Tile t) -> t.word.length()).thenComparing(t -> t.word);
        this.items.sort(descending ? order.reversed() : order);
    }
}
