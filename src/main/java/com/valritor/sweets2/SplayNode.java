/*
 * A tree node with an int key, its Item value, a colour number and links to its parent and two
 * children; init sets all of these except the children.
 */
package com.valritor.sweets2;

class SplayNode {
    int key = 0;
    Item value = null;
    int color = 0;
    SplayNode parent = null;
    SplayNode left = null;
    SplayNode right = null;

    public final SplayNode init(int key, Item value, int color, SplayNode parent) {
        this.key = key;
        this.value = value;
        this.color = color;
        this.parent = parent;
        return this;
    }
}
