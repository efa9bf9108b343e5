/*
 * Saved NodeStates by node id in a HashMap; get returns null for an id never stored, and put
 * replaces an earlier state under the same id.
 */
package com.valritor.sweets2;

import java.util.HashMap;

class NodeStateMap {
    HashMap<String, NodeState> states = new HashMap<>();

    public final NodeStateMap init() {
        this.states.clear();
        return this;
    }

    public final NodeState get(String id) {
        return this.states.get(id);
    }

    public final void put(String id, NodeState state) {
        this.states.put(id, state);
    }
}
