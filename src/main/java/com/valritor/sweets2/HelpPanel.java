package com.valritor.sweets2;

// STUB: to be written.
class HelpPanel extends RibbonDialog {
    @Override
    public final HelpPanel init(float width, float height, String title, ButtonListener listener, boolean decoration) {
        super.init(width, height, title, listener, decoration);
        return this;
    }
}
