package com.valritor.sweets2;

// STUB: to be written.
class PillButton extends Node {
    int amount = 0;

    public final PillButton init(float width, float height, Node body, Node color, int step, Pressable listener, float capHeight) {
        setSize(width, height, false, false);
        return this;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final boolean isClicked() {
        return false;
    }
}
