package com.valritor.sweets2;

// STUB: to be written.
class Arrow extends Node {
    public final Arrow init(int direction, float width, float height) {
        setSize(width, height, false, false);
        return this;
    }

    @Override
    public final boolean handleInput() {
        return isPressed();
    }
}
