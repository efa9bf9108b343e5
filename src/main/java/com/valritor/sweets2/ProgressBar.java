package com.valritor.sweets2;

// STUB: to be written.
class ProgressBar extends Node {
    public final ProgressBar init(float width, float height) {
        setSize(width, height, false, false);
        return this;
    }

    public final ProgressBar init(float height) {
        setSize(height * 3.0f, height, false, false);
        return this;
    }

    public final void setValue(int value) {
    }

    public final void setText(String text) {
    }
}
