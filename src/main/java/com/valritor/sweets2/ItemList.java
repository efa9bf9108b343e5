package com.valritor.sweets2;

import java.util.ArrayList;

/**
 * The puzzles of a pack still to play, in order.
 */
class ItemList {
    ArrayList<WordBank> items = new ArrayList<>();

    public final ItemList init() {
        this.items.clear();
        return this;
    }

    public final void add(WordBank bank) {
        this.items.add(bank);
    }

    public final int size() {
        return this.items.size();
    }

    /**
     * Takes the next puzzle off the pack.
     */
    public final WordBank nextBank() {
        return this.items.remove(0);
    }
}
