package com.valritor.sweets2;

// STUB: to be written.
class LabelNode extends Node {
    public final LabelNode init(FrameSet image, int left, int top, int right, int bottom, boolean flag) {
        setSize(image.getFrameWidth(), image.getFrameHeight(), false, false);
        return this;
    }
}
