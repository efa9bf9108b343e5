package com.valritor.sweets2;

import java.util.HashMap;

/**
 * Flags by name; a name never set reads false.
 */
class FlagMap {
    HashMap<String, Boolean> flags = new HashMap<>();

    public final FlagMap init() {
        this.flags.clear();
        return this;
    }

    public final boolean get(String name) {
        return this.flags.getOrDefault(name, false);
    }

    public final void put(String name, boolean value) {
        this.flags.put(name, value);
    }
}
