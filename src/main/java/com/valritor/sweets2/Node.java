package com.valritor.sweets2;

/**
 * The scene-graph node under the name most of the widgets use; everything is in Actor.
 */
class Node extends Actor {
    @Override
    public Node init() {
        return this;
    }

    public final Node initNode() {
        return this;
    }

    public final Node self() {
        return this;
    }
}
