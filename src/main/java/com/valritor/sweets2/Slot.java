package com.valritor.sweets2;

// STUB: to be written.
class Slot extends Node {
    public final Slot init(int[] path, AnimSprite glitter) {
        setSize(10.0f, 10.0f, false, false);
        return this;
    }

    public final void flyTo(float x, float y, float seconds) {
    }
}
