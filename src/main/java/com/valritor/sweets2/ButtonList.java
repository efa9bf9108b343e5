package com.valritor.sweets2;

import java.util.ArrayList;

/**
 * The buttons of a menu or dialog, read back as the kind of node each holder put in.
 */
class ButtonList {
    ArrayList<Node> items = new ArrayList<>();

    public final ButtonList init() {
        this.items.clear();
        return this;
    }

    public final void add(Node button) {
        this.items.add(button);
    }

    public final boolean contains(Node button) {
        return this.items.contains(button);
    }

    @SuppressWarnings("unchecked")
    public final <T extends Node> T get(int index) {
        return (T) this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }
}
