/*
 * Named puppets in a HashMap; get returns null for an unknown name, put replaces a puppet stored
 * under the same name, and init empties the library.
 */
package com.valritor.sweets2;

import java.util.HashMap;

/**
 * A mascot's puppets by name.
 */
class PuppetLibrary {
    HashMap<String, UiTreeLayer> puppets = new HashMap<>();

    public final PuppetLibrary init() {
        this.puppets.clear();
        return this;
    }

    public final UiTreeLayer get(String name) {
        return this.puppets.get(name);
    }

    public final void put(String name, UiTreeLayer puppet) {
        this.puppets.put(name, puppet);
    }
}
