package com.valritor.sweets2;

// STUB: to be written.
class Trail extends Node {
    public final Trail init(WordLevel level, float thin, float thick) {
        return this;
    }

    public final void start(float x, float y, float size) {
    }

    public final void extend(float x, float y, float size) {
    }

    public final void clear() {
    }
}
