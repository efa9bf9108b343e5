package com.valritor.sweets2;

// STUB: to be written.
class LetterTile extends Node {
    public final LetterTile init(String letter, float size, boolean revealed) {
        setSize(size, size, false, false);
        return this;
    }

    public final int animate(boolean reveal, boolean initDelay, int delay) {
        return delay;
    }
}
