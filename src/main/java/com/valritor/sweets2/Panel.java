package com.valritor.sweets2;

// STUB: to be written.
class Panel extends Node {
    public final Panel init(float width, float height, float radius, int[] color, boolean flag) {
        setSize(width, height, false, false);
        return this;
    }

    public final float getInset() {
        return 0.0f;
    }
}
