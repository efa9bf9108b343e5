package com.valritor.sweets2;

// STUB: to be written.
class Hint extends Node {
    public final Hint init(float width, float height) {
        setSize(width, height, false, false);
        return this;
    }

    public final void show(PointList track, boolean loop, boolean fade) {
    }

    public final void hide() {
    }
}
