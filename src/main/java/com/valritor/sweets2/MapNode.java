package com.valritor.sweets2;

/**
 * An entry of a NodeMap, chained in the order the keys came.
 */
class MapNode {
    String key = "";
    Node value = null;
    MapNode next = null;

    public final MapNode nextNode() {
        return this.next;
    }
}
