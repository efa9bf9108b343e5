package com.valritor.sweets2;

// STUB: to be written.
class LevelNode extends Node {
    boolean levelIndex = false;
    boolean locked = false;

    public final LevelNode init(float size, int level, BitmapFont font, boolean locked, boolean starred, float gap) {
        setSize(size, size, false, false);
        this.locked = locked;
        this.levelIndex = starred;
        return this;
    }

    public final void highlight() {
    }
}
