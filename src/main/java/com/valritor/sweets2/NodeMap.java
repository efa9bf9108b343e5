/*
 * Keeps a singly linked chain of MapNodes, and every lookup scans it from head, so get and put
 * take time proportional to the count. put appends new keys at the tail, so iterator, starting at
 * head, yields them in insertion order; count grows only for a new key.
 */
package com.valritor.sweets2;

/**
 * A puppet's nodes by id, kept in the order they were added.
 */
class NodeMap {
    MapNode head = null;
    MapNode tail = null;
    int count = 0;

    public final NodeMap init() {
        this.head = null;
        this.tail = null;
        this.count = 0;
        return this;
    }

    final MapNode entry(String key) {
        for (MapNode e = this.head; e != null; e = e.next) {
            // compareTo gives zero exactly when the strings are equal; a null key throws here.
            if (e.key.compareTo(key) == 0) {
                return e;
            }
        }
        return null;
    }

    public final Node get(String key) {
        MapNode e = entry(key);
        return e != null ? e.value : null;
    }

    public final Actor find(String key) {
        return get(key);
    }

    /**
     * A repeated key replaces the node and keeps its place.
     */
    public final void put(String key, Node value) {
        MapNode e = entry(key);
        if (e != null) {
            e.value = value;
            return;
        }
        e = new MapNode();
        e.key = key;
        e.value = value;
        // An empty chain has no tail, so the first entry becomes the head as well.
        if (this.tail == null) {
            this.head = e;
        } else {
            this.tail.next = e;
        }
        this.tail = e;
        this.count++;
    }

    public final int size() {
        return this.count;
    }

    /**
     * The keys, to iterate.
     */
    public final NodeMap keys() {
        return this;
    }

    public final NameIterator iterator() {
        return new NameIterator().setHead(this.head);
    }
}
