/*
 * A thin wrapper over an ArrayList of LevelNodes; init empties it for reuse, and get throws as
 * ArrayList does when the index is out of range.
 */
package com.valritor.sweets2;

import java.util.ArrayList;

class NodeList {
    ArrayList<LevelNode> items = new ArrayList<>();

    public final NodeList init() {
        this.items.clear();
        return this;
    }

    public final void add(LevelNode item) {
        this.items.add(item);
    }

    public final LevelNode get(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }
}
