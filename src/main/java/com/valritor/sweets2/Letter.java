package com.valritor.sweets2;

// STUB: to be written.
class Letter extends Node {
    String text = "";

    public final Letter init() {
        setSize(10.0f, 10.0f, false, false);
        return this;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final void setState(int state) {
    }

    public final void startAnimation(int duration, int delay) {
    }
}
