package com.valritor.sweets2;

// STUB: to be written.
class AdDialog extends RibbonDialog {
    public final AdDialog init(float width, float height, String title, String text, ButtonListener listener, boolean decoration) {
        super.init(width, height, title, listener, decoration);
        return this;
    }

    public final void setText(String text) {
    }
}
