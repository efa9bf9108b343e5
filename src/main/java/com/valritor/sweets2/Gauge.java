package com.valritor.sweets2;

// STUB: to be written.
class Gauge extends Node {
    public final Gauge init(float height) {
        setSize(height, height, false, false);
        return this;
    }

    public final void setActive(boolean active) {
    }

    public final void setShown(boolean shown) {
    }

    public final void setValue(int value) {
    }
}
