/*
 * Stores WordBanks in an unbalanced binary search tree ordered by String.compareTo. get walks down
 * and returns null on a miss; put replaces the value of an existing key or links a new KeyNode
 * under the last node visited. load and clear both drop the whole tree.
 */
package com.valritor.sweets2;

/**
 * The puzzles of the language, by key, in a binary search tree of KeyNodes.
 */
class PuzzleMap {
    KeyNode root = null;

    public final PuzzleMap load() {
        this.root = null;
        return this;
    }

    public final void clear() {
        this.root = null;
    }

    public final WordBank get(String key) {
        KeyNode node = this.root;
        while (node != null) {
            int d = key.compareTo(node.key);
            if (d == 0) {
                return node.value;
            }
            node = d < 0 ? node.left : node.right;
        }
        return null;
    }

    public final void put(String key, WordBank value) {
        KeyNode parent = null;
        KeyNode node = this.root;
        int d = 0;
        while (node != null) {
            d = key.compareTo(node.key);
            if (d == 0) {
                node.value = value;
                return;
            }
            parent = node;
            node = d < 0 ? node.left : node.right;
        }
        // size() counts the whole tree on every insert, so building n entries takes time quadratic
        // in n; the value passed is the node count before this one.
        node = new KeyNode().init(key, value, size(), parent);
        if (parent == null) {
            this.root = node;
        } else if (d < 0) {
            parent.left = node;
        } else {
            parent.right = node;
        }
    }

    public final int size() {
        return this.root == null ? 0 : this.root.countNodes(0);
    }
}
